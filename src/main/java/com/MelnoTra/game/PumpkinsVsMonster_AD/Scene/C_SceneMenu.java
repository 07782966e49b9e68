/*
 * Runs the main menu as a self-contained frame loop. Each pass clears the canvas, polls touch and
 * keys, and advances the load/menu state. It then checks the help and score buttons, settles the
 * menu page once its buttons are gone, handles queued messages, and finally updates and draws the
 * pooled buttons before waiting for the frame. Button presses travel as MSG_BTNEXEC messages into
 * MsgLoop, which records the choice in m_BTNSel and starts the buttons' exit; chkBTNCLR then
 * either builds another page or sets STATE_EXIT. After the loop, m_BTNSel decides which mode
 * message is posted.
 */
package com.MelnoTra.game.PumpkinsVsMonster_AD.Scene;

import android.view.KeyEvent;

import com.MelnoTra.game.PumpkinsVsMonster_AD.C_OPhoneApp;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Data.C_DEF;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Data.C_Global;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Data.C_Save;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Event.C_EVTMenuBTN;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Function.C_PUB;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Media.C_Media;
import com.MelnoTra.game.PumpkinsVsMonster_AD.R;

import oms.GameEngine.C_MSG;

public class C_SceneMenu 
{
	/**
	 * Last button choice, starting at 0. chkBTNCLR reads it to pick the next page, and GameMain
	 * reads it after the loop to pick the mode message.
	 */
	private int        m_BTNSel;
	/**
	 * Loop flag for GameMain. It is cleared by STATE_EXIT, or directly by the help and quit
	 * presses in MsgLoop.
	 */
	private boolean    m_isRun;
	
	// 物件宣告
	private C_EVTMenuBTN c_MenuBTN          = null;
	/**
	 * Fixed pool of 10 button slots. The array length and every loop below use C_DEF.EVT_MAXMENUBTN,
	 * as does C_EVTMenuBTN.CreateMenuBTN.
	 */
	private C_EVTMenuBTN[] c_EVTMenuBTN     = null;
	
	
	private void Initialize()
	{
		// 變數初始化
		m_isRun  = true;
		m_BTNSel = 0;
		
		// 初始化物件
		c_MenuBTN = new C_EVTMenuBTN();
		// Every slot is allocated up front, so the per-frame loops can call into each entry
		// without null checks. CreateMenuBTN fills slots in this array.
		c_EVTMenuBTN = new C_EVTMenuBTN[C_DEF.EVT_MAXMENUBTN];
		for(int i=0 ; i<C_DEF.EVT_MAXMENUBTN ; i++)
		{
			c_EVTMenuBTN[i] = new C_EVTMenuBTN();
		}
		
		// 產生第一頁的按鈕
		MakeFirstMenu();
		
		// 設定遊戲狀態
		C_PUB.setGameState(C_DEF.STATE_LOADSCR);
	}
	
	public void GameMain()
	{
		Initialize();
		
		
		// 開啟音樂
		C_Media.PlayMenuMusic();
		
		// When m_isRun goes false mid-pass, the rest of that pass still runs, so the frame still
		// updates, draws and waits before the loop ends.
		while( m_isRun == true)
		{
			// 清空圖層
			ClearACT();
			
			// 讀取觸控
			ReadTouch();
			

			
			switch(C_Global.g_GameState)
			{
				// First pass only: load the background, fade in, then hand over to the first menu
				// page.
				case C_DEF.STATE_LOADSCR:
					C_OPhoneApp.cLib.getGameCanvas().LoadText(R.drawable.scr_menua, 0, 0);
					C_OPhoneApp.cLib.ViewOpen( 64 );
					
					C_PUB.setGameState(C_DEF.STATE_MENUFIRST);
					break;
					
				case C_DEF.STATE_EXIT:
					m_isRun = false;
					break;
					
				default:
					break;
			}
			
			// 說明的按鈕
			HelpBTN();
			
			// 排行榜的按鈕
			ScoreBTN();
			
			// This runs before MsgLoop, so it sees the buttons as they were before this frame's
			// presses are handled.
			chkBTNCLR();
			
			// 選單訊息迴圈
			MsgLoop();
			
			// 執行事件
			ExecEVENT();
			
			// 輸出圖層
			ShowEVENT();
			
			
			// 等待畫面繪製完成
			C_OPhoneApp.cLib.WaitBLK();
		}
		
		// 刪除事件
		ExitEVENT();
		
		// 變暗
		C_OPhoneApp.cLib.ViewDark( 64 );
		
		
		// 依選擇切換場景
		switch( m_BTNSel )
		{
			// Help, quit and the score icon go straight to their modes. Other selections,
			// including the initial 0, post no mode message.
			case C_DEF.BTN_HELP:
				C_OPhoneApp.cLib.getMessageMgr().SendMessage(0, C_DEF.MSG_MODE, C_DEF.MODE_HELP);
				break;
				
			case C_DEF.BTN_QUIT:
				C_OPhoneApp.cLib.getMessageMgr().SendMessage(0, C_DEF.MSG_MODE, C_DEF.MODE_EXIT);
				break;
				
			case C_DEF.BTN_STORY:
				C_OPhoneApp.cLib.getMessageMgr().SendMessage(0, C_DEF.MSG_MODE, C_DEF.MODE_LEVELSEL);
				break;
				
			case C_DEF.BTN_ENDLESS:
				C_OPhoneApp.cLib.getMessageMgr().SendMessage(0, C_DEF.MSG_MODE, C_DEF.MODE_ENDLESS);
				break;
				
			// New game rewinds the saved wave count to 1 before entering endless mode; Continue
			// below keeps the saved count.
			case C_DEF.BTN_NEWGAME:
				
				C_Save.g_WaveCount = 1;
				C_OPhoneApp.cLib.getMessageMgr().SendMessage(0, C_DEF.MSG_MODE, C_DEF.MODE_ENDLESS);
				break;
				
			case C_DEF.BTN_CONTINUE:
				
				C_OPhoneApp.cLib.getMessageMgr().SendMessage(0, C_DEF.MSG_MODE, C_DEF.MODE_ENDLESS);
				break;
				
			case C_DEF.BTN_SCORES:
				C_OPhoneApp.cLib.getMessageMgr().SendMessage(0, C_DEF.MSG_MODE, C_DEF.MODE_SCORES);
				break;
				
			default:
				break;
		}
	}

	
	// ---------------------------------------------------------------------------------------
	//   讀取觸控
	// ---------------------------------------------------------------------------------------
	private void ReadTouch()
	{
		C_OPhoneApp.cLib.getInput().ReadTouch();
		C_OPhoneApp.cLib.getInput().ReadKeyBoard();
		
		// The back key is turned into a quit press through the queue. MsgLoop then ends the loop
		// in this same frame, and GameMain posts MODE_EXIT.
		if( C_OPhoneApp.cLib.getInput().CHKUpKey(KeyEvent.KEYCODE_BACK) == true ){
			C_Media.PlaySound(1);
			C_OPhoneApp.cLib.getMessageMgr().SendMessage(C_DEF.MSG_BTNEXEC, C_DEF.BTN_QUIT, 0);		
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
	//   產生第一頁的選單
	// ---------------------------------------------------------------------------------------
	private void MakeFirstMenu()
	{
		c_MenuBTN.CreateMenuBTN(c_EVTMenuBTN, C_DEF.BTN_STORY, 248, 170);
		c_MenuBTN.CreateMenuBTN(c_EVTMenuBTN, C_DEF.BTN_ENDLESS, 248, 240);
		c_MenuBTN.CreateMenuBTN(c_EVTMenuBTN, C_DEF.BTN_MORE, 248, 310);
		
		c_MenuBTN.CreateMenuBTN(c_EVTMenuBTN, C_DEF.BTN_SOUND, 216, 380);
		c_MenuBTN.CreateMenuBTN(c_EVTMenuBTN, C_DEF.BTN_MUSIC, 280, 380);
	}
	
	// ---------------------------------------------------------------------------------------
	//   產生第二頁的選單
	// ---------------------------------------------------------------------------------------
	private void MakeSecondMenu()
	{
		c_MenuBTN.CreateMenuBTN(c_EVTMenuBTN, C_DEF.BTN_NEWGAME, 248, 170);
		c_MenuBTN.CreateMenuBTN(c_EVTMenuBTN, C_DEF.BTN_CONTINUE, 248, 240);
		c_MenuBTN.CreateMenuBTN(c_EVTMenuBTN, C_DEF.BTN_BACK, 248, 310);
	}
	
	
	// ---------------------------------------------------------------------------------------
	//   說明的按鈕
	// ---------------------------------------------------------------------------------------
	private void HelpBTN()
	{
		// Help is not a pooled button: a press only posts BTN_HELP, which MsgLoop handles later in
		// the same frame.
		if( C_PUB.BTNFun(C_DEF.BTN_HELP, R.drawable.act_helpa04, R.drawable.act_helpa08, 85, 450, 3) == true)
			C_OPhoneApp.cLib.getMessageMgr().SendMessage(C_DEF.MSG_BTNEXEC, C_DEF.BTN_HELP, 0);
	}
	
	// ---------------------------------------------------------------------------------------
	//   排行榜的按鈕
	// ---------------------------------------------------------------------------------------
	private void ScoreBTN()
	{
		// Unlike help, the score button skips both the queue and the buttons' exit. It sets the
		// choice and STATE_EXIT directly, so the loop stops at the state switch on the next pass.
		if( C_PUB.BTNFun(C_DEF.BTN_SCORES, R.drawable.act_btn04, R.drawable.act_btn05, 30, 450, 3) == true) {
			m_BTNSel = C_DEF.BTN_SCORES;
			C_PUB.setGameState(C_DEF.STATE_EXIT);
		}
	}
	
	// ---------------------------------------------------------------------------------------
	//   檢查按鈕按鍵是使否消失
	// ---------------------------------------------------------------------------------------
	private void chkBTNCLR()
	{
		for(int i=0 ; i<C_DEF.EVT_MAXMENUBTN ; i++)
		{
			// While any slot is still valid, nothing is decided yet.
			if( c_EVTMenuBTN[i].EVT.Valid == true ) return;
		}
		
		// All buttons are gone, so the next step follows from the state and the choice. Example:
		// Endless on page one with g_WaveCount 3 opens the New game/Continue page, while with
		// g_WaveCount 1 it falls through to STATE_EXIT and GameMain posts MODE_ENDLESS. More runs
		// C_PUB.To_More and rebuilds page one.
		if( C_Global.g_GameState == C_DEF.STATE_MENUFIRST ){
			if( m_BTNSel == C_DEF.BTN_ENDLESS ){
				if( C_Save.g_WaveCount > 1 ){
					MakeSecondMenu();
					C_PUB.setGameState(C_DEF.STATE_MENUSECOND);
					return;
				}
			}
			else if( m_BTNSel == C_DEF.BTN_MORE ){
				C_PUB.To_More();
				
				MakeFirstMenu();
				C_PUB.setGameState(C_DEF.STATE_MENUFIRST);
				return;
			}
		}
		else{
			// Every state other than STATE_MENUFIRST lands here. Back rebuilds page one; New game
			// or Continue falls through to exit.
			if( m_BTNSel == C_DEF.BTN_BACK ){
				MakeFirstMenu();
				C_PUB.setGameState(C_DEF.STATE_MENUFIRST);
				return;
			}
		}
		

		// Every case not handled above ends the menu; for example, Story then posts MODE_LEVELSEL.
		C_PUB.setGameState(C_DEF.STATE_EXIT);
	}
	
	// ---------------------------------------------------------------------------------------
	//   選單訊息迴圈
	// ---------------------------------------------------------------------------------------
	private void MsgLoop()
	{
		int     MSGCount;
		C_MSG   Msg;
		int     hWnd, message;

		
		// Take the queue length once, handle each message in order, then empty the whole queue so
		// nothing is handled twice next frame.
		MSGCount = C_OPhoneApp.cLib.getMessageMgr().GetMessageQueueLength();
		for(int i=0 ; i<MSGCount  ; i++)
		{
			Msg      = C_OPhoneApp.cLib.getMessageMgr().GetMessageQueue(i);
			hWnd     = Msg.GetMsgHWnd();
			message  = Msg.GetMsgMessage();
			
			switch( hWnd )
			{
				case C_DEF.MSG_MODE:
					C_PUB.setGameState(C_DEF.STATE_EXIT);
					C_PUB.setGameMode(message);
					break;
					
				case C_DEF.MSG_STATE:
					switch( message )
					{
						// STATE_FAIL requests are dropped; any other state value replaces the
						// current game state.
						case C_DEF.STATE_FAIL:
							break;
						default: 
							C_PUB.setGameState(message);
					}
					break;
					
				case C_DEF.MSG_BTNEXEC:
					m_BTNSel = message;
					switch( message )
					{
						case C_DEF.BTN_HELP:
							// Help stops the loop without STATE_EXIT; the rest of this frame still
							// runs before GameMain posts MODE_HELP.
							m_isRun = false;
							break;
							
						case C_DEF.BTN_QUIT:
							m_isRun = false;
							C_PUB.setGameState(C_DEF.STATE_EXIT);
							break;
							
						case C_DEF.BTN_STORY:
						case C_DEF.BTN_ENDLESS:
						case C_DEF.BTN_MORE:
						case C_DEF.BTN_NEWGAME:
						case C_DEF.BTN_CONTINUE:
						case C_DEF.BTN_BACK:
							// Page-changing choices restart every live button. chkBTNCLR acts only
							// once all slots are invalid.
							setMenuMoveOut();
							break;
							
						case C_DEF.BTN_SOUND:
							C_PUB.setSoundStatus();
							break;
							
						case C_DEF.BTN_MUSIC:
							C_PUB.setMusicStatus();
							break;
					}
					break;
			}
		}
		C_OPhoneApp.cLib.getMessageMgr().RemoveAllMsgQueue();
	}
	
	private void setMenuMoveOut()
	{
		for(int EVTIdx=0 ; EVTIdx<C_DEF.EVT_MAXMENUBTN ; EVTIdx++)
		{
			if( c_EVTMenuBTN[EVTIdx].EVT.Valid == true ){
				// Only valid slots get the new control step (3, 0) and the parameter refresh;
				// empty slots are skipped.
				c_EVTMenuBTN[EVTIdx].SetEVTCtrl(3, 0);
				c_EVTMenuBTN[EVTIdx].setMenuBTNPara();
			}
		}
	}
	
	
	// ---------------------------------------------------------------------------------------
	//   執行事件
	// ---------------------------------------------------------------------------------------
	private void ExecEVENT()
	{
		// Each pool entry runs its event step, then its run step, on the shared game canvas; the
		// touch step is empty.
		ExecEVT();						
		ExecRUN();						
		ExecTouch();					
	}
	
	// ---------------------------------------------------------------------------------------
	//   執行觸控
	// ---------------------------------------------------------------------------------------
	private void ExecTouch()
	{

	}
	
	// ---------------------------------------------------------------------------------------
	//   執行事件
	// ---------------------------------------------------------------------------------------
	private void ExecEVT()
	{
		for(int i=0 ; i<C_DEF.EVT_MAXMENUBTN ; i++)	c_EVTMenuBTN[i].ExecEVT(C_OPhoneApp.cLib.getGameCanvas());
	}
	
	// ---------------------------------------------------------------------------------------
	//   執行事件動作
	// ---------------------------------------------------------------------------------------
	private void ExecRUN()
	{
		for(int i=0 ; i<C_DEF.EVT_MAXMENUBTN  ; i++) c_EVTMenuBTN[i].ExecRUN(C_OPhoneApp.cLib.getGameCanvas());
	}
	
	// ---------------------------------------------------------------------------------------
	//   繪製事件
	// ---------------------------------------------------------------------------------------
	private void ShowEVENT()
	{
		for(int i=0 ; i<C_DEF.EVT_MAXMENUBTN  ; i++) c_EVTMenuBTN[i].ShowEVENT(C_OPhoneApp.cLib.getGameCanvas());
	}
	
	// ---------------------------------------------------------------------------------------
	//   刪除事件
	// ---------------------------------------------------------------------------------------
	private void ExitEVENT()
	{
		// Clear every slot once the loop ends so no button stays live after the menu.
		for(int i=0 ; i<C_DEF.EVT_MAXMENUBTN ; i++) c_EVTMenuBTN[i].EVTCLR();
	}
}
