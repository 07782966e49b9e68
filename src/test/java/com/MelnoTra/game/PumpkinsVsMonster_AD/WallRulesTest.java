/*
 * Checks the wall on its own, with no game thread. ByAttack and Repair are called directly, and
 * single events are stepped frame by frame through run. A unit warns after two blows of 35, breaks
 * on the third, and can be repaired only once broken. A heavy boss shot breaks only its own lane,
 * and a monster attacks the wall until it breaks, then walks on.
 */
package com.MelnoTra.game.PumpkinsVsMonster_AD;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.MelnoTra.game.PumpkinsVsMonster_AD.Data.C_Global;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Event.C_EVTBullet;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Event.C_EVTNPC;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Function.C_SafeWall;

import oms.GameEngine.C_MSG;
import oms.GameEngine.GameCanvas;
import oms.GameEngine.GameEvent;

import org.junit.Test;

/** C_SafeWall: damage, warning, break and repair; what hurts it. */
public class WallRulesTest extends RulesBase {
	/**
	 * One frame is ExecEVT then ExecRUN; the loop stops early once the event turns invalid.
	 */
	private static void run(GameEvent e, int frames) {
		GameCanvas c = C_OPhoneApp.cLib.getGameCanvas();
		for (int i = 0; i < frames && e.EVT.Valid; i++) {
			e.ExecEVT(c);
			e.ExecRUN(c);
		}
	}

	@Test
	public void damageWarnsBreaksAndRepairMendsOnlyABrokenUnit() {
		C_SafeWall.Initialize();
		// Cleared first, so the check after each blow sees only what ByAttack itself set.
		C_Global.g_WallWarningDLY = 0;
		assertFalse("a whole unit needs no repair", C_SafeWall.Repair(2));
		C_SafeWall.ByAttack(2, 35);
		assertEquals(0, C_Global.g_WallWarningDLY);
		C_SafeWall.ByAttack(2, 35);
		assertTrue("warning at 30 or less", C_Global.g_WallWarningDLY > 0);
		assertFalse(C_SafeWall.isPass(2));
		C_SafeWall.ByAttack(2, 35);
		assertTrue(C_SafeWall.isPass(2));
		assertFalse(C_SafeWall.isPass(1));
		assertTrue(C_SafeWall.Repair(2));
		assertFalse(C_SafeWall.isPass(2));
	}

	@Test
	public void aHeavyShotChargesFallsAndBreaksItsLane() {
		C_SafeWall.Initialize();
		C_EVTBullet[] b = new C_EVTBullet[10];
		for (int i = 0; i < 10; i++) b[i] = new C_EVTBullet();
		// Created at x 160, y 100; for its first 4 frames the shot stays at y 100.
		b[0].CreateBOSSD_B(b, 52, 160, 100);
		run(b[0], 4);
		assertEquals("charges in place", 100, b[0].EVT.YVal >> 16);
		run(b[0], 1000);
		assertFalse(b[0].EVT.Valid);
		// Only unit 3, the shot's lane, breaks; unit 2 beside it stays whole.
		assertTrue(C_SafeWall.isPass(3));
		assertFalse(C_SafeWall.isPass(2));
		// The shot leaves message 62 with wParam 2 first in the queue.
		C_MSG m = msg.GetMessageQueue(0);
		assertEquals(62, m.GetMsgMessage());
		assertEquals(2, m.GetwParam());
	}

	@Test
	public void aMonsterStopsAtTheWallUntilItBreaks() {
		C_SafeWall.Initialize();
		C_EVTNPC[] n = new C_EVTNPC[70];
		for (int i = 0; i < 70; i++) n[i] = new C_EVTNPC();
		n[0].CreateNPC(n, 1, 22, 200, 0);
		// Steps one frame at a time, up to 5000, until the monster switches to attacking.
		for (int i = 0; i < 5000 && n[0].EVT.Ctrl != C_EVTNPC.CTRL_ATTACK; i++) run(n[0], 1);
		// The monster halts at y 280 in front of the wall unit in lane 0.
		assertEquals(280, n[0].EVT.YVal >> 16);
		assertEquals(C_EVTNPC.CTRL_ATTACK, n[0].EVT.Ctrl);
		// Once unit 0 breaks, the monster walks on to y 320.
		run(n[0], 5000);
		assertTrue(C_SafeWall.isPass(0));
		assertEquals("walks on to the end line", 320, n[0].EVT.YVal >> 16);
	}
}
