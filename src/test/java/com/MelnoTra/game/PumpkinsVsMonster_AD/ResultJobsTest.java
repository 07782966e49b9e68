/*
 * Plays each way a stage can end. passNext clears the stage's monsters to pass. failMoreQuit
 * breaks every wall unit so the monsters walk through. bossStage and bossOfScene2KilledByBomb
 * bring the boss of stages 14 and 29 to low health and finish it. endless plays two waves and then
 * fails, checking the score table. After each pass the saved stage count must rise by one; the
 * buttons on the result screens then lead on.
 */
package com.MelnoTra.game.PumpkinsVsMonster_AD;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.MelnoTra.game.PumpkinsVsMonster_AD.Data.C_Global;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Data.C_Save;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Data.C_TBL;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Event.C_EVTBoss;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Event.C_EVTBullet;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Event.C_EVTNPC;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Function.C_SafeWall;

import java.util.Arrays;

import org.junit.Test;

/** Jobs 16 to 19: pass, fail, the boss stage, endless. */
public class ResultJobsTest extends JobsBase {
	/** Set-up: every wall unit broken, so the monsters walk to the end line. */
	private static void breakWall() {
		// A blow of 100 to each unit breaks all of them, opening every lane.
		for (int c = 0; c < C_SafeWall.MAXUNIT; c++) C_SafeWall.ByAttack(c, 100);
	}

	/**
	 * Returns the first valid boss in the pool, or null while none is active.
	 */
	private C_EVTBoss boss() {
		for (C_EVTBoss b : this.<C_EVTBoss[]>pool("c_EVTBoss")) if (b.EVT.Valid) return b;
		return null;
	}

	private boolean shot() {
		for (C_EVTBullet b : this.<C_EVTBullet[]>pool("c_EVTBullet")) if (b.EVT.Valid) return true;
		return false;
	}

	@Test
	public void passNext() {
		save().putInt("PlayedStage", 1).commit();
		story(1);
		playing();
		C_Global.g_NPCMaxCount = 0; // set-up: the stage's monsters are all done
		state(8);
		// Passing stage 1 raises PlayedStage to 2 both in memory and in the saved preferences.
		assertEquals(2, C_Save.g_PlayedStage);
		assertEquals(2, saved().getInt("PlayedStage", 0));
		p.tap(240, 295);
		atFadedIn(6, 3);
		assertEquals(2, C_Global.g_GameStage);
		p.tap(264, 430);
		playing();
	}

	@Test
	public void failMoreQuit() {
		save().putInt("PlayedStage", 1).commit();
		story(1);
		playing();
		breakWall();
		state(9);
		// On the fail screen the button at (240, 295) opens a store search; back then returns the
		// game to mode 9, sub-state 16.
		p.tap(240, 295);
		until(() -> shadowOf(p.activity).peekNextStartedActivity() != null);
		assertEquals("market://search?q=pub:MelnoTra", shadowOf(p.activity).getNextStartedActivity().getDataString());
		p.key(4);
		atFadedIn(9, 16);
	}

	@Test
	public void bossStage() {
		save().putInt("PlayedStage", 14).commit();
		story(14);
		playing();
		until(() -> boss() != null);
		C_EVTBoss b = boss();
		// The boss of stage 14 has Flag 1 and full BOSSAHEALTH; stage 29's boss has Flag 2.
		assertEquals(1, b.EVT.Flag);
		assertEquals(C_TBL.BOSSAHEALTH, b.m_Health);
		// Waits until a bullet is active before lowering the boss's health.
		until(this::shot);
		b.m_Health = 10; // set-up: nearly dead
		p.drag(114, 300, 114, 340, 4);
		p.drag(205, 300, 205, 340, 4);
		state(8);
		assertEquals(15, C_Save.g_PlayedStage);
		p.tap(240, 295);
		atFadedIn(9, 16);
		assertEquals("the next scene's page", 1, C_Global.g_SceneIdx);
	}

	@Test
	public void bossOfScene2KilledByBomb() {
		save().putInt("PlayedStage", 29).putInt("BombNum", 1).putInt("RateFlag", 3).commit();
		story(29);
		playing();
		// Waits until the boss is lower than y 120, so the bomb dragged 50 pixels above it still
		// lands on the field.
		until(() -> boss() != null && boss().EVT.YVal >> 16 > 120);
		C_EVTBoss b = boss();
		assertEquals(2, b.EVT.Flag);
		b.m_Health = 10; // set-up: nearly dead
		p.drag(65, 22, b.EVT.XVal >> 16, (b.EVT.YVal >> 16) - 50, 6);
		state(8);
		assertEquals(30, C_Save.g_PlayedStage);
	}

	@Test
	public void endless() {
		// Scores 5 and 1 are saved before the endless game starts.
		save().putInt("Score0", 5).putInt("Score1", 1).commit();
		p = new Player();
		atFadedIn(5, 16);
		p.frames(40);
		p.tap(248, 240);
		atFadedIn(7, 3);
		p.tap(264, 430);
		playing();
		until(() -> monsters() == 2);
		C_EVTNPC[] npc = pool("c_EVTNPC");
		int c = 0;
		for (C_EVTNPC n : npc) if (n.EVT.Valid) lane(n, c++);
		p.drag(22, 300, 70, 300, 4);
		// The endless game must reach wave 2 with two monsters out before the wall is broken.
		until(() -> C_Save.g_WaveCount == 2 && monsters() == 2);
		breakWall();
		state(13);
		// The endless score of 2 slots in between the saved 5 and 1.
		assertEquals("[5, 2, 1, 0]", Arrays.toString(Arrays.copyOf(C_Save.g_ScoreBuff, 4)));
		assertEquals(2, saved().getInt("Score1", 0));
		assertEquals(2, saved().getInt("WaveCount", 0));
		p.tap(210, 315);
		atFadedIn(5, 16);
	}
}
