/*
 * Runs the level select scene as a state machine on C_Global.g_GameState. The first menu is a
 * five-page strip swiped horizontally that snaps to 320-pixel pages; tapping an unlocked page's
 * icon zooms into the second menu, a 5 by 3 grid of that scene's stages. Tapping an unlocked stage
 * blinks it, then stores g_GameStage and posts MODE_STORY; back reverses the zoom or posts
 * MODE_MENU. After the state code each frame, the back button, the scene index taken from m_Cur_X
 * and any pending button are handled.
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

public class C_SceneLevelSel {

	// ****************************************
	// 常數型
	// ****************************************
	private static final int BACKBTN_X = 270; // 介面X軸座標
	private static final int BACKBTN_Y = 426; // 介面Y軸座標

	/**
	 * m_Cur_X places page i in the centre when it equals i*320; these bounds let a drag run 159
	 * pixels past page 0 or past page 4 (at 1280).
	 */
	private static final int SCREENSIDE_L = -159;	// 顯示左方界線
	private static final int SCREENSIDE_R = 1439;	// 顯示右方界線
	/**
	 * Snap speed after release: from 210 to target 320 takes 5 frames (234, 258, 282, 306, then
	 * 330 clamped to 320).
	 */
	private static final int SCREENMOVE = 24;		//每偵螢幕移動距離
	private static final int TOUCHMOVEMAX = 4;		// 觸控移動紀錄BUFF最大值

	private static final int ZOOM_1TO2_A = 0;		// 放大A值
	private static final int ZOOM_1TO2_B = 1;		// 放大B值
	private static final int ZOOM_2TO1_A = 2;		// 縮小A值
	private static final int ZOOM_2TO1_B = 3;		// 縮小B值
	private static final float ZOOM_RATE = 0.1f;	// 縮放比例

	// 常量陣列
	private static final int[] TouchMoveBuff = new int[TOUCHMOVEMAX];		// 觸控移動紀錄BUFF

	// 第一選單圖
	private static final int[] FirstMenuACTTitle = {
			R.drawable.act_levelsela03, R.drawable.act_levelsela05,
			R.drawable.act_levelsela07, R.drawable.act_levelselc00,
			R.drawable.act_levelseld00 };
	private static final int[][] FirstMenuACTIcon = {
			{ R.drawable.act_levelsela02, R.drawable.act_levelsela04,
					R.drawable.act_levelsela06, R.drawable.act_levelselc02,
					R.drawable.act_levelseld02 },
			{ R.drawable.act_levelsela08, R.drawable.act_levelsela08,
					R.drawable.act_levelsela08, R.drawable.act_levelsela08,
					R.drawable.act_levelsela08 } };

	// 第二選單圖
	private static final int[] LevelTitalTBL = { R.drawable.act_levelselb00,
			R.drawable.act_levelselb01, R.drawable.act_levelselb02,
			R.drawable.act_levelselc01, R.drawable.act_levelseld01 };

	/**
	 * In the second menu each stage icon slides from this centre to its grid cell as m_Posscale
	 * goes from 0 to 1.
	 */
	private static final int MENUICON_CENTER_X = 158; // 中心點X軸座標
	private static final int MENUICON_CENTER_Y = 244; // 中心點Y軸座標

	/**
	 * Grid cell (row j, column i) sits at x = 70 + 88i, y = 130 + 57j; row 4, column 2 is at (246,
	 * 358).
	 */
	private static final int MENUICON_BEGX = 70; // 第一個Level局圖開始X軸座標
	private static final int MENUICON_BEGY = 130; // 第一個Level局圖開始Y軸座標
	private static final int MENUICON_R = 5; // 局圖列數(縱向)
	private static final int MENUICON_C = 3; // 每列局圖數(橫向)
	private static final int MENUICON_H = 57; // Level局圖間距高
	private static final int MENUICON_W = 88; // Level局圖間距寬
	private static final int[] LevelIconTBL = { R.drawable.act_levelselb03,
			R.drawable.act_levelselb04, R.drawable.act_levelselb05,
			R.drawable.act_levelselc03, R.drawable.act_levelseld03 };

	private static final int[] LevelNumTBL = { R.drawable.act_levelselb08,
			R.drawable.act_levelselb09, R.drawable.act_levelselb0a,
			R.drawable.act_levelselb0b, R.drawable.act_levelselb0c,
			R.drawable.act_levelselb0d, R.drawable.act_levelselb0e,
			R.drawable.act_levelselb0f, R.drawable.act_levelselb10,
			R.drawable.act_levelselb11 };

	private static final int FIRSTMENUICON_Y = 240; // 第一選單顯示Y軸座標
	private static final int FIRSTMENUTITAL_Y = 70; // 第一選單標題顯示Y軸座標
	private static final int FIRSTMENUPAGE_Y = 360; // 第一選單分頁顯示Y軸座標

	private static final int SCREENNUM = 5; // 第一選單顯示張數

	// ****************************************
	// 屬性型
	// ****************************************
	private boolean m_isRun; // 執行旗標
	/**
	 * Sum of drag movement since touch down while the gesture still counts as a tap; beyond 16
	 * pixels either way it becomes a swipe.
	 */
	private int m_ClickArea; // 觸控判斷範圍
	private int m_Cur_X = 0; // 當前螢幕座標
	private int m_Tar_X = 0; // 目標局圖座標
	/**
	 * Effect step: 0 shrinks the first menu, 1 spreads the grid, 2 gathers the grid back, 3
	 * regrows the first menu.
	 */
	private int m_Process = 0; // 選單切換動畫步驟
	private float m_Iconscale = 1.0f; // 選單局圖放大倍數
	private float m_Posscale = 0.0f; // 選單位置
	private int m_Old_X = 0; // 舊的觸碰點
	private int m_New_X = 0; // 新的觸碰點
	private boolean m_IsTouch = false; // 觸控旗標
	private boolean m_IsClick = false; // 點擊旗標

	private int m_LevelIconRunTime = 0; // 局圖閃爍時間
	private int m_LevelIconRow = 0; // 選定局圖行座標
	private int m_LevelIconCol = 0; // 選定局圖列座標

	// ****************************************
	// 方法型
	// ****************************************
	// 初始

	private void Initialize() {
		// 初始變數
		m_isRun = true;
		// The strip starts on the page of the last visited scene, so scene 2 opens at 640 with no
		// snap motion.
		m_Tar_X = C_Global.g_SceneIdx * 320;
		m_Cur_X = m_Tar_X;
		m_Old_X = 0;
		m_New_X = 0;
		m_ClickArea = 0;
		m_LevelIconRunTime = 0;
		m_LevelIconRow = 0;
		m_LevelIconCol = 0;
		m_IsTouch = false;
		m_IsClick = false;

		C_Global.g_ExecBTN = -1;
		m_Process = 0;
		m_Iconscale = 1.0f;
		m_Posscale = 0.0f;
		// 設定狀態
		C_PUB.setGameState(C_DEF.STATE_LOADSCR);
	}

	public void GameMain() {
		// 程式初始
		Initialize();
		// 播放音樂
		C_Media.PlayMenuMusic();
		// 讀取資源
		C_PUB.LoadLevelSelRes();
		
		// 執行ROUTINE
		while (m_isRun) {
			// 清除精靈
			ClearACT();
			// 讀取輸入
			ReadTouch();
			// 系統主程式
			switch (C_Global.g_GameState) {
			// ----------Fade In------
			case C_DEF.STATE_LOADSCR:
				// 顯示背景
				C_OPhoneApp.cLib.getGameCanvas().LoadText(
						R.drawable.scr_levelsel, 0, 0);
				// 背景淡入
				C_OPhoneApp.cLib.ViewOpen(64);
				// 設定狀態
				C_PUB.setGameState(C_DEF.STATE_MENUFIRST);
				break;
			// ----------進行第一選單------------
			case C_DEF.STATE_MENUFIRST:
				// 選單控制
				FirstMenuCtrl();
				// 選單顯示
				FirstMenuShow();
				break;
			// ----------進行第二選單------------
			case C_DEF.STATE_MENUSECOND:
				// 進行局圖閃爍控制
				SecondMenuCtrl();
				// 局圖顯示
				SecondMenuShow();
				break;
			// ----------進行選單效果------------
			case C_DEF.STATE_SCENEEFF:
				// 進行效果切換
				MenuEffMain();
				break;
			// ----------離開關卡選取------------
			case C_DEF.STATE_EXIT:
				m_isRun = false;
				break;
			// ----------發生例外狀況------------
			default:
				break;
			}

			// 按鈕偵測
			BackBTN();
			// 確定螢幕位置
			getSceneIdx();
			// 執行按鈕
			ExecutionBTN();
			// The back button, scene index and pending button run after the state code each frame,
			// so g_SceneIdx follows the strip during a swipe and the second menu reads the page
			// that was open.
			C_OPhoneApp.cLib.WaitBLK();
		}
		// 淡出
		C_OPhoneApp.cLib.ViewDark(64);

		// 釋放資源
		C_PUB.ReleaseLevelSelRes();
	}

	// 讀取輸入
	private void ReadTouch() {
		C_OPhoneApp.cLib.getInput().ReadTouch(); // 讀取輸入
		C_OPhoneApp.cLib.getInput().ReadKeyBoard(); // 讀取輸入
		if (C_OPhoneApp.cLib.getInput().CHKUpKey(KeyEvent.KEYCODE_BACK))
			C_PUB.ExecBTN(C_DEF.BTN_BACK);
	}

	// 處理ACT
	private void ClearACT() {
		C_OPhoneApp.cLib.getGameCanvas().ClearACT();
	}

	// 執行按鈕
	private void ExecutionBTN() {
		// Code 14 is queued by FirstMenuCtrl when a locked page is tapped; it shows the pause
		// screen and help card 12 and drops the pending tap.
		switch (C_Global.g_ExecBTN) {
		// -------HELP-------
		case 14:
			C_PUB.showPauseSCR();
			C_Help.HelpCard(12);
			m_IsClick = false;
			break;
		// -------返回按鈕-------
		case C_DEF.BTN_BACK:
			ExecBackBTN();
			break;
		}
		C_Global.g_ExecBTN = -1;
	}

	// 確定螢幕位置
	private void getSceneIdx() {
		// The same page as FirstMenuCtrl's Page, so a strip resting between pages opens the page
		// that was tapped; for example, 300 gives scene 1.
		C_Global.g_SceneIdx = (m_Cur_X + 160) / 320;
		// Before the modulo the value is 0 to 4 within the strip bounds: -159 gives 0 and 1439
		// gives 4.
		C_Global.g_SceneIdx %= C_DEF.MAXSCENE;
	}

	// 設定選單切換效果
	// InActive = true，第一選單切換至第二選單
	// InActive = false，第二選單切換回第一選單
	private void setSceneEff(boolean InActive) {
		// Going in starts at step 0 with the first menu full size; going back starts at step 2
		// with the grid fully spread.
		if (InActive) {
			m_Process = 0;
			m_Iconscale = 1.0f;
			m_Posscale = 0.0f;
		} else {
			m_Process = 2;
			m_Iconscale = 0.0f;
			m_Posscale = 1.0f;
		}
		C_PUB.setGameState(C_DEF.STATE_SCENEEFF);
	}

	// 進行選單效果
	private void MenuEffMain() {
		// Each frame draws one menu and steps its scale by 0.1; past a bound it moves on, and the
		// clamps below pin both scales to 0..1, so 0.05 minus 0.1 moves to step 1 and is held at
		// 0.
		switch (m_Process) {
		case 0:
			// 顯示第一選單
			FirstMenuShow();
			// 第一選單逐漸縮小消失
			m_Iconscale -= ZOOM_RATE;
			if (m_Iconscale < 0)
				m_Process = 1;
			break;
		case 1:
			// 顯示第二選單
			SecondMenuShow();
			// 第二選單逐漸出現
			m_Posscale += ZOOM_RATE;
			if (m_Posscale > 1.0f) {
				// 設定選單
				C_PUB.setGameState(C_DEF.STATE_MENUSECOND);
			}
			break;
		case 2:
			// 顯示第二選單
			SecondMenuShow();
			m_Posscale -= ZOOM_RATE;
			if (m_Posscale < 0.0f)
				m_Process = 3;
			break;
		case 3:
			// 顯示第一選單
			FirstMenuShow();
			m_Iconscale += ZOOM_RATE;
			if (m_Iconscale > 1.0f)
				C_PUB.setGameState(C_DEF.STATE_MENUFIRST);
			break;
		}
		if (m_Posscale > 1.0f)
			m_Posscale = 1.0f;
		if (m_Posscale < 0.0f)
			m_Posscale = 0.0f;
		if (m_Iconscale > 1.0f)
			m_Iconscale = 1.0f;
		if (m_Iconscale < 0.0f)
			m_Iconscale = 0.0f;
	}

	// 按鈕執行
	private void BackBTN() {
		// 返回按鈕
		if (C_PUB.BTNFun(C_DEF.BTN_BACK,
				R.drawable.act_btn02, R.drawable.act_btn03, BACKBTN_X, BACKBTN_Y
						+ C_Global.g_ACTOffset_Y, 3)) {
			ExecBackBTN();
		}
	}

	// 返回按鈕執行
	private void ExecBackBTN() {
		// 回主選單
		if (C_Global.g_GameState == C_DEF.STATE_MENUFIRST) {
			m_isRun = false;
			// 回傳訊息
			C_OPhoneApp.cLib.getMessageMgr().SendMessage(0, C_DEF.MSG_MODE, C_DEF.MODE_MENU);
		}
		// 回第一選單
		if (C_Global.g_GameState == C_DEF.STATE_MENUSECOND)
			setSceneEff(false);
	}

	// 取得GameStage
	private int getGameStage(int SceneIdx, int row, int col) {
		// Fifteen stages per scene counted row by row: scene 1, row 2, column 1 gives 15 + 6 + 1 =
		// 22.
		return SceneIdx * (MENUICON_C * MENUICON_R) + row * MENUICON_C + col;
	}

	// 取得是否已過關
	private boolean IsPlayStage(int Stage) {
		return (Stage <= C_Save.g_PlayedStage);
	}

	// 第一選單控制
	private void FirstMenuCtrl() {
		// 按壓點處理
		if (C_OPhoneApp.cLib.getInput().CHKTouchDown()) {
			// 取得觸碰點
			m_New_X = C_OPhoneApp.cLib.getInput().GetTouchDownX();
			// 初始觸碰點
			m_Old_X = m_New_X;
			// 開啟觸控旗標
			m_IsTouch = true;
			// 開啟判斷旗標
			m_IsClick = true;
			// 初始判斷範圍
			m_ClickArea = 0;
			// 初始觸控移動紀錄BUFF
			InitTouchMoveBuff(m_New_X);
		}
		// 移動點處理
		if (C_OPhoneApp.cLib.getInput().CHKTouchMove()) {
			// 取得觸碰點
			m_New_X = C_OPhoneApp.cLib.getInput().GetTouchMoveX();
			// 紀錄觸控移動紀錄BUFF
			AddTouchMoveBuff(m_New_X);
		}
		// 放開點處理
		if (C_OPhoneApp.cLib.getInput().CHKTouchUp()) {
			// A release that comes after the gesture turned into a swipe does not select the page.
			m_IsTouch = false;
			if (m_IsClick) {
				int Touch_X = 0;
				int Touch_Y = 0;
				Touch_X = C_OPhoneApp.cLib.getInput().GetTouchUpX();
				Touch_Y = C_OPhoneApp.cLib.getInput().GetTouchUpY();
				// The tap must land on the page icon sprite centred at (160, 240); the page is
				// taken from m_Cur_X the same way getSceneIdx does.
				if (C_OPhoneApp.cLib.getGameCanvas().CHKACTTouch(Touch_X,
						Touch_Y, 2, 2, 2, 2,
						R.drawable.act_levelsela02, 160,
						FIRSTMENUICON_Y)) {
					// 取得第幾頁
					int Page = (m_Cur_X + 160) / 320;
					// 進行轉換
					if (BiglockIsOpen(Page)) {
						C_Media.PlaySound(1);
						setSceneEff(true);
					} else {
						C_Media.PlaySound(24);
						C_Global.g_ExecBTN = 14;
					}

				}
			}
		}
		if (m_IsTouch) {

			if (m_IsClick) {
				// While still a tap the strip stays put and only the travel is summed; once it
				// exceeds 16 pixels the strip follows the finger frame by frame.
				m_ClickArea += m_Old_X - m_New_X;
				if (Math.abs(m_ClickArea) > 16)
					// 關閉判斷旗標
					m_IsClick = false;
			} else {
				m_Cur_X += m_Old_X - m_New_X;
				if (m_Cur_X < SCREENSIDE_L)
					m_Cur_X = SCREENSIDE_L;
				if (m_Cur_X > SCREENSIDE_R)
					m_Cur_X = SCREENSIDE_R;
			}
			// Target is the page under the screen centre plus the recent flick: m_Cur_X 100 with
			// no flick gives 260, which rounds down to page 0 at 0, while a flick of 80 gives 340,
			// page 1 at 320.
			m_Tar_X = m_Cur_X + 160 + GetTouchMoveVal();
			if (m_Tar_X < SCREENSIDE_L)
				m_Tar_X = SCREENSIDE_L;
			if (m_Tar_X > SCREENSIDE_R)
				m_Tar_X = SCREENSIDE_R;
			// Division truncates toward zero, so a target clamped to -159 becomes 0 and one
			// clamped to 1439 becomes 1280.
			m_Tar_X = (m_Tar_X / 320) * 320;
		} else {
			// After release the strip moves 24 pixels a frame toward the target without
			// overshooting it.
			if (m_Cur_X != m_Tar_X) {
				if (m_Cur_X > m_Tar_X) {
					m_Cur_X -= SCREENMOVE;
					if (m_Cur_X < m_Tar_X)
						m_Cur_X = m_Tar_X;
				} else {
					m_Cur_X += SCREENMOVE;
					if (m_Cur_X > m_Tar_X)
						m_Cur_X = m_Tar_X;
				}
			}
		}
		// Saved every frame so the next frame's delta covers one frame only; with no move event
		// the delta is 0.
		m_Old_X = m_New_X;
	}

	// 初始觸控移動紀錄BUFF
	private void InitTouchMoveBuff(int Val) {
		for (int i = 0; i < TOUCHMOVEMAX; i++)
			TouchMoveBuff[i] = Val;
	}

	// 加入觸控移動紀錄BUFF
	private void AddTouchMoveBuff(int Val) {
		// 搬移紀錄
		for (int i = 0; i < (TOUCHMOVEMAX - 1); i++) {
			int Idx = (TOUCHMOVEMAX - 1) - i;
			TouchMoveBuff[Idx] = TouchMoveBuff[Idx - 1];
		}
		// 加入新紀錄
		TouchMoveBuff[0] = Val;
	}

	// 計算觸控移動紀錄BUFF差
	private int GetTouchMoveVal() {
		// Oldest minus newest, so a finger moving left, which decreases x, gives a positive value
		// that pushes the target to later pages.
		return TouchMoveBuff[TOUCHMOVEMAX - 1] - TouchMoveBuff[0];
	}

	// 第一選單顯示
	private void FirstMenuShow() {
		for (int i = 0; i < SCREENNUM; i++) {
			// Page i sits at screen x i*320 + 160 - m_Cur_X; with m_Cur_X 320, page 1 is at 160.
			// Titles whose centre is left of x 0 are skipped, icons are always drawn.
			int XVal = i * 320 + 160 - m_Cur_X;
			if (XVal >= 0) {
				C_OPhoneApp.cLib.getGameCanvas().WriteSprite(
						FirstMenuACTTitle[i], XVal, FIRSTMENUTITAL_Y,
						3, 0.0f, m_Iconscale);
			}
			C_OPhoneApp.cLib.getGameCanvas().WriteSprite(
					FirstMenuACTIcon[0][i], XVal, FIRSTMENUICON_Y,
					3, 0.0f, m_Iconscale);
			if (!BiglockIsOpen(i))
				C_OPhoneApp.cLib.getGameCanvas().WriteSprite(
						FirstMenuACTIcon[1][i], XVal, FIRSTMENUICON_Y,
						3, 0.0f, m_Iconscale);
		}
		// 顯示分頁
		int Page = (m_Cur_X + 160) / 320;
		for(int i=0;i<SCREENNUM;i++){
			if (Page == i) {
				C_OPhoneApp.cLib.getGameCanvas().WriteSprite(
						R.drawable.act_helpa05, 110 + 10 + 20 * i,
						FIRSTMENUPAGE_Y, 3);
			} else {
				C_OPhoneApp.cLib.getGameCanvas().WriteSprite(
						R.drawable.act_helpa06, 110 + 10 + 20 * i,
						FIRSTMENUPAGE_Y, 3);
			}
		}
	}

	// 該頁第一關是否已開放
	private boolean BiglockIsOpen(int Page) {
		if (Page == C_DEF.MAXSCENE)
			return false;
		// A page opens when its first stage is open: page 2 needs g_PlayedStage of at least 30.
		return IsPlayStage(Page * (MENUICON_C * MENUICON_R));
	}

	// 進行第二選單
	private void SecondMenuCtrl() {

		// Touches are tested only when no blink is running, against each icon at the same
		// interpolated place SecondMenuShow draws it.
		if (m_LevelIconRunTime == 0) {
			int Idx = 0;

			// 判斷觸控局圖
			for (int j = 0; j < MENUICON_R; j++)
				for (int i = 0; i < MENUICON_C; i++) {
					Idx++;
					int Beg_X = MENUICON_CENTER_X;
					int Beg_Y = MENUICON_CENTER_Y;
					int End_X = i * MENUICON_W + MENUICON_BEGX;
					int End_Y = j * MENUICON_H + MENUICON_BEGY;
					int Show_X = (int) (Beg_X + (End_X - Beg_X) * m_Posscale);
					int Show_Y = (int) (Beg_Y + (End_Y - Beg_Y) * m_Posscale);
					if (C_PUB.chkTouchDown(
							LevelIconTBL[C_Global.g_SceneIdx], Show_X,
							Show_Y)) {
						m_LevelIconCol = i;
						m_LevelIconRow = j;
						m_LevelIconRunTime = 8;
						// 判斷是否解鎖
						int Stage = getGameStage(C_Global.g_SceneIdx, j, i);
						if (!IsPlayStage(Stage)) {
							C_Media.PlaySound(24);
							return;
						} else {
							C_Media.PlaySound(1);
							return;
						}
					}
				}

		} else {
			// 圖標閃爍
			if ((m_LevelIconRunTime % 4) > 2) {
				C_OPhoneApp.cLib.getGameCanvas().WriteSprite(
						R.drawable.act_levelselb07, m_LevelIconCol
								* MENUICON_W + MENUICON_BEGX, m_LevelIconRow
								* MENUICON_H + MENUICON_BEGY, 4);
			}
			m_LevelIconRunTime--;
			if (m_LevelIconRunTime == 0) {
				int Stage = getGameStage(C_Global.g_SceneIdx, m_LevelIconRow,
						m_LevelIconCol);
				if (IsPlayStage(Stage)) {
					// 跳出
					m_isRun = false;
					// 取得GameStage
					C_Global.g_GameStage = getGameStage(C_Global.g_SceneIdx,
							m_LevelIconRow, m_LevelIconCol);
					// 回傳訊息
					C_OPhoneApp.cLib.getMessageMgr().SendMessage(0, C_DEF.MSG_MODE, C_DEF.MODE_STORY);
				}
			}
		}

	}

	// 第二選單顯示
	private void SecondMenuShow() {

		// print Title
		C_OPhoneApp.cLib.getGameCanvas().WriteSprite(
				LevelTitalTBL[C_Global.g_SceneIdx], 160, 60,
				3, 0.0f, m_Posscale);

		int Idx = 0;
		// print 每局圖
		for (int j = 0; j < MENUICON_R; j++)
			for (int i = 0; i < MENUICON_C; i++) {
				Idx++;
				int Beg_X = MENUICON_CENTER_X;
				int Beg_Y = MENUICON_CENTER_Y;
				int End_X = i * MENUICON_W + MENUICON_BEGX;
				int End_Y = j * MENUICON_H + MENUICON_BEGY;
				// Linear blend from centre to cell: at m_Posscale 0.5, row 0 column 0 is drawn at
				// (114, 187).
				int Show_X = (int) (Beg_X + (End_X - Beg_X) * m_Posscale);
				int Show_Y = (int) (Beg_Y + (End_Y - Beg_Y) * m_Posscale);
				int Stage = getGameStage(C_Global.g_SceneIdx, j, i);
				// 判斷是否解鎖
				if (IsPlayStage(Stage)) {
					C_OPhoneApp.cLib.getGameCanvas().WriteSprite(
							LevelIconTBL[C_Global.g_SceneIdx],
							Show_X, Show_Y, 3);
					// Idx counts cells row by row from 1, so the number shown is the stage within
					// the scene plus 1.
					C_PUB.ShowNum(Idx, Show_X, Show_Y, 16, 1, C_DEF.ALIGN_MID,
							LevelNumTBL, 3);
				} else {
					C_OPhoneApp.cLib.getGameCanvas().WriteSprite(
							R.drawable.act_levelselb06, Show_X,
							Show_Y, 3);
				}

			}
	}

}
