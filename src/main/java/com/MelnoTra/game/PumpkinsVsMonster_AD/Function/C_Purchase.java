/*
 * Runs a coin shop screen as its own frame loop: each pass clears the sprite layer, reads touch
 * and keys, draws the coin total, the shop header and three pack cards, then checks the BACK
 * button and card touches before waiting for the next frame. Card layouts live in PurchaseACTTBL,
 * which showCard walks, so layout changes belong in the table. Touching a card adds a fixed number
 * of coins to C_Save.g_CoinNum. The loop runs while the shared C_Global.g_isRun flag is true, and
 * the flag is set true again before returning.
 */
package com.MelnoTra.game.PumpkinsVsMonster_AD.Function;

import android.view.KeyEvent;

import com.MelnoTra.game.PumpkinsVsMonster_AD.C_OPhoneApp;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Data.C_Global;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Data.C_Save;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Data.C_TBL;
import com.MelnoTra.game.PumpkinsVsMonster_AD.R;

public class C_Purchase {

	/**
	 * Added to _NUM_X to place the second sprite of each card's top row, and passed as _S + 1 to
	 * C_PUB.ShowNum for the coin total.
	 */
	public final static int _S = 11;

	public final static int MINIPACK_X = 160;
	public final static int MINIPACK_Y = 110;
	public final static int MEDIUMPACK_X = 160;
	public final static int MEDIUMPACK_Y = 230;
	public final static int MEGAPACK_X = 160;
	public final static int MEGAPACK_Y = 350;

	private final static int GAMECOIN_X = 210;
	private final static int GAMECOIN_Y = 38;

	public final static int HELP_TOBUY = 0;
	public final static int HELP_MINIPACK = 1;
	public final static int HELP_MEDIUMPACK = 2;
	public final static int HELP_MEGAPACK = 3;

	/**
	 * Y offsets from a card origin for its top, middle and bottom rows of sprites.
	 */
	public final static int ALIGN_U = -32;
	public final static int ALIGN_M = 6;
	public final static int ALIGN_D = 32;

	public final static int _DOLLAR_X = 3 * 10;
	public final static int _NUM_X = 2 * 10;

	/**
	 * Card entries pick sprites from these arrays by index, so changing what a card shows means
	 * changing the index used in PurchaseACTTBL.
	 */
	private final static int PurchaseNum1TBL[] = { R.drawable.act_shopc01,
			R.drawable.act_shopc02, R.drawable.act_shopc03,
			R.drawable.act_shopc04, R.drawable.act_shopc05,
			R.drawable.act_shopc06, R.drawable.act_shopc07,
			R.drawable.act_shopc08, R.drawable.act_shopc09,
			R.drawable.act_shopc0a };

	private final static int PurchaseNum2TBL[] = { R.drawable.act_shopc0c,
			R.drawable.act_shopc0d, R.drawable.act_shopc0e,
			R.drawable.act_shopc0f, R.drawable.act_shopc10,
			R.drawable.act_shopc11, R.drawable.act_shopc12,
			R.drawable.act_shopc13, R.drawable.act_shopc14,
			R.drawable.act_shopc15 };

	/**
	 * Indexed [card][entry][field]: field 0 is a drawable id, fields 1 and 2 are X and Y offsets
	 * from the card origin. Each list must end with the one-element 0xFFFF row, or showCard
	 * indexes past its end. Entry 0 of cards 1 to 3 is the card background at offset 0,0, which
	 * PurchaseMain also uses as the touch area.
	 */
	private final static int PurchaseACTTBL[][][] = {
			// 0 (IMAGE,XXX,YYY)
			{
					// HELP
					{ R.drawable.act_helpa00, 0, 0 },
					{ R.drawable.act_shopc18, 0, -10 },
					// end of list
					{ 0xFFFF } },
			// MINI PACK 1 (IMAGE,XXX,YYY)
			{ { R.drawable.act_shopc00, 0, 0 },

					{ R.drawable.act_shopc1c, -35, ALIGN_U },
					{ PurchaseNum1TBL[1], _NUM_X, ALIGN_U },
					{ PurchaseNum1TBL[0], _NUM_X + _S, ALIGN_U },

					{ R.drawable.act_shopc0b, 40, -28 },

					{ PurchaseNum1TBL[0], 49, ALIGN_U },
					{ PurchaseNum1TBL[0], 60, ALIGN_U },
					{ PurchaseNum1TBL[0], 71, ALIGN_U },

					{ R.drawable.act_shopc1f, 0, ALIGN_M },

					{ R.drawable.act_shopc16, 30, ALIGN_D },
					{ PurchaseNum2TBL[0], 41, ALIGN_D },

					{ R.drawable.act_shopc17, 50, 36 },
					{ PurchaseNum2TBL[9], 59, ALIGN_D },
					{ PurchaseNum2TBL[9], 70, ALIGN_D },

					// end of list
					{ 0xFFFF } },
			// MEDIUM PACK 2 (IMAGE,XXX,YYY)
			{ { R.drawable.act_shopc00, 0, 0 },

					{ R.drawable.act_shopc1d, -35, ALIGN_U },
					{ PurchaseNum1TBL[2], _NUM_X, ALIGN_U },
					{ PurchaseNum1TBL[5], _NUM_X + _S, ALIGN_U },

					{ R.drawable.act_shopc0b, 40, -28 },

					{ PurchaseNum1TBL[0], 49, ALIGN_U },
					{ PurchaseNum1TBL[0], 60, ALIGN_U },
					{ PurchaseNum1TBL[0], 71, ALIGN_U },

					{ R.drawable.act_shopc20, 0, ALIGN_M },

					{ R.drawable.act_shopc16, 30, ALIGN_D },
					{ PurchaseNum2TBL[1], 41, ALIGN_D },

					{ R.drawable.act_shopc17, 50, 36 },
					{ PurchaseNum2TBL[9], 59, ALIGN_D },
					{ PurchaseNum2TBL[9], 70, ALIGN_D },

					// end of list
					{ 0xFFFF } },
			// MEGA PACK 3 (IMAGE,XXX,YYY)
			{ { R.drawable.act_shopc00, 0, 0 },

					{ R.drawable.act_shopc1e, -35, ALIGN_U },
					{ PurchaseNum1TBL[5], _NUM_X, ALIGN_U },
					{ PurchaseNum1TBL[0], _NUM_X + _S, ALIGN_U },

					{ R.drawable.act_shopc0b, 40, -28 },

					{ PurchaseNum1TBL[0], 49, ALIGN_U },
					{ PurchaseNum1TBL[0], 60, ALIGN_U },
					{ PurchaseNum1TBL[0], 71, ALIGN_U },

					{ R.drawable.act_shopc21, 0, ALIGN_M },

					{ R.drawable.act_shopc16, 30, ALIGN_D },
					{ PurchaseNum2TBL[3], 41, ALIGN_D },

					{ R.drawable.act_shopc17, 50, 36 },
					{ PurchaseNum2TBL[9], 59, ALIGN_D },
					{ PurchaseNum2TBL[9], 70, ALIGN_D },

					// end of list
					{ 0xFFFF } }

	};

	/**
	 * Draws one card list in order up to the 0xFFFF marker, shifting each entry by the origin; for
	 * example card 1's second entry at the mini pack origin lands at 160 - 35 = 125, 110 - 32 =
	 * 78.
	 */
	public static void showCard(int CardType, int Box_X, int Box_Y) {
		int Idx = 0;
		while (PurchaseACTTBL[CardType][Idx][0] != 0xFFFF) {
			C_OPhoneApp.cLib.getGameCanvas().WriteSprite(
					PurchaseACTTBL[CardType][Idx][0],
					PurchaseACTTBL[CardType][Idx][1] + Box_X,
					PurchaseACTTBL[CardType][Idx][2] + Box_Y, 6);
			Idx++;
		}
	}

	public static void PurchaseMain() {
		// Set before the loop so the screen runs even if the flag was left false.
		C_Global.g_isRun = true;
		C_OPhoneApp.cLib.getGameCanvas().LoadText(R.drawable.scr_levelsel, 0,
				0);

		C_OPhoneApp.cLib.ViewOpen(64);
		while (C_Global.g_isRun) {
			ClearACT();

			ReadTouch();

			GameCoin();

			// Shop
			C_OPhoneApp.cLib.getGameCanvas().WriteSprite(R.drawable.act_shopc1b,
					60, 35, 6);

			// mini pack
			showCard(1, MINIPACK_X, MINIPACK_Y);

			// Medium pack
			showCard(2, MEDIUMPACK_X, MEDIUMPACK_Y);

			// Mega pack
			showCard(3, MEGAPACK_X, MEGAPACK_Y);

			// BACK BTN
			if (C_PUB.BTNFun(106,
					R.drawable.act_btn02, R.drawable.act_btn03,
					270,
					C_Global.g_ACTOffset_Y + 426,
					3)) {
				// The flag is only checked at the top of the loop, so the rest of this pass still
				// runs after BACK is pressed.
				C_Global.g_isRun = false;
			}

			// Each card is tested on its own against the touch-down point using its background
			// entry at the card origin; a hit adds 10000, 25000 or 50000 coins and draws the
			// background again.
			if (C_OPhoneApp.cLib.getInput().CHKTouchDown()) {
				int Touch_X = C_OPhoneApp.cLib.getInput().GetTouchDownX();
				int Touch_Y = C_OPhoneApp.cLib.getInput().GetTouchDownY();
				// Mini pack touch
				if (C_OPhoneApp.cLib.getGameCanvas().CHKACTTouch(Touch_X, Touch_Y, 2,
						2, 2, 2, PurchaseACTTBL[1][0][0],
						PurchaseACTTBL[1][0][1] + MINIPACK_X,
						PurchaseACTTBL[1][0][2] + MINIPACK_Y)) {
					C_Save.g_CoinNum += 10000;
					C_OPhoneApp.cLib.getGameCanvas().WriteSprite(
							PurchaseACTTBL[1][0][0],
							PurchaseACTTBL[1][0][1] + MINIPACK_X,
							PurchaseACTTBL[1][0][2] + MINIPACK_Y,
							6);
				}

				// Medium pack touch
				if (C_OPhoneApp.cLib.getGameCanvas().CHKACTTouch(Touch_X, Touch_Y, 2,
						2, 2, 2, PurchaseACTTBL[2][0][0],
						PurchaseACTTBL[2][0][1] + MEDIUMPACK_X,
						PurchaseACTTBL[2][0][2] + MEDIUMPACK_Y)) {
					C_Save.g_CoinNum += 25000;
					C_OPhoneApp.cLib.getGameCanvas().WriteSprite(
							PurchaseACTTBL[2][0][0],
							PurchaseACTTBL[2][0][1] + MINIPACK_X,
							PurchaseACTTBL[2][0][2] + MEDIUMPACK_Y,
							6);
				}

				// Mega pack touch
				if (C_OPhoneApp.cLib.getGameCanvas().CHKACTTouch(Touch_X, Touch_Y, 2,
						2, 2, 2, PurchaseACTTBL[3][0][0],
						PurchaseACTTBL[3][0][1] + MEGAPACK_X,
						PurchaseACTTBL[3][0][2] + MEGAPACK_Y)) {
					C_Save.g_CoinNum += 50000;
					C_OPhoneApp.cLib.getGameCanvas().WriteSprite(
							PurchaseACTTBL[3][0][0],
							PurchaseACTTBL[3][0][1] + MINIPACK_X,
							PurchaseACTTBL[3][0][2] + MEGAPACK_Y,
							6);
				}
			}

			C_OPhoneApp.cLib.WaitBLK();
		}
		// After the loop the view is darkened and the layer cleared before the flag is reset.
		C_OPhoneApp.cLib.ViewDark(64);
		ClearACT();

		// 設定回True
		C_Global.g_isRun = true;
	}

	private static void ClearACT() {
		// 图层换页
		C_OPhoneApp.cLib.getGameCanvas().ClearACT();
	}

	/**
	 * When CHKUpKey reports the Back key, ExecBTN gets id 106, the same id the on-screen BACK
	 * button passes to BTNFun.
	 */
	private static void ReadTouch() {
		C_OPhoneApp.cLib.getInput().ReadTouch();
		C_OPhoneApp.cLib.getInput().ReadKeyBoard();

		// 返回键 -->返回
		if (C_OPhoneApp.cLib.getInput().CHKUpKey(KeyEvent.KEYCODE_BACK)) {
			C_PUB.ExecBTN(106);
		}
	}

	/**
	 * Draws the coin icon and then C_Save.g_CoinNum 20 units to its right with the
	 * C_TBL.COINNUMTBL images.
	 */
	private static void GameCoin() {
		C_OPhoneApp.cLib.getGameCanvas().WriteSprite(R.drawable.act_coinnum0a,
				GAMECOIN_X, GAMECOIN_Y, 3);
		C_PUB.ShowNum(C_Save.g_CoinNum, GAMECOIN_X + 20, GAMECOIN_Y, _S + 1,
				1, 1, C_TBL.COINNUMTBL, 3);
	}
}
