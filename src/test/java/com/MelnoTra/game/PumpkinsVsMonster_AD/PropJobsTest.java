/*
 * Drags each prop from its HUD slot onto the field and checks that one of each is spent. The mine
 * goes 80 pixels below a monster, the bomb 30 above one, and repair goes onto a broken wall unit.
 * The last tap, with no repair left, must raise a prompt.
 */
package com.MelnoTra.game.PumpkinsVsMonster_AD;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.MelnoTra.game.PumpkinsVsMonster_AD.Data.C_Global;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Data.C_Save;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Event.C_EVTNPC;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Function.C_SafeWall;

import org.junit.Test;

/** Job 14: mine (20), bomb (65) and repair (110) dragged from the HUD, one of each used. */
public class PropJobsTest extends JobsBase {
	@Test
	public void props() {
		save().putInt("PlayedStage", 1).putInt("FixNum", 1).putInt("BombNum", 1).putInt("MineNum", 1).commit();
		story(1);
		playing();
		until(() -> monster() != null);
		C_EVTNPC m = monster();
		// EVT positions are 16.16 fixed point, so shifting right by 16 gives game pixels.
		int x = m.EVT.XVal >> 16;
		// Caps the drop at y 260, so a monster far down still gets its mine placed on the field.
		p.drag(20, 22, x, Math.min((m.EVT.YVal >> 16) + 80, 260), 6);
		assertEquals(0, C_Save.g_MineNum);
		// Each kill here is worth 2 coins: the count goes from 0 to 2, then to 4.
		until(() -> !m.EVT.Valid && C_Save.g_CoinNum == 2);
		until(() -> monster() != null);
		C_EVTNPC b = monster();
		p.drag(65, 22, b.EVT.XVal >> 16, (b.EVT.YVal >> 16) - 30, 6);
		assertEquals(0, C_Save.g_BombNum);
		until(() -> !b.EVT.Valid && C_Save.g_CoinNum == 4);
		// A blow of 100 to unit 3 breaks it, so the repair drag has a unit to mend.
		C_SafeWall.ByAttack(3, 100);
		assertTrue(C_SafeWall.isPass(3));
		p.drag(110, 22, 160, 250, 6);
		until(() -> !C_SafeWall.isPass(3));
		assertEquals(0, C_Save.g_FixNum);
		// FixNum is now 0, so tapping the repair slot brings up a prompt instead.
		p.tap(110, 22);
		until(() -> C_Global.g_isPrompt);
	}
}
