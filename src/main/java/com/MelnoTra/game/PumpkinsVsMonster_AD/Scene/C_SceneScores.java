/*
 * Shows the high-score table in its own frame loop. Each pass clears the canvas, reads input,
 * draws fifteen ranked rows from C_Save.g_ScoreBuff and the back button, then steps the load/run
 * state and waits for the frame. The loop ends when the back button is pressed, which posts
 * MODE_MENU, or when the state becomes STATE_EXIT; the screen then fades dark.
 */
package com.MelnoTra.game.PumpkinsVsMonster_AD.Scene;

import android.view.KeyEvent;

import com.MelnoTra.game.PumpkinsVsMonster_AD.C_OPhoneApp;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Data.C_DEF;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Data.C_Global;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Data.C_Save;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Function.C_PUB;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Media.C_Media;
import com.MelnoTra.game.PumpkinsVsMonster_AD.R;

public class C_SceneScores 
{
	private static final int BACKBTN_X     = 270;
	private static final int BACKBTN_Y     = 428;
	
	/**
	 * Ten drawables, act_score00 to act_score09 in order, passed to C_PUB.ShowNum for both the
	 * rank and the score.
	 */
	private static final int ScoreNumTBL[]   = {
		R.drawable.act_score00,
		R.drawable.act_score01,
		R.drawable.act_score02,
		R.drawable.act_score03,
		R.drawable.act_score04,
		R.drawable.act_score05,
		R.drawable.act_score06,
		R.drawable.act_score07,
		R.drawable.act_score08,
		R.drawable.act_score09
	};
	
	private boolean    m_isRun;
	
	
	
	// ---------------------------------------------------------------------------------------
	//   初始化
	// ---------------------------------------------------------------------------------------
	private void Initialize()
	{
		m_isRun = true;
		C_PUB.setGameState(C_DEF.STATE_LOADSCR);
	}
	
	
	public void GameMain()
	{
		Initialize();
		
		
		// 開啟音樂
		C_Media.PlayMenuMusic();
		
		
		// The rows and back button are drawn before the state switch, so they are drawn even on
		// the first pass, when the background is loaded and faded in.
		while( m_isRun == true)
		{
			// 清空圖層
			ClearACT();
			
			// 讀取觸控
			ReadTouch();
			
			// 排行榜
			ScoreList();
			
			// 關閉按鈕
			BackBTN();
			
			
			
			switch(C_Global.g_GameState)
			{
				case C_DEF.STATE_LOADSCR:
					C_OPhoneApp.cLib.getGameCanvas().LoadText(R.drawable.scr_levelsel, 0, 0);
					C_OPhoneApp.cLib.ViewOpen( 64 );
					
					C_PUB.setGameState(C_DEF.STATE_RUNNING);
					break;
					
				case C_DEF.STATE_EXIT:
					m_isRun = false;
					break;
					
				default:
					break;
			}
			
			
			// 等待畫面繪製完成
			C_OPhoneApp.cLib.WaitBLK();
		}
		
		// 變暗
		C_OPhoneApp.cLib.ViewDark( 64 );
	}
	
	// ---------------------------------------------------------------------------------------
	//   讀取觸控
	// ---------------------------------------------------------------------------------------
	private void ReadTouch()
	{
		C_OPhoneApp.cLib.getInput().ReadTouch();
		C_OPhoneApp.cLib.getInput().ReadKeyBoard();
		
		if( C_OPhoneApp.cLib.getInput().CHKUpKey(KeyEvent.KEYCODE_BACK) == true ){
			// The back key goes through C_PUB.ExecBTN rather than calling ExecBackBTN directly.
			C_PUB.ExecBTN(C_DEF.BTN_BACK);
		}
	}
	
	// ---------------------------------------------------------------------------------------
	//   清空圖層
	// ---------------------------------------------------------------------------------------
	private void ClearACT()
	{
		C_OPhoneApp.cLib.getGameCanvas().ClearACT();
	}
	
	// ---------------------------------------------------------------------------------------
	//   關閉按鈕
	// ---------------------------------------------------------------------------------------
	private void BackBTN()
	{
		// The button's y follows g_ACTOffset_Y: with an offset of 20 it sits at 448.
		if( C_PUB.BTNFun(C_DEF.BTN_BACK, R.drawable.act_btn02, R.drawable.act_btn03, BACKBTN_X, C_Global.g_ACTOffset_Y + BACKBTN_Y, 3) == true)
			ExecBackBTN();
	}
	
	// ---------------------------------------------------------------------------------------
	//   執行關閉按紐
	// ---------------------------------------------------------------------------------------
	private void ExecBackBTN()
	{
		// Clearing the flag directly means the state switch and WaitBLK of this pass still run
		// once. The posted MODE_MENU picks the next scene.
		m_isRun = false;
		C_OPhoneApp.cLib.getMessageMgr().SendMessage(0, C_DEF.MSG_MODE, C_DEF.MODE_MENU);	
	}
	
	// ---------------------------------------------------------------------------------------
	//   排行榜
	// ---------------------------------------------------------------------------------------
	private void ScoreList()
	{
		int X, Y;
		X = 22;
		Y = 45;
		
		// Fifteen rows, 24 px apart: y runs 45, 69, ... 381, so g_ScoreBuff needs at least 15
		// entries. In each row the rank is left-aligned at x 88 and the score right-aligned at x
		// 224, between the sprites at x 62 and 252.
		for(int i=0 ; i<15 ; i++)
		{
			C_OPhoneApp.cLib.getGameCanvas().WriteSprite(R.drawable.act_score0a, X+40, Y, 3);
			
			// 排名
			C_PUB.ShowNum(i+1, X+66, Y, 14, 1, C_DEF.ALIGN_LEFT, ScoreNumTBL, 3);
			
			// 分數
			C_PUB.ShowNum(C_Save.g_ScoreBuff[i], X+202, Y, 14, 1, C_DEF.ALIGN_RIGHT, ScoreNumTBL, 3);
			
			C_OPhoneApp.cLib.getGameCanvas().WriteSprite(R.drawable.act_score0b, X+230, Y, 3);
			
			Y += 24;
		}
	}
}
