/*
 * Drives stage 1's pause card through taps at (300, 22) and key 4, Android's back key, which opens
 * and closes it as a toggle. The card's buttons are resume at y 154, retry at 214, quit at 274,
 * and sound, music and help across y 334.
 */
package com.MelnoTra.game.PumpkinsVsMonster_AD;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.MelnoTra.game.PumpkinsVsMonster_AD.Data.C_Save;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Event.C_EVTNPC;

import org.junit.Test;

/** Job 15: pause by button or back key; resume, sound, music, help, retry, quit. */
public class PauseJobsTest extends JobsBase {
	@Test
	public void pauseMenu() {
		// Saving PlayedStage 1 opens stage 1 in the level select.
		save().putInt("PlayedStage", 1).commit();
		story(1);
		playing();
		until(() -> monster() != null);
		C_EVTNPC m = monster();
		p.tap(300, 22);
		state(11);
		int y = m.EVT.YVal;
		p.frames(30);
		assertEquals("paused monsters stand", y, m.EVT.YVal);
		p.tap(100, 334);
		until(() -> !C_Save.g_isSound);
		p.tap(160, 334);
		until(() -> !C_Save.g_isMusic);
		p.frames(4); // the switch is saved right after it flips
		assertFalse(saved().getBoolean("Sound", true) || saved().getBoolean("Music", true));
		p.tap(220, 334);
		state(15);
		p.tap(160, 370);
		state(7);
		p.key(4);
		state(11);
		p.key(4);
		state(7);
		p.tap(300, 22);
		state(11);
		p.tap(160, 154);
		state(7);
		p.tap(300, 22);
		state(11);
		p.tap(160, 214);
		atFadedIn(6, 3);
		p.tap(264, 430);
		state(7);
		p.tap(300, 22);
		state(11);
		p.tap(160, 274);
		atFadedIn(9, 16);
	}
}
