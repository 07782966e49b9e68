/*
 * Plays stage 0 through the real activity: two monsters walking down are put into lanes 0 and 1,
 * row 0 is swiped right to launch up lanes 0..2, and the coins and the wall warning follow while
 * play goes on.
 */
package com.MelnoTra.game.PumpkinsVsMonster_AD;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.MelnoTra.game.PumpkinsVsMonster_AD.Data.C_Global;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Data.C_Save;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Event.C_EVTNPC;

import org.junit.Test;

/** Job 13: waves walk down, die from a launch (coins, combo), attack the wall. */
public class MonsterJobsTest extends JobsBase {
	@Test
	public void waves() {
		story(0);
		playing();
		assertEquals("stage 0 sends 6 monsters", 6, C_Global.g_NPCMaxCount);
		until(() -> monsters() == 2);
		C_EVTNPC[] npc = pool("c_EVTNPC");
		C_EVTNPC a = null, b = null;
		for (C_EVTNPC n : npc) {
			if (n.EVT.Valid) {
				if (a == null) a = n; else b = n;
			}
		}
		int ya = a.EVT.YVal;
		p.frames(30);
		assertTrue("walks down", a.EVT.YVal > ya);
		// lane moves each monster to a lane centre so the launch meets it.
		lane(a, 0);
		lane(b, 1);
		p.drag(22, 300, 70, 300, 4);
		until(() -> monsters() == 0 && C_Save.g_CoinNum >= 8);
		p.frames(60);
		assertEquals("two kills of 2 coins, a combo of 2 more", 8, C_Save.g_CoinNum);
		until(() -> C_Global.g_WallWarningDLY > 0);
		assertEquals(7, C_Global.g_GameState);
	}
}
