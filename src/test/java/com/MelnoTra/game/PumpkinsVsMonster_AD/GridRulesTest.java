/*
 * Checks C_MapsData's rules without starting main: how screen x and y map to lanes and rows, and
 * what one move does to pieces placed with grid, whose arguments after the pool run in (row, lane,
 * kind) triples. Each test places a few pieces, calls setElementsMove, then reads the launch
 * messages that sent collects by id, the cell flags, or the queue length.
 */
package com.MelnoTra.game.PumpkinsVsMonster_AD;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.MelnoTra.game.PumpkinsVsMonster_AD.Data.C_MapsData;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Event.C_EVTArms;

import java.util.HashSet;
import java.util.Set;

import oms.GameEngine.C_MSG;

import org.junit.Test;

/** C_MapsData: lanes, moves and the match rule. */
public class GridRulesTest extends RulesBase {
	@Test
	public void lanesCoverTheScreenAndRowsLieUnderTheWall() {
		int[] width = new int[7];
		// 320 pixels over 7 lanes: 7 × 45 = 315 leaves 5, so five lanes are 46 wide and two are
		// 45.
		for (int x = 0; x < 320; x++) width[C_MapsData.getElement_Col(x)]++;
		for (int c = 0; c < 7; c++) {
			assertTrue(width[c] == 45 || width[c] == 46);
			assertEquals(c, C_MapsData.getElement_Col(C_MapsData.getCellCenter_X(c)));
		}
		assertEquals(-1, C_MapsData.getElement_Col(-1));
		assertEquals(-1, C_MapsData.getElement_Col(320));
		// Rows start at y 300 and step by 36, so y 444 falls in row 4; y 280 above row 0 is the
		// wall and y 470 lies past the last row.
		for (int r = 0; r < 5; r++) assertEquals(r, C_MapsData.getElement_Row(300 + 36 * r));
		assertEquals("the wall", -1, C_MapsData.getElement_Row(280));
		assertEquals(-1, C_MapsData.getElement_Row(470));
	}

	@Test
	public void aLineOfThreeLaunchesAsOneWave() {
		C_EVTArms[] a = arms();
		// Row 0 holds kind 2 in lanes 0 and 1, so bringing row 1's lane 2 pumpkin up completes
		// three in row 0, while the kind 4 piece at row 1, lane 3 must stay.
		grid(a, 0, 0, 2, 0, 1, 2, 1, 2, 2, 1, 3, 4);
		C_MapsData.setElementsMove(1, 1, 2);
		Set<Integer> slots = new HashSet<>();
		Set<Integer> waves = new HashSet<>();
		for (C_MSG m : sent(41)) {
			slots.add(m.GetwParam());
			waves.add(m.GetCursorX());
			assertEquals(2, m.GetMsgTime());
			// Each launch carries the kind as its time and the arms slot it filled as wParam, and
			// that slot's Flag matches.
			assertEquals(2, a[m.GetwParam()].EVT.Flag);
		}
		assertEquals(3, slots.size());
		assertEquals(1, waves.size());
		for (int c = 0; c < 3; c++) assertFalse(C_MapsData.IsExistElement(0, c));
		assertTrue(C_MapsData.IsExistElement(1, 3));
		assertEquals("no share pumpkin for 3", 0, sent(45).size());
	}

	@Test
	public void aSharePumpkinMatchesAnyWeapon() {
		grid(arms(), 0, 0, 8, 0, 1, 126, 1, 2, 8);
		C_MapsData.setElementsMove(1, 1, 2);
		assertEquals(3, sent(41).size());
		assertEquals(8, sent(41).get(0).GetMsgTime());
	}

	@Test
	public void anObstacleMatchesNothingAndBlocksMoves() {
		grid(arms(), 0, 0, 2, 0, 1, 128, 1, 2, 2);
		C_MapsData.setElementsMove(1, 1, 2);
		assertEquals(0, msg.GetMessageQueueLength());
		assertTrue(C_MapsData.getBitFlag(2, 0, 2));
		// Pushing the moved pumpkin toward the obstacle leaves both where they were.
		C_MapsData.setElementsMove(4, 0, 2);
		assertTrue(C_MapsData.getBitFlag(2, 0, 2));
		assertTrue(C_MapsData.getBitFlag(128, 0, 1));
	}

	@Test
	public void aMoveWithoutALineLaunchesNothing() {
		grid(arms(), 2, 2, 2, 2, 3, 4, 3, 3, 2);
		C_MapsData.setElementsMove(3, 2, 2);
		assertTrue(C_MapsData.getBitFlag(4, 2, 2) && C_MapsData.getBitFlag(2, 2, 3));
		C_MapsData.setElementsMove(2, 2, 3);
		assertTrue(C_MapsData.getBitFlag(2, 2, 3) && C_MapsData.getBitFlag(2, 3, 3));
		assertEquals(0, msg.GetMessageQueueLength());
	}
}
