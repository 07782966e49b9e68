/*
 * Keeps a health value from 0 to WALLHEALTH for each of seven wall units and draws them each
 * frame. Initialize fills every unit, ByAttack lowers one and starts a warning countdown, Repair
 * refills it, and isPass reports a unit at zero. ProtectiveWallMain draws walls, then trap arrows,
 * then the blinking low-health overlay and its sound, all read from the shared per-unit array.
 */
package com.MelnoTra.game.PumpkinsVsMonster_AD.Function;

import com.MelnoTra.game.PumpkinsVsMonster_AD.C_OPhoneApp;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Data.C_DEF;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Data.C_Global;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Data.C_MapsData;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Media.C_Media;
import com.MelnoTra.game.PumpkinsVsMonster_AD.R;

public class C_SafeWall {

	public final static int MAXUNIT = 7;
	public final static int SAFELINE = 320;
	public final static int SAFEWALL = 280;
	public final static int WALLACTFRM = 5;
	public final static int WALLHEALTH = 100;

	/**
	 * 24 frames: both the blink period of the warning overlay and the spacing of warning sounds.
	 */
	private final static int WARNINGLDY = 72 / 3;

	// 各單位能量
	private static int[] ProtectiveUnit = new int[MAXUNIT];

	// 陷阱箭頭動畫
	private static final int ArrowTBL[] = { R.drawable.act_walleff01,
		R.drawable.act_walleff02 };

	// 牆體圖片
	public final static int WallACTTBL[][] = {
			// 0
			{ R.drawable.act_wall04, R.drawable.act_wall03, R.drawable.act_wall02,
					R.drawable.act_wall01, R.drawable.act_wall00,
					R.drawable.act_wall00 },
			// 1
			{ R.drawable.act_wall09, R.drawable.act_wall08, R.drawable.act_wall07,
					R.drawable.act_wall06, R.drawable.act_wall05,
					R.drawable.act_wall05 },
			// 2
			{ R.drawable.act_wall0e, R.drawable.act_wall0d, R.drawable.act_wall0c,
					R.drawable.act_wall0b, R.drawable.act_wall0a,
					R.drawable.act_wall0a },
			// 3
			{ R.drawable.act_wall13, R.drawable.act_wall12, R.drawable.act_wall11,
					R.drawable.act_wall10, R.drawable.act_wall0f,
					R.drawable.act_wall0f },
			// 4
			{ R.drawable.act_wall18, R.drawable.act_wall17, R.drawable.act_wall16,
					R.drawable.act_wall15, R.drawable.act_wall14,
					R.drawable.act_wall14 } };

	// 場景初始化
	public static void Initialize() {
		for (int Idx = 0; Idx < MAXUNIT; Idx++) {
			Repair(Idx);
		}
	}

	// 設定牆體
	public static void ProtectiveWallMain() {

		ShowWall();

		// 陷阱箭頭
		ShowArrow();

		// 當其中一單位低於警戒能量->警戒通知
		Warning();
	}

	// 陷阱箭頭
	private static void ShowArrow() {
		final int FRAME_NUM = 16;
		int FRM = 0;

		// Arrows appear only while g_GameStage is 2 or less, for units with the FLAG_ARROW bit, 26
		// above the wall line.
		if (C_Global.g_GameStage <= 2) {
			for (int Idx = 0; Idx < MAXUNIT; Idx++) {

				// 將有箭頭的單位顯示出來
				if (C_MapsData.getBitFlag(C_MapsData.FLAG_ARROW, 0, Idx)) {
					// 動畫用變數
					FRM = (C_OPhoneApp.cLib.getVBLCount() / (FRAME_NUM / 2)) % 2;
					// FRM flips every 8 VBL counts: counts 0 to 7 give 0, 8 to 15 give 1.
					C_OPhoneApp.cLib.getGameCanvas().WriteSprite(ArrowTBL[FRM],
							C_MapsData.getCellCenter_X(Idx) + C_Global.g_SceneDash_X,
							(C_Global.g_SceneDash_Y + SAFEWALL) - 26,
									2);
				}
			}
		}
	}

	/**
	 * Any unit at 30 or less, broken ones included, blinks while running: the overlay shows when
	 * the VBL count modulo 24 is above 8, 15 of every 24 frames.
	 */
	private static void Warning() {
		if (C_Global.g_GameState == C_DEF.STATE_RUNNING) {

			// 確認能量值是否都低於警戒値
			boolean Result = false;
			for (int Idx = 0; Idx < MAXUNIT; Idx++) {
				if (ProtectiveUnit[Idx] <= getHealthVal()) {
					// 閃爍顯示
					if ((C_OPhoneApp.cLib.getVBLCount() % WARNINGLDY) > 8) {
						C_OPhoneApp.cLib.getGameCanvas().WriteSprite(
								R.drawable.act_walleff00,
								C_MapsData.getCellCenter_X(Idx) + C_Global.g_SceneDash_X,
								C_Global.g_SceneDash_Y + SAFEWALL,
								2);
					}

					Result = true;
				}
			}

			// The countdown drops on every call even with no low unit; the sound plays on counts
			// divisible by 24, so a 72-call window gives at most three plays.
			if (C_Global.g_WallWarningDLY != 0) {
				C_Global.g_WallWarningDLY--;
				if (Result) {
					if ((C_OPhoneApp.cLib.getVBLCount() % WARNINGLDY) == 0) {
						C_Media.PlaySound(28);
					}
				}
			}

		}
	}

	public static boolean isPass(int Idx) {
		return ProtectiveUnit[Idx] <= 0;
	}

	// 修復單位
	public static boolean Repair(int Idx) {
		boolean result = false;

		if (ProtectiveUnit[Idx] != WALLHEALTH) {

			ProtectiveUnit[Idx] = WALLHEALTH;

			result = true;
		}

		return result;
	}

	private static int getHealthVal() {
		return 30;
	}

	// 攻擊牆體
	public static void ByAttack(int Idx, int Attack) {
		// Broken units are ignored. Example: 40 hit by 25 becomes 15, at most 30, so the countdown
		// is set to 72; a hit of 50 clamps to 0.
		if(ProtectiveUnit[Idx]!=0){
			ProtectiveUnit[Idx] -= Attack;
			if (ProtectiveUnit[Idx] < 0) {
				ProtectiveUnit[Idx] = 0;
			}

			// 確認單位能量是否低於警戒値
			if (ProtectiveUnit[Idx] <= getHealthVal()) {
				C_Global.g_WallWarningDLY = WARNINGLDY * 3;
			}
		}
	}

	// 顯示牆體
	public static void ShowWall() {
		for (int Idx = 0; Idx < MAXUNIT; Idx++) {
			// Broken units are not drawn. Image index is health / 20: 100 gives 5, 80 to 99 give
			// 4, 1 to 19 give 0; g_SceneIdx picks the row and must be 0 to 4.
			if(ProtectiveUnit[Idx]!=0){
				// 計算實際牆體健康値
				int Health = ProtectiveUnit[Idx] / (WALLHEALTH / WALLACTFRM);

				// 顯示牆體
				C_OPhoneApp.cLib.getGameCanvas().WriteSprite(
						WallACTTBL[C_Global.g_SceneIdx][Health],
						C_MapsData.getCellCenter_X(Idx) + C_Global.g_SceneDash_X,
						C_Global.g_SceneDash_Y + SAFEWALL,
						2);
			}
		}
	}
}
