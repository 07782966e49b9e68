/*
 * Calls C_PUB directly on a bare C_Lib with no game thread, stepping frames by hand. It checks
 * buttons in three ways. A press fires once on a later frame, and only if the button is drawn
 * again. Two buttons sharing an id fire apart. ExecBTN fires an id without any touch. It also
 * checks where ShowNum places each digit sprite. sprites() reads GameCanvas's m_ACT rows back as
 * "digit@x,y", so every expectation is a plain string.
 */
package com.MelnoTra.game.PumpkinsVsMonster_AD;

import static org.junit.Assert.*;

import android.app.Activity;

import com.MelnoTra.game.PumpkinsVsMonster_AD.Data.C_DEF;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Data.C_Global;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Function.C_PUB;

import oms.GameEngine.C_Input;
import oms.GameEngine.C_Lib;
import oms.GameEngine.GameCanvas;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** C_PUB's rules: buttons (BTNFun, ExecBTN) and numbers (ShowNum alignment and padding). */
@RunWith(RobolectricTestRunner.class)
public class PubRulesTest {
	/**
	 * Ten fake digit ids, 100 to 109: sprites() takes id % 100, so each sprite prints as the digit
	 * it stands for.
	 */
	private static final int[] DIGITS = { 100, 101, 102, 103, 104, 105, 106, 107, 108, 109 };
	private static final int UP = R.drawable.act_btn02, DOWN = R.drawable.act_btn03; // 60x40
	private C_Lib lib;
	private C_Input in;
	/**
	 * FrameMillis is static and shared with other tests, so it is saved here, set to 1 so WaitBLK
	 * barely waits, and put back in restore.
	 */
	private int frameMillis;

	@Before
	public void engine() {
		frameMillis = C_Lib.FrameMillis;
		C_Lib.FrameMillis = 1;
		lib = C_OPhoneApp.cLib = new C_Lib(Robolectric.buildActivity(Activity.class).setup().get());
		in = lib.getInput();
		// Button state lives in static C_Global fields, so each test must start from -1, and
		// restore clears them again.
		C_Global.g_BTNFlag = C_Global.g_ExecBTN = -1;
	}

	@After
	public void restore() {
		C_Lib.FrameMillis = frameMillis;
		C_Global.g_BTNFlag = C_Global.g_ExecBTN = -1;
	}

	/** Ends a frame and reads the input of the next one. */
	private void frame() {
		lib.WaitBLK();
		lib.getGameCanvas().ClearACT();
		in.ReadTouch();
	}

	/**
	 * Queues a down and reads it at once, so the current frame already sees the touch.
	 */
	private void touch(int x, int y) {
		in.SetTouchDown(x, y);
		in.ReadTouch();
	}

	/** The sprites written since ClearACT, as "act@x,y", left to right. */
	private String sprites() {
		GameCanvas c = lib.getGameCanvas();
		// Each m_ACT row holds the act id at [0], x at [1] and y at [2]; [4] is the scale in
		// thousandths (2.0f is stored as 2000).
		int[][] act = JobsBase.field(c, "m_ACT");
		int n = JobsBase.field(c, "m_ACTNum");
		java.util.TreeMap<Integer, String> byX = new java.util.TreeMap<>();
		// Keyed by x so the output runs left to right; digits in one call never share an x.
		for (int i = 0; i < n; i++) byX.put(act[i][1], act[i][0] % 100 + "@" + act[i][1] + "," + act[i][2]);
		return String.join(" ", byX.values());
	}

	private String num(int num, int minDigits, int align) {
		lib.getGameCanvas().ClearACT();
		// Arguments: the number, anchor (100, 50), a 10 pixel step, the minimum digit count, the
		// alignment, the digit ids, and 3.
		C_PUB.ShowNum(num, 100, 50, 10, minDigits, align, DIGITS, 3);
		return sprites();
	}

	@Test
	public void pressFiresOnceWhenItsDelayEnds() {
		touch(200, 300); // beside the button
		assertFalse(C_PUB.BTNFun(5, UP, DOWN, 100, 100, 3));
		frame();
		assertFalse(C_PUB.BTNFun(5, UP, DOWN, 100, 100, 3));
		frame();
		touch(110, 110);
		StringBuilder fired = new StringBuilder();
		for (int i = 0; i < 8; i++) {
			fired.append(C_PUB.BTNFun(5, UP, DOWN, 100, 100, 3) ? 'T' : '.');
			if (i == 2) assertEquals(DOWN, JobsBase.<int[][]>field(lib.getGameCanvas(), "m_ACT")[0][0]);
			frame();
		}
		// The press fires on the fifth call only (i = 4). The button is already drawn in its down
		// image by the third call.
		assertEquals("....T...", fired.toString());
	}

	@Test
	public void pressOfAButtonNotDrawnNextFrameIsDropped() {
		touch(100, 100);
		assertFalse(C_PUB.BTNFun(5, UP, DOWN, 100, 100, 3));
		frame();
		frame(); // the scene drew no button here
		for (int i = 0; i < 8; i++) {
			assertFalse(C_PUB.BTNFun(5, UP, DOWN, 100, 100, 3));
			frame();
		}
	}

	@Test
	public void twoButtonsWithOneIdFireApart() {
		// the shop's start (264, 430) and more-coins (56, 430) buttons are both 106
		touch(56, 430);
		StringBuilder fired = new StringBuilder();
		for (int i = 0; i < 8; i++) {
			fired.append(C_PUB.BTNFun(106, UP, DOWN, 264, 430, 3) ? 'S' : '.');
			fired.append(C_PUB.BTNFun(106, UP, DOWN, 56, 430, 3) ? 'M' : '.');
			frame();
		}
		assertEquals(".........M......", fired.toString()); // more on its fifth frame, start never
	}

	@Test
	public void execBTNFiresThatIdOnceWithoutATouch() {
		C_PUB.ExecBTN(7);
		assertFalse(C_PUB.BTNFun(5, UP, DOWN, 100, 100, 3));
		// ExecBTN(7) fires id 7 on its next call without any touch, leaves id 5 alone, and is
		// spent after one frame.
		assertTrue(C_PUB.BTNFun(7, UP, DOWN, 200, 100, 3));
		frame();
		assertFalse(C_PUB.BTNFun(7, UP, DOWN, 200, 100, 3));
	}

	@Test
	public void showNumAlignsOnItsPoint() {
		assertEquals("4@100,50 2@110,50", num(42, 1, C_DEF.ALIGN_LEFT));
		// Right alignment puts the last digit on the anchor: 42 draws 2 at x 100 and 4 at x 90.
		assertEquals("4@90,50 2@100,50", num(42, 1, C_DEF.ALIGN_RIGHT));
		assertEquals("1@90,50 2@100,50 3@110,50", num(123, 1, C_DEF.ALIGN_MID));
		// Middle alignment centres the digits on x 100: two digits 10 apart land at 95 and 105.
		assertEquals("4@95,50 2@105,50", num(42, 1, C_DEF.ALIGN_MID));
	}

	@Test
	public void showNumPadsToMinDigitsOnly() {
		// 7 padded to three digits is 007, right-aligned so the 7 stays at 100.
		assertEquals("0@80,50 0@90,50 7@100,50", num(7, 3, C_DEF.ALIGN_RIGHT));
		assertEquals("0@100,50", num(0, 1, C_DEF.ALIGN_LEFT));
		// Five digits exceed the minimum of 2, so none are padded; centred on 100 they run from 80
		// to 120.
		assertEquals("1@80,50 2@90,50 3@100,50 4@110,50 5@120,50", num(12345, 2, C_DEF.ALIGN_MID));
	}

	@Test
	public void showNumScaleWidensTheStep() {
		lib.getGameCanvas().ClearACT();
		C_PUB.ShowNumScale(42, 100, 50, 10, 1, C_DEF.ALIGN_LEFT, DIGITS, 3, 0.0f, 2.0f);
		// Scale 2.0 doubles the 10 pixel step, so the 2 lands at 120.
		assertEquals("4@100,50 2@120,50", sprites());
		assertEquals(2000, JobsBase.<int[][]>field(lib.getGameCanvas(), "m_ACT")[0][4]);
	}
}
