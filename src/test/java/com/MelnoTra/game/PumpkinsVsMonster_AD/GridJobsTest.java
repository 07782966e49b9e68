package com.MelnoTra.game.PumpkinsVsMonster_AD;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.MelnoTra.game.PumpkinsVsMonster_AD.Data.C_Global;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Data.C_MapsData;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Event.C_EVTArms;

import oms.GameEngine.C_Lib;

import org.junit.Test;

/** Job 12: stage 0's tip card, tutorial arrows, swipe, launch of a line, double tap. */
public class GridJobsTest extends JobsBase {
	private int arms(int ctrl) {
		int k = 0;
		for (C_EVTArms a : this.<C_EVTArms[]>pool("c_EVTArms")) {
			if (a.EVT.Valid && a.EVT.Ctrl == ctrl) k++;
		}
		return k;
	}

	@Test
	public void grid() {
		storyToShop(0);
		p.tap(264, 430);
		p.frames(60);
		assertEquals("the tip card holds play", 3, C_Global.g_GameState);
		p.tap(160, 240);
		playing();
		C_Lib.FrameMillis = 33;
		for (int c = 0; c < 7; c++) {
			assertEquals("arrow " + c, c <= 2 || c == 5, C_MapsData.getBitFlag(65536, 0, c));
		}
		// swipe the pumpkin of row 4, lane 3 left: it swaps with lane 2's
		p.drag(160, 444, 120, 444, 4);
		assertTrue(C_MapsData.getBitFlag(4, 4, 2) && C_MapsData.getBitFlag(2, 4, 3));
		assertEquals(0, arms(3));
		// swipe row 0, lane 0 right: the row's three pumpkins launch up lanes 0..2
		p.drag(22, 300, 70, 300, 4);
		for (int c = 0; c < 3; c++) {
			assertFalse(C_MapsData.IsExistElement(0, c));
			assertFalse(C_MapsData.getBitFlag(65536, 0, c));
		}
		assertTrue(C_MapsData.getBitFlag(65536, 0, 5));
		assertEquals(3, arms(3));
		// double tap removes row 3, lane 5
		p.tap(251, 408);
		p.tap(251, 408);
		assertFalse(C_MapsData.IsExistElement(3, 5));
		assertTrue(C_MapsData.IsExistElement(2, 5));
	}
}
