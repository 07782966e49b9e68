/*
 * Runs the game's top-level loop: each frame it reads touch input, calls the GameMain of the scene
 * chosen by C_Global.g_GameMode, then reads the engine message queue, where scenes post MSG_MODE
 * requests, and waits for the next frame. The logo and scores cases switch the mode themselves,
 * while the other scenes rely on a posted mode message. The Android touch and key callbacks only
 * feed the engine input object, which is read at the start of each frame. MODE_EXIT saves data and
 * ends the loop.
 */
package com.MelnoTra.game.PumpkinsVsMonster_AD.Scene;

import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.MelnoTra.game.PumpkinsVsMonster_AD.C_OPhoneApp;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Data.C_DEF;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Data.C_Global;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Data.C_Save;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Function.C_Featured;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Function.C_PUB;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Media.C_Media;
import com.MelnoTra.game.PumpkinsVsMonster_AD.main;

import oms.GameEngine.C_MSG;

public class C_PumpkinsVsMonster {

	// ****************************************
	// 屬性型
	// ****************************************
	private C_CompanyLogo c_CompanyLogo = null; // 公司LOGO
	private C_SceneRun c_SceneRun = null; // 主遊戲場景
	private C_SceneMenu c_SceneMenu = null; // 主選單場景
	private C_SceneLevelSel c_SceneLevelSel = null; // 關卡選取場景
	private C_SceneShop c_SceneShop = null; // 商店場景
	private C_SceneScores c_SceneScores = null; // 積分場景
	private C_SceneHelp c_SceneHelp = null; // 說明場景

	// 主程式Run變數
	private boolean m_isRun = true; // 執行旗標

	// ****************************************
	// 方法型
	// ****************************************
	// 初始
	public C_PumpkinsVsMonster() {
		// Every scene object is built once here and reused on each visit to its mode, so any state
		// a scene keeps in fields lives until its own Initialize resets it.
		c_CompanyLogo = new C_CompanyLogo();
		c_SceneRun = new C_SceneRun();
		c_SceneMenu = new C_SceneMenu();
		c_SceneLevelSel = new C_SceneLevelSel();
		c_SceneShop = new C_SceneShop();
		c_SceneScores = new C_SceneScores();
		c_SceneHelp = new C_SceneHelp();
	};

	// 程式初始
	private void Initialize() {
		// Initialize Screen
		C_OPhoneApp.cLib.getGameCanvas().SetViewRect(-128, -64, 128, 64);
		// 初始變數
		m_isRun = true;
		// 設定GameMode
		C_PUB.setGameMode(C_DEF.MODE_INIT);
		// 初始各音效
		C_Media.Initialize();
		// 是否評分否
		C_Global.g_isRate = false;
		// 設定地圖
		C_Global.g_SceneIdx = 0;
		// 隨機寶物
		C_Featured.Init();
	}

	// 遊戲主程式
	public void GameMain() {
		// 顯示AD
		C_OPhoneApp.setAdVisibility(true);
		main.SetAdViewLayout(RelativeLayout.ALIGN_PARENT_BOTTOM);
		// 程式初始
		Initialize();

		// 主ROUTINE
		while (m_isRun) {
			// ReadInput
			C_OPhoneApp.cLib.getInput().ReadTouch(); // 讀取輸入
			// 主系統
			switch (C_Global.g_GameMode) {
			// ----------遊戲開始Intro------------
			case C_DEF.MODE_INIT:
				// 改變遊戲狀態
				C_PUB.setGameMode(C_DEF.MODE_LOGO);
				break;
			// ----------公司Logo------------
			case C_DEF.MODE_LOGO:
				// 公司Logo
				c_CompanyLogo.GameMain();
				// 改變遊戲狀態
				C_PUB.setGameMode(C_DEF.MODE_MENU);
				break;
			// ----------遊戲主選單-----------
			case C_DEF.MODE_MENU:
				c_SceneMenu.GameMain();
				break;
			// ----------故事模式------------
			case C_DEF.MODE_STORY:
				// Story and endless play share one run scene; only g_PlayMode, set just before the
				// call, tells them apart.
				C_Global.g_PlayMode = C_DEF.PLAY_LEVEL;
				c_SceneRun.GameMain();
				break;
			// ----------生存模式------------
			case C_DEF.MODE_ENDLESS:
				C_Global.g_PlayMode = C_DEF.PLAY_ENDLESS;
				c_SceneRun.GameMain();
				break;
			// ----------積分場景------------
			case C_DEF.MODE_SCORES:
				c_SceneScores.GameMain();
				// 改變遊戲狀態
				C_PUB.setGameMode(C_DEF.MODE_MENU);
				break;
			// ----------關卡選取------------
			case C_DEF.MODE_LEVELSEL:
				c_SceneLevelSel.GameMain();
				break;
			// ----------商店------------
			case C_DEF.MODE_SHOP:
				c_SceneShop.GameMain();
				break;
			// ----------離開遊戲------------
			case C_DEF.MODE_EXIT:
				// 儲存資料
				C_Save.UpdataData();
				// 結束旗標
				m_isRun = false;
				// Data is saved before the flag clears; this pass still runs MsgLoop and WaitBLK
				// before the loop ends.
				break;
			// ----------說明場景------------
			case C_DEF.MODE_HELP:
				c_SceneHelp.GameMain();
				break;
			// ----------發生例外狀況------------
			default:
				// An unknown mode draws nothing but still reaches MsgLoop, so a later MSG_MODE
				// message can move the game on.
				break;
			}
			// Runs after the scene returns, so a mode message the scene sent on leaving, such as
			// the help scene's MODE_MENU, takes effect before the next dispatch.
			MsgLoop();
			C_OPhoneApp.cLib.WaitBLK();
		}
	}

	// 訊息回收
	private void MsgLoop() {
		// 訊息回收
		int MSGCount = C_OPhoneApp.cLib.getMessageMgr()
				.GetMessageQueueLength();
		// Only MSG_MODE messages are acted on; if several arrive in one pass, the last one read
		// sets the mode.
		for (int i = 0; i < MSGCount; i++) {
			C_MSG Msg = C_OPhoneApp.cLib.getMessageMgr().GetMessageQueue(i);
			int param = Msg.GetwParam();
			switch (Msg.GetMsgMessage()) {
			// 切換GameMode
			case C_DEF.MSG_MODE:
				C_PUB.setGameMode(param);
				break;
			}
		}
		// The whole queue is emptied, other message kinds included, so each message is applied at
		// most once.
		C_OPhoneApp.cLib.getMessageMgr().RemoveAllMsgQueue();
	}

	// 釋放資源
	public void freeResouce() {
		C_OPhoneApp.cLib.getGameCanvas().FreeAllACT();
		C_OPhoneApp.cLib.getGameCanvas().ViewDark(16);
	}

	// 觸控設定
	public boolean onTouchEvent(MotionEvent evt, int X, int Y) {
		// Touch actions go to the engine input with the given coordinates; other actions are
		// ignored, and true is always returned.
		switch (evt.getAction()) {
		case MotionEvent.ACTION_DOWN:
			C_OPhoneApp.cLib.getInput().SetTouchDown(X, Y);
			break;
		case MotionEvent.ACTION_MOVE:
			C_OPhoneApp.cLib.getInput().SetTouchMove(X, Y);
			break;
		case MotionEvent.ACTION_UP:
			C_OPhoneApp.cLib.getInput().SetTouchUp(X, Y);
			break;
		default:
			break;
		}
		return true;
	}

	// 按鍵動作，按下
	public boolean onKeyDown(int keyCode) {
		// System keys return false so Android handles them; volume up and down call
		// SetSystemVolume with 0 and 1 and are consumed; every other key goes to the engine input.
		boolean handled = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_CAMERA:
		case KeyEvent.KEYCODE_CALL:
		case KeyEvent.KEYCODE_ENDCALL:
		case KeyEvent.KEYCODE_MENU:
		case KeyEvent.KEYCODE_HOME:
			handled = false;
			break;
		// 音量鍵
		case KeyEvent.KEYCODE_VOLUME_UP:
			C_OPhoneApp.cLib.getMediaManager().SetSystemVolume(0);
			break;
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			C_OPhoneApp.cLib.getMediaManager().SetSystemVolume(1);
			break;
		default:
			C_OPhoneApp.cLib.getInput().onKeyDown(keyCode);
			break;
		}
		return handled;
	}

	// 按鍵動作，放開
	public boolean onKeyUp(int keyCode) {
		// Unlike onKeyDown, the volume keys are also returned unhandled on release, and only keys
		// outside this list reach the engine's onKeyUp.
		boolean handled = true;
		switch (keyCode) {
		case KeyEvent.KEYCODE_CAMERA:
		case KeyEvent.KEYCODE_CALL:
		case KeyEvent.KEYCODE_ENDCALL:
		case KeyEvent.KEYCODE_VOLUME_DOWN:
		case KeyEvent.KEYCODE_VOLUME_UP:
		case KeyEvent.KEYCODE_MENU:
		case KeyEvent.KEYCODE_HOME:
			handled = false;
			break;
		default:
			C_OPhoneApp.cLib.getInput().onKeyUp(keyCode);
			break;
		}
		return handled;
	}

}
