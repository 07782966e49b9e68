/*
 * Runs the between-levels shop scene as its own frame loop. GameMain loads shop resources and the
 * background, then each frame clears the sprite layer, reads input, redraws the coin count, the
 * selected item's card, the item grid and the blinking cursor, and handles touches on the grid,
 * the start, upgrade and buy-coins buttons. All of this works on shared state: the selected row
 * m_PropSelIdx, the upgrade-button countdown, and the coin and item levels held in C_Save. The
 * loop ends when the start button or the back key sets m_isRun false, and the chosen exit code is
 * returned.
 */
package com.MelnoTra.game.PumpkinsVsMonster_AD.Scene;

import android.view.KeyEvent;

import com.MelnoTra.game.PumpkinsVsMonster_AD.C_OPhoneApp;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Data.C_DEF;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Data.C_Global;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Data.C_Save;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Data.C_TBL;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Function.C_PUB;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Function.C_Purchase;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Media.C_Media;
import com.MelnoTra.game.PumpkinsVsMonster_AD.R;

public class C_SceneShop
{
	/**
	 * Exit codes handed back by GameMain: BTN_START when the start button ends the loop, BTN_BACK
	 * when the back key does.
	 */
	public final static int BTN_START = 1;
	public final static int BTN_BACK = 2;
	public final static int BTN_MORE = 3;

	private final static int POS_W = 110;
	private final static int POS_H = 56;
	private final static int POS_BEG_X = 50;
	private final static int POS_BEG_Y = 250;

	private final static int GAMECOIN_X = 210;
	private final static int GAMECOIN_Y = 30;

	private final static int STARTBTN_X = 264;
	private final static int STARTBTN_Y = 430;

	private final static int MOREBTN_X = 56;
	private final static int MOREBTN_Y = 430;

	private final static int UPGRADEBTN_X = 225;
	private final static int UPGRADEBTN_Y = 180;

	/**
	 * Column indexes into each PropSummaryTBL row, matching the header comment inside that table.
	 */
	private final static int TBL_ID = 0;
	private final static int TBL_PRICE1 = 1;
	private final static int TBL_PRICE2 = 2;
	private final static int TBL_LIMIT = 3;
	private final static int TBL_PROPACT = 4;
	private final static int TBL_SUMMACT = 5;
	private final static int TBL_GRADE1ACT = 6;
	private final static int TBL_GRADE2ACT = 7;
	private final static int TBL_WORDACT = 8;
	private final static int TBL_X = 9;
	private final static int TBL_Y = 10;
	private final static int TBL_OFFSETX = 11;
	private final static int TBL_OFFSETY = 12;

	/**
	 * Item IDs. ARMS5 is 8 and ARMS6 is 7, and the table rows follow the numeric IDs, not the
	 * names.
	 */
	public final static int TYPE_FIX = 0;
	public final static int TYPE_MINE = 1;
	public final static int TYPE_BOMB = 2;
	public final static int TYPE_ARMS1 = 3;
	public final static int TYPE_ARMS2 = 4;
	public final static int TYPE_ARMS3 = 5;
	public final static int TYPE_ARMS4 = 6;
	public final static int TYPE_ARMS5 = 8;
	public final static int TYPE_ARMS6 = 7;

	/**
	 * Number of rows in PropSummaryTBL and cells in the shop grid.
	 */
	private final static int TYPE_MAX = 9;

	/**
	 * Two frames of the selection cursor, alternated by SelBox.
	 */
	private final static int SelBoxTBL[] =
		{ R.drawable.act_shopa14, R.drawable.act_shopa15 };

	/**
	 * Row i holds ID i for every row (row 7 is TYPE_ARMS6, row 8 is TYPE_ARMS5). UpGradePrice and
	 * PropListCtrl index this table by ID and depend on that match. Consumables have a count limit
	 * of 20, and weapons have a grade limit of 2.
	 */
	private final static int PropSummaryTBL[][] =
		{
		//       ID   price1    price2    limit     prop     summary   grade1   grade2    word        x         y      offsetx     offsety
			{ TYPE_FIX,  30,        30,      20,   R.drawable.act_prop10,  R.drawable.act_shopb06,  R.drawable.act_shopa00,  R.drawable.act_shopa16,  R.drawable.act_shopa18,   50,  250,  -10,  0 },
			{ TYPE_MINE, 60,        60,      20,   R.drawable.act_prop13,  R.drawable.act_shopb08,  R.drawable.act_shopa00,  R.drawable.act_shopa16,  R.drawable.act_shopa18,   160, 250,  -6,  -1 },
			{ TYPE_BOMB, 90,        90,      20,   R.drawable.act_prop11,  R.drawable.act_shopb07,  R.drawable.act_shopa00,  R.drawable.act_shopa16,  R.drawable.act_shopa18,   270, 250,  -5,  0 },
			{TYPE_ARMS1,1000,     1500,     2,    R.drawable.act_armsa03,  R.drawable.act_shopb00,  R.drawable.act_shopa01,  R.drawable.act_shopa17,  R.drawable.act_shopa19,    50, 306,  -8,  -5 },
			{TYPE_ARMS2,1000,     1500,     2,    R.drawable.act_armsb03,  R.drawable.act_shopb01,  R.drawable.act_shopa01,  R.drawable.act_shopa17,  R.drawable.act_shopa19,   160, 306,  -8,  -5 },
			{TYPE_ARMS3,1000,     1500,     2,    R.drawable.act_armsc03,  R.drawable.act_shopb02,  R.drawable.act_shopa01,  R.drawable.act_shopa17,  R.drawable.act_shopa19,   270, 306,  -8,  -5 },
			{TYPE_ARMS4,1000,     1500,     2,    R.drawable.act_armsd03,  R.drawable.act_shopb03,  R.drawable.act_shopa01,  R.drawable.act_shopa17,  R.drawable.act_shopa19,   50,  362,  -8,  -5 },
			{TYPE_ARMS6,1000,     1500,     2,    R.drawable.act_armsf03,  R.drawable.act_shopb05,  R.drawable.act_shopa01,  R.drawable.act_shopa17,  R.drawable.act_shopa19,   160, 362,  -8,  -5 },
			{TYPE_ARMS5,1000,     1500,     2,    R.drawable.act_armse03,  R.drawable.act_shopb04,  R.drawable.act_shopa01,  R.drawable.act_shopa17,  R.drawable.act_shopa19,   270, 362,  -8,  -5 }
        };

	/**
	 * Sprite set passed to C_PUB.ShowNum for prices and counts. Its last entry is also drawn on
	 * its own as the separator between count and limit.
	 */
	private final static int PropNumTBL[] =
		{ R.drawable.act_shopa04, R.drawable.act_shopa05, R.drawable.act_shopa06, R.drawable.act_shopa07, R.drawable.act_shopa08, R.drawable.act_shopa09,
		  R.drawable.act_shopa0a, R.drawable.act_shopa0b, R.drawable.act_shopa0c, R.drawable.act_shopa0d, R.drawable.act_shopa0e };

	/**
	 * Keeps GameMain's loop running. Cleared by the back key or the start button.
	 */
	private boolean m_isRun;
	/**
	 * Value returned by GameMain. It is only meaningful once the loop has ended.
	 */
	private int m_ExecBTN = 0;
	/**
	 * Row of PropSummaryTBL that is currently selected. It drives the summary card, the cursor and
	 * the upgrade button.
	 */
	private int m_PropSelIdx;
	/**
	 * Frames left in the upgrade button's press animation. The upgrade itself is applied only when
	 * this count reaches zero.
	 */
	private int m_UpGradeBTNDly;

	/**
	 * Starts each shop visit with the first row (the consumable TYPE_FIX) selected.
	 */
	private void Initialize()
		{
		m_isRun = true;
		m_PropSelIdx = 0;
		C_PUB.setGameState(C_DEF.STATE_LOADSCR);
		}

	public C_SceneShop()
		{
		}

	/**
	 * Blocks until the player leaves the shop, then fades the screen to dark and frees the shop
	 * resources before returning the exit code.
	 */
	public int GameMain()
		{
		Initialize();
		C_PUB.LoadShopRes();
		LoadSCR();

		// Drawing runs before PropListCtrl, so a newly tapped cell shows on the card and cursor
		// one frame later. UpGradeBTN comes after PropListCtrl, so it already uses the new row in
		// the same frame.
		while (m_isRun)
			{
			ClearACT();
			ReadTouch();
			GameCoin();
			PropSummary();
			PropListShow();
			SelBox();
			StartBTN();
			PropListCtrl();
	        UpGradeBTN();
	        MoreCoinBTN();
			C_OPhoneApp.cLib.WaitBLK();
			}

		C_OPhoneApp.cLib.ViewDark(64);
		C_PUB.ReleaseShopRes();
		return m_ExecBTN;
		}

	/**
	 * Also called by EnterPurchase to rebuild the screen after the purchase scene has drawn over
	 * it.
	 */
	private void LoadSCR()
		{
		C_OPhoneApp.cLib.getGameCanvas().LoadText(R.drawable.scr_levelsel, 0, 0);
		C_OPhoneApp.cLib.getGameCanvas().LoadText(R.drawable.scr_sceneshop, 1, 1);
		C_OPhoneApp.cLib.ViewOpen(64);
		}

	private void ReadTouch()
		{
		// 触按扫瞄
		C_OPhoneApp.cLib.getInput().ReadTouch();
		C_OPhoneApp.cLib.getInput().ReadKeyBoard();

		// The back key only sets flags. The loop that called this method decides when to stop.
		if (C_OPhoneApp.cLib.getInput().CHKUpKey(KeyEvent.KEYCODE_BACK) == true)
			{
			// 返回键离开
			m_ExecBTN = BTN_BACK;
			C_Media.PlaySound(1);
			m_isRun = false;
			}
		}

	private void ClearACT()
		{
		C_OPhoneApp.cLib.getGameCanvas().ClearACT();
		}

	private void GameCoin()
		{
		C_OPhoneApp.cLib.getGameCanvas().WriteSprite(R.drawable.act_coinnum0a, GAMECOIN_X, GAMECOIN_Y, 3);
		// Always shows the live C_Save.g_CoinNum, so a deduction made in UpGradeBTN shows up on
		// the next frame.
		C_PUB.ShowNum(C_Save.g_CoinNum, GAMECOIN_X + 20, GAMECOIN_Y, 12, 1, C_DEF.ALIGN_LEFT, C_TBL.COINNUMTBL, 3);
		}

	private void SelBox()
		{
		int FRM;
		int TimeCount;

		// Switches frame every 8 ticks. For example, a count of 17 gives 17/8 = 2, and 2%2 = 0, so
		// the first sprite is shown.
		TimeCount = C_OPhoneApp.cLib.getVBLCount();
		TimeCount = TimeCount / 8;
		FRM = TimeCount % 2;

		C_OPhoneApp.cLib.getGameCanvas().WriteSprite(SelBoxTBL[FRM], PropSummaryTBL[m_PropSelIdx][TBL_X], PropSummaryTBL[m_PropSelIdx][TBL_Y], 4);
		}

	private void MoreCoinBTN()
		{
		// When purchasing is disabled, the buy-coins button is neither drawn nor active.
		if (C_DEF.ISPURCHASE == false)
			{
			return;
			}

		if (C_PUB.BTNFun(106,
						 R.drawable.act_shopa1a,
						 R.drawable.act_btn03,
						 MOREBTN_X,
						 C_Global.g_ACTOffset_Y + MOREBTN_Y,
						 3))
			{
			ExecMoreBTN();
			}
		}

	private void ExecMoreBTN()
		{
		EnterPurchase();
		}

	private void StartBTN()
		{
		if (C_PUB.BTNFun(106,
						 R.drawable.act_shopa03,
						 R.drawable.act_btn03,
						 STARTBTN_X,
						 C_Global.g_ACTOffset_Y + STARTBTN_Y,
						 3))
			{
			ExecStartBTN();
			}
		}

	private void ExecStartBTN()
		{
		m_ExecBTN = BTN_START;
		m_isRun = false;
		}

	/**
	 * Each frame recomputes whether the selected item can be upgraded, draws the button in its
	 * enabled or disabled look, and runs an 8-frame press animation before acting.
	 */
	private void UpGradeBTN()
		{
		int ID;
		int Limt;
		int Price;
		boolean m_IsValid = true;

		ID = PropSummaryTBL[m_PropSelIdx][TBL_ID];
		Limt = PropSummaryTBL[m_PropSelIdx][TBL_LIMIT];

		// For a weapon already at grade 2, the price is 0. The limit check still marks it as not
		// upgradable.
		Price = UpGradePrice(ID);

		// An upgrade needs the item to be below its limit and enough coins to pay the current
		// price.
		if (C_Save.getPropPara(ID) >= Limt) { m_IsValid = false; }
		if (C_Save.g_CoinNum < Price) { m_IsValid = false; }

		if (m_IsValid == false)
			{
			// 显示强化失效
			C_OPhoneApp.cLib.getGameCanvas().WriteSprite(PropSummaryTBL[m_PropSelIdx][TBL_GRADE2ACT], UPGRADEBTN_X, UPGRADEBTN_Y, 3);
			}
		else
			{
			C_OPhoneApp.cLib.getGameCanvas().WriteSprite(PropSummaryTBL[m_PropSelIdx][TBL_GRADE1ACT], UPGRADEBTN_X, UPGRADEBTN_Y, 3);
			}

		if (m_UpGradeBTNDly != 0)
			{
			// The press overlay shows while the delay is 7 and again while it is 3, giving a short
			// flicker.
			if ((m_UpGradeBTNDly % 4) > 2)
				{
				// 显示按下
				C_OPhoneApp.cLib.getGameCanvas().WriteSprite(R.drawable.act_shopa02, UPGRADEBTN_X, UPGRADEBTN_Y, 3);
				}

			m_UpGradeBTNDly--;

			// Validity is taken from this frame, not from the moment of the tap. If coins are
			// short and purchasing is enabled, the buy prompt opens. An item already at its limit
			// just plays the error sound.
			if (m_UpGradeBTNDly == 0)
				{
				if (m_IsValid == true)
					{
					// 强化有效
					C_Save.g_CoinNum = C_Save.g_CoinNum - Price;
					C_Save.UpGradePropPara(ID);
					}
				else if ((C_Save.g_CoinNum < Price) && (C_DEF.ISPURCHASE))
					{
					// 提示付款
					Purchase();
					}
				}
			}
		else if (C_PUB.chkTouchDown(R.drawable.act_shopa00, UPGRADEBTN_X, UPGRADEBTN_Y))
			{
			if (m_IsValid == true)
				{
				C_Media.PlaySound(1);
				}
			else
				{
				C_Media.PlaySound(24);
				}

			// A tap is accepted even when the upgrade is invalid, so the press animation and the
			// buy prompt can still run.
			m_UpGradeBTNDly = 8;
			}
		}

	/**
	 * Modal prompt with its own input loop over the pause screen. It runs the purchase scene only
	 * if button 12 is chosen.
	 */
	private void Purchase()
		{
		boolean Result;

		// 显示暂停界面
		C_PUB.showPauseSCR();

		// 显示卡片
		C_Purchase.showCard(0, 160, 240);

		// 触按扫瞄
		while (true)
			{
			// Pressing back here does not close the prompt. It still marks the shop to exit once
			// the prompt is answered.
			ReadTouch();

			if (C_PUB.BTNFun(13,
			            	 R.drawable.act_shopc1a,
			            	 R.drawable.act_pausebtn0f,
			            	 100, 320,
			            	 6))
				{
				Result = false;

				break;
				}

			if (C_PUB.BTNFun(12,
		                     R.drawable.act_shopc19,
		                     R.drawable.act_pausebtn0f,
		                     220, 320,
		                     6))
				{
				Result = true;

				break;
				}

			C_OPhoneApp.cLib.WaitBLK();
			}

		// 执行动作
		if (Result == true)
			{
			EnterPurchase();
			}
		}

	/**
	 * Fades out, hands the screen to C_Purchase.PurchaseMain, then reloads the shop background and
	 * fades back in.
	 */
	private void EnterPurchase()
		{
		C_OPhoneApp.cLib.ViewDark(64);
		ClearACT();
		C_Purchase.PurchaseMain();
		LoadSCR();
		}

	/**
	 * Draws the selected item's card, its description, its next upgrade price, and either
	 * count/limit for consumables or three grade stars for weapons.
	 */
	private void PropSummary()
		{
		int ID;
		int X;
		int Y;
		int Grade;

		X = 92;
		Y = 140;

		ID = PropSummaryTBL[m_PropSelIdx][TBL_ID];

		// 显示卡
        C_OPhoneApp.cLib.getGameCanvas().WriteSprite(PropSummaryTBL[m_PropSelIdx][TBL_SUMMACT], X, Y, 3);

        // 显示说明
        X = 188;
		Y = 65;
		C_OPhoneApp.cLib.getGameCanvas().WriteSprite(PropSummaryTBL[m_PropSelIdx][TBL_WORDACT], X, Y, 3);

		// 显示价钱
		X = 240;
		Y = 138;
		C_PUB.ShowNum(UpGradePrice(ID), X, Y, 14, 2, C_DEF.ALIGN_MID, PropNumTBL, 3);

		X = 228;
		Y = 93;

		// 显示数字 - 道具与炸弹与地雷
		switch(ID)
			{
			case TYPE_FIX:
			case TYPE_MINE:
			case TYPE_BOMB:
				// For example, 5 bombs held out of a limit of 20 is drawn as 5, the separator,
				// then 20, spaced 24 pixels apart.
				C_PUB.ShowNum(C_Save.getPropPara(ID), X - 24, Y, 14, 2, C_DEF.ALIGN_MID, PropNumTBL, 3);

				C_OPhoneApp.cLib.getGameCanvas().WriteSprite(R.drawable.act_shopa0e, X, Y, 3);

				C_PUB.ShowNum(PropSummaryTBL[m_PropSelIdx][TBL_LIMIT], X + 24, Y, 14, 2, C_DEF.ALIGN_MID, PropNumTBL, 3);

				break;

			// 显示星 - 武器
			default:
			    // Stars are drawn at x 204, 228 and 252. A star is lit when j <= Grade, so grade 0
			    // lights one star and grade 2 lights all three.
			    X = X - 24;

			    Grade = C_Save.getPropPara(ID);

			    for (int j = 0; j < 3; j++)
			    	{
			    	if (j <= Grade)
			    		{
			    		C_OPhoneApp.cLib.getGameCanvas().WriteSprite(R.drawable.act_shopa0f, X, Y, 3);
			    		}
			    	else
			    		{
			    		C_OPhoneApp.cLib.getGameCanvas().WriteSprite(R.drawable.act_shopa10, X, Y, 3);
			    		}

			    	X = X + 24;
			    	}

				break;
			}
		}

	private void PropListShow()
		{
		int ID;
		int i;
		int j;
		int X;
		int Y;
		int OffsetX;
		int OffsetY;
		int Grade;

		// Every grid cell is redrawn each frame from its fixed table position.
		for (i = 0; i < TYPE_MAX; i++)
			{
			X = PropSummaryTBL[i][TBL_X];
			Y = PropSummaryTBL[i][TBL_Y];
			OffsetX = PropSummaryTBL[i][TBL_OFFSETX];
			OffsetY = PropSummaryTBL[i][TBL_OFFSETY];

			ID = PropSummaryTBL[i][TBL_ID];

			// Locked cells show only a lock sprite, without the item icon or level.
			if (!getPropIsUnLock(ID))
				{
				// 没有解锁
	            C_OPhoneApp.cLib.getGameCanvas().WriteSprite(R.drawable.act_shopa13, X, Y, 3);
	            }
			else
				{
				// 已解锁
	            C_OPhoneApp.cLib.getGameCanvas().WriteSprite(PropSummaryTBL[i][TBL_PROPACT], X + OffsetX, Y + OffsetY, 3);

	            switch(ID)
		    		{
	            	case TYPE_FIX:
	                case TYPE_MINE:
	                case TYPE_BOMB:
	                	C_PUB.ShowNum(C_Save.getPropPara(ID), X + 23, Y + 14, 12, 2, C_DEF.ALIGN_MID, PropNumTBL, 3);
	                	break;

	                default:
	                	// 显示道具等级
	                	X = X + 24;
	                	Y = Y + 12;

	                	// Weapon grades are drawn as three pips stacked upward from Y+12 in steps
	                	// of 12, using the same rule as the summary stars (lit when j <= Grade).
	                	Grade = C_Save.getPropPara(ID);

	                    for (j = 0; j < 3; j++)
	                    	{
	                        if (j <= Grade)
	                        	{
	                        	C_OPhoneApp.cLib.getGameCanvas().WriteSprite(R.drawable.act_shopa11, X, Y, 3);
	                        	}
	                        else
	                        	{
	                        	C_OPhoneApp.cLib.getGameCanvas().WriteSprite(R.drawable.act_shopa12, X, Y, 3);
	                        	}

	                        Y = Y - 12;
	                    	}

	                    break;
		    		}
				}
			}
		}

	private void PropListCtrl()
		{
		int i;
		int ID;

		for (i = 0; i < TYPE_MAX; i++)
			{
			// Each cell is hit-tested using the size of the cursor sprite at the cell's position.
			if (C_PUB.chkTouchDown(R.drawable.act_shopa14, PropSummaryTBL[i][TBL_X], PropSummaryTBL[i][TBL_Y]))
				{
				ID = i;

				// 锁定状态显示锁定画面
				if (getPropIsUnLock(ID) == false)
					{
					// 显示暂停画面
					C_PUB.showPauseSCR();

					// 显示解锁信息
					C_Media.PlaySound(24);
					// Touching a locked cell shows help card 11 and stops the scan, so the
					// selection does not change.
					C_Help.HelpCard(11);

					return;
					}

				m_PropSelIdx = ID;
				C_Media.PlaySound(1);
				}
	    	}
		}

	/**
	 * Consumables always cost the price1 column. Weapons cost price1 at grade 0 and price2 at
	 * grade 1 (1000, then 1500), and 0 at any other grade.
	 */
	private int UpGradePrice(int ID)
		{
		int Price;

		switch(ID)
			{
			case TYPE_FIX:
			case TYPE_MINE:
			case TYPE_BOMB:
				Price = PropSummaryTBL[ID][TBL_PRICE1];
				break;

			default:
				Price = 0;

				switch(C_Save.getPropPara(ID))
					{
					case 0: Price = PropSummaryTBL[ID][TBL_PRICE1]; break;
					case 1: Price = PropSummaryTBL[ID][TBL_PRICE2]; break;
					}

				break;
			}

		return Price;
		}

	/**
	 * Consumables and the first two weapons are always unlocked. The others need
	 * C_Save.g_PlayedStage to reach 9, 17, 24 or 32. Any ID without a case here stays locked.
	 */
	private boolean getPropIsUnLock(int ID)
    	{
    	boolean Results = false;
    	int Stage;

		Stage = C_Save.g_PlayedStage;

    	switch(ID)
            {
            case TYPE_FIX:
            case TYPE_MINE:
            case TYPE_BOMB:
    		case TYPE_ARMS1:
    			Results = true;
                break;

    		case TYPE_ARMS2:
    			Results = true;
                break;

            case TYPE_ARMS3:
                if (Stage >= 9)
                   {
                   Results = true;
                   }

                break;

    		case TYPE_ARMS4:
    			if (Stage >= 17) 
    				{
    				Results = true; 
    				}
    			
    			break;

    		case TYPE_ARMS6:
                if (Stage >= 24)
                   {
                   Results = true;
                   }

                break;

    		case TYPE_ARMS5:
                if (Stage >= 32)
                   {
                   Results = true;
                   }

                break;
            }

    	return Results;
		}
}
