/*
 * Shows the help screen: it loads the background, fades in, then each frame clears sprites, reads
 * input and lets C_Help run the help cards until a BTN_BACK message stops the loop, after which it
 * fades out and posts MODE_MENU for the top-level loop.
 */
package com.MelnoTra.game.PumpkinsVsMonster_AD.Scene;

import com.MelnoTra.game.PumpkinsVsMonster_AD.C_OPhoneApp;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Data.C_DEF;
import com.MelnoTra.game.PumpkinsVsMonster_AD.R;

import oms.GameEngine.C_MSG;

public class C_SceneHelp {

	// ****************************************
	// 屬性型
	// ****************************************
	private boolean m_isRun = false;

	// ****************************************
	// 方法型
	// ****************************************
	// 初始
	public C_SceneHelp() {
	}

	private void Initialize() {

	}

	public void GameMain() {
		// 初始
		Initialize();
		// 初始說明系統
		C_Help.InitHelp();

		// 讀取背景
		C_OPhoneApp.cLib.getGameCanvas().LoadText(
				R.drawable.scr_levelsel, 0, 0);

		C_OPhoneApp.cLib.ViewOpen(64);

		m_isRun = true;
		while (m_isRun) {
			// 清除精靈
			ClearACT();
			// 讀取輸入
			ReadTouch();
			// 操作說明
			C_Help.HelpCardMain();
			// 訊息回收
			MsgLoop();

			C_OPhoneApp.cLib.WaitBLK();
		}

		// Fade out happens before the menu request is posted, and the mode changes only once the
		// caller's MsgLoop reads it.
		C_OPhoneApp.cLib.ViewDark(64);

		// 回傳訊息，回主選單
		C_OPhoneApp.cLib.getMessageMgr().SendMessage(0, C_DEF.MSG_MODE, C_DEF.MODE_MENU);

	}

	// 讀取輸入
	private void ReadTouch() {
		C_OPhoneApp.cLib.getInput().ReadTouch(); // 讀取輸入
		C_OPhoneApp.cLib.getInput().ReadKeyBoard(); // 讀取輸入
	}

	// 處理ACT
	private void ClearACT() {
		C_OPhoneApp.cLib.getGameCanvas().ClearACT();
	}

	// 訊息回收
	private void MsgLoop() {
		// 訊息回收
		int MSGCount = C_OPhoneApp.cLib.getMessageMgr()
				.GetMessageQueueLength();
		// The queue is only read here, not cleared; the top-level loop empties it after this scene
		// returns.
		for (int i = 0; i < MSGCount; i++) {
			C_MSG Msg = C_OPhoneApp.cLib.getMessageMgr().GetMessageQueue(i);
			int hWnd = Msg.GetMsgHWnd();
			int message = Msg.GetMsgMessage();
			switch (hWnd) {
			case C_DEF.MSG_BTNEXEC:
				if (message == C_DEF.BTN_BACK)
					m_isRun = false;
				break;
			}
		}
	}

}
