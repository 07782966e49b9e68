/*
 * Draws the help pages one frame at a time with the page index kept in a static field, shows a
 * blocking card that waits for a tap or the back key, and looks up the tip card for the current
 * stage. HelpCardMain does not close the pages itself; it sends the back button message for its
 * caller to handle.
 */
package com.MelnoTra.game.PumpkinsVsMonster_AD.Scene;

import android.view.KeyEvent;

import com.MelnoTra.game.PumpkinsVsMonster_AD.C_OPhoneApp;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Data.C_DEF;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Data.C_Global;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Function.C_PUB;
import com.MelnoTra.game.PumpkinsVsMonster_AD.R;

/**
 * Help pages (C_SceneHelp, and pause > help in C_SceneRun state 15) and the modal help cards.
 */
public class C_Help {
	// 說明頁: 移動南瓜, 三個相同發射, 道具, 商店
	private final static int[] HELPTBL = {
		R.drawable.act_help00, R.drawable.act_help01, R.drawable.act_help02, R.drawable.act_help03
	};
	// 關卡提示 {關卡, 卡片類型}: 第一關, 第一個障礙物, 第一個武器3, 第一個Boss
	private final static int[][] TIPTBL = { {0, 1}, {4, 2}, {9, 3}, {14, 4} };
	// {卡片類型, 卡片}: 1..4 關卡提示, 11 商店鎖定物品, 12 鎖定關卡頁
	private final static int[][] CARDTBL = {
		{1, R.drawable.act_help04}, {2, R.drawable.act_help05}, {3, R.drawable.act_help06},
		{4, R.drawable.act_help07}, {11, R.drawable.act_help08}, {12, R.drawable.act_help09}
	};

	private static int m_Page = 0;

	public static void InitHelp() {
		m_Page = 0;
	}

	// 說明頁的一幀: 上一頁 / 下一頁 / 關閉 (關閉或返回鍵送出 (10, 106, 0))
	public static void HelpCardMain() {
		C_OPhoneApp.cLib.getGameCanvas().WriteSprite(HELPTBL[m_Page], 160, 220, 6);
		if (C_PUB.BTNFun(11, R.drawable.act_helpbtn00, R.drawable.act_helpbtn01, 60, 370, 6)) {
			// Wraps backwards: page 0 goes to 3 through (0 + 4 - 1) % 4.
			m_Page = (m_Page + HELPTBL.length - 1) % HELPTBL.length;
		}
		if (C_PUB.BTNFun(5, R.drawable.act_helpbtn02, R.drawable.act_helpbtn03, 260, 370, 6)) {
			m_Page = (m_Page + 1) % HELPTBL.length;
		}
		if (C_PUB.BTNFun(C_DEF.BTN_BACK, R.drawable.act_helpbtn04, R.drawable.act_helpbtn05, 160, 370, 6)
				|| C_OPhoneApp.cLib.getInput().CHKUpKey(KeyEvent.KEYCODE_BACK)) {
			C_OPhoneApp.cLib.getMessageMgr().SendMessage(C_DEF.MSG_BTNEXEC, C_DEF.BTN_BACK, 0);
		}
	}

	// 模態卡片: 畫出後等待點擊或返回鍵 (呼叫者先畫暗幕 C_PUB.showPauseSCR)
	public static void HelpCard(int Type) {
		// An unknown Type draws nothing, but the wait below still runs.
		for (int[] Card : CARDTBL) {
			if (Card[0] == Type) C_OPhoneApp.cLib.getGameCanvas().WriteSprite(Card[1], 160, 240, 6);
		}
		// Blocks the caller: input is read and WaitBLK called each frame until a touch-down or the
		// back key.
		while (true) {
			C_OPhoneApp.cLib.getInput().ReadTouch();
			C_OPhoneApp.cLib.getInput().ReadKeyBoard();
			if (C_OPhoneApp.cLib.getInput().CHKTouchDown() || C_OPhoneApp.cLib.getInput().CHKUpKey(KeyEvent.KEYCODE_BACK)) break;
			C_OPhoneApp.cLib.WaitBLK();
		}
	}

	// 本關的提示卡片, 沒有則 -1
	public static int getHelpCardType() {
		// Matched against g_GameStage; the first matching row wins.
		for (int[] Tip : TIPTBL) {
			if (Tip[0] == C_Global.g_GameStage) return Tip[1];
		}
		return -1;
	}
}
