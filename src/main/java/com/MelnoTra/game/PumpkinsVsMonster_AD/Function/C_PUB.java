/*
 * Shared helpers for the scenes: state setters, number drawing from digit sprite tables, a
 * per-frame button routine, sound and music toggles that save at once, store pages opened by
 * Android view intents, sprite groups loaded and freed together, and a screen-shake countdown.
 * BTNFun keeps the single pressed button in static fields, so it must be called every frame with
 * the same ID, art and position until the press ends.
 */
package com.MelnoTra.game.PumpkinsVsMonster_AD.Function;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

import com.MelnoTra.game.PumpkinsVsMonster_AD.C_OPhoneApp;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Data.C_DEF;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Data.C_Global;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Data.C_Save;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Media.C_Media;
import com.MelnoTra.game.PumpkinsVsMonster_AD.R;

///////////////////////////////////////////////////////////////////////////
//公用函数
public class C_PUB {
	private final static String MOREURL = "market://search?q=pub:MelnoTra";	// 更多游戏, 也是推荐页
	/**
	 * BTNFun counts g_BTNRuntime down from this: the touch frame draws the up sprite, the next
	 * four draw the pressed one, and the fourth of those returns true.
	 */
	private final static int BTNDLY = 4;		// 按钮按下显示的帧数

	// 震屏位移 {X, Y}, 由后往前读
	private final static int[][] DASHTBL = {
		{0, 0}, {1, -1}, {-2, 1}, {2, -2}, {-3, 2}, {3, -3}, {-4, 3}, {4, -4}
	};

	private final static int[] SHOPRESTBL = {
		R.drawable.act_shopa00, R.drawable.act_shopa01, R.drawable.act_shopa02, R.drawable.act_shopa03,
		R.drawable.act_shopa04, R.drawable.act_shopa05, R.drawable.act_shopa06, R.drawable.act_shopa07,
		R.drawable.act_shopa08, R.drawable.act_shopa09, R.drawable.act_shopa0a, R.drawable.act_shopa0b,
		R.drawable.act_shopa0c, R.drawable.act_shopa0d, R.drawable.act_shopa0e, R.drawable.act_shopa0f,
		R.drawable.act_shopa10, R.drawable.act_shopa11, R.drawable.act_shopa12, R.drawable.act_shopa13,
		R.drawable.act_shopa14, R.drawable.act_shopa15, R.drawable.act_shopa16, R.drawable.act_shopa17,
		R.drawable.act_shopa18, R.drawable.act_shopa19, R.drawable.act_shopa1a,
		R.drawable.act_shopb00, R.drawable.act_shopb01, R.drawable.act_shopb02, R.drawable.act_shopb03,
		R.drawable.act_shopb04, R.drawable.act_shopb05, R.drawable.act_shopb06, R.drawable.act_shopb07,
		R.drawable.act_shopb08
	};

	private final static int[] LEVELSELRESTBL = {
		R.drawable.act_levelsela02, R.drawable.act_levelsela03, R.drawable.act_levelsela04,
		R.drawable.act_levelsela05, R.drawable.act_levelsela06, R.drawable.act_levelsela07,
		R.drawable.act_levelsela08, R.drawable.act_levelselb00, R.drawable.act_levelselb01,
		R.drawable.act_levelselb02, R.drawable.act_levelselb03, R.drawable.act_levelselb04,
		R.drawable.act_levelselb05, R.drawable.act_levelselb06, R.drawable.act_levelselb07,
		R.drawable.act_levelselb08, R.drawable.act_levelselb09, R.drawable.act_levelselb0a,
		R.drawable.act_levelselb0b, R.drawable.act_levelselb0c, R.drawable.act_levelselb0d,
		R.drawable.act_levelselb0e, R.drawable.act_levelselb0f, R.drawable.act_levelselb10,
		R.drawable.act_levelselb11, R.drawable.act_levelselc00, R.drawable.act_levelselc01,
		R.drawable.act_levelselc02, R.drawable.act_levelselc03, R.drawable.act_levelseld00,
		R.drawable.act_levelseld01, R.drawable.act_levelseld02, R.drawable.act_levelseld03
	};

	// Boss关 (每场景最后一关) 的Boss召唤特效
	private final static int[] BOSSRESTBL = {
		R.drawable.act_bossbeff00, R.drawable.act_bossbeff01, R.drawable.act_bossbeff02,
		R.drawable.act_bossbeff03, R.drawable.act_bossbeff04, R.drawable.act_bossbeff05,
		R.drawable.act_bossbeff06, R.drawable.act_bossbeff07, R.drawable.act_bossbeff08,
		R.drawable.act_bossbeff09
	};

	// 按下中的按钮: 图, 位置与上次画出的帧 (同一编号的两个按钮不会同时触发)
	private static int m_BTNAct, m_BTNX, m_BTNY, m_BTNVBL;

	public static void setGameMode(int Mode) {
		C_Global.g_GameMode = Mode;
	}

	public static void setGameState(int State) {
		C_Global.g_GameState = State;
	}

	public static int Random(int Num) {
		return C_Global.m_random.nextInt(Num);
	}

	public static void ShowNum(int Num, int X, int Y, int Step, int MinDigits, int Align, int[] DigitTBL, int Layer) {
		DrawNum(Num, X, Y, Step, MinDigits, Align, DigitTBL, Layer, 0.0f, 1.0f, false);
	}

	public static void ShowNumScale(int Num, int X, int Y, int Step, int MinDigits, int Align, int[] DigitTBL, int Layer, float Rot, float Scale) {
		DrawNum(Num, X, Y, (int) (Step * Scale), MinDigits, Align, DigitTBL, Layer, Rot, Scale, true);
	}

	// X 为第一位 (ALIGN_LEFT), 最后一位 (ALIGN_RIGHT) 或中心 (ALIGN_MID); 不足 MinDigits 位补0
	private static void DrawNum(int Num, int X, int Y, int Step, int MinDigits, int Align, int[] DigitTBL, int Layer, float Rot, float Scale, boolean Zoom) {
		// Counts digits by repeated division: 305 gives 30, then 3, then 0, so Len is 3; zero
		// still counts as one digit.
		int Len = 1;
		for (int v = Num / 10; v > 0; v /= 10) Len++;
		if (Len < MinDigits) Len = MinDigits;
		// X is moved to the first digit: right alignment puts the last digit at X, and three
		// centred digits with Step 14 run from X - 14 to X + 14.
		if (Align == C_DEF.ALIGN_RIGHT) X -= (Len - 1) * Step;
		else if (Align == C_DEF.ALIGN_MID) X -= (Len - 1) * Step / 2;
		// Draws from the rightmost digit leftwards, taking Num % 10 and dividing each pass; once
		// Num reaches 0 the padding positions draw DigitTBL[0].
		for (int i = Len - 1; i >= 0; i--) {
			int Act = DigitTBL[Num % 10];
			if (Zoom) C_OPhoneApp.cLib.getGameCanvas().WriteSprite(Act, X + i * Step, Y, Layer, Rot, Scale);
			else C_OPhoneApp.cLib.getGameCanvas().WriteSprite(Act, X + i * Step, Y, Layer);
			Num /= 10;
		}
	}

	/**
	 * Draws a button (ActDown while pressed). A touch-down on ActUp starts a press of BTNDLY frames
	 * (sound 1); true once when that press ends, or at once when ExecBTN(ID) queued this ID.
	 * A press not drawn on the next frame (its scene has ended) is dropped.
	 */
	public static boolean BTNFun(int ID, int ActUp, int ActDown, int X, int Y, int Layer) {
		int VBL = C_OPhoneApp.cLib.getVBLCount();
		// A queued ExecBTN fires before anything is drawn, so the button is not drawn on that
		// frame, and the queue is cleared so it fires once.
		if (C_Global.g_ExecBTN == ID) {
			C_Global.g_ExecBTN = -1;
			return true;
		}
		// A press continues only for the same ID, art and position drawn on this frame or the
		// last; art and position tell apart buttons sharing an ID, and a press not redrawn for a
		// frame falls through to the up state.
		if (C_Global.g_BTNFlag == ID && m_BTNAct == ActUp && m_BTNX == X && m_BTNY == Y && VBL - m_BTNVBL <= 1) {
			m_BTNVBL = VBL;
			C_OPhoneApp.cLib.getGameCanvas().WriteSprite(ActDown, X, Y, Layer);
			// Starting at BTNDLY (4), the first three pressed frames leave 3, 2, 1 and return
			// false; the fourth reaches 0 and falls through.
			if (--C_Global.g_BTNRuntime > 0) return false;
			C_Global.g_BTNFlag = -1;
			return true;
		}
		C_OPhoneApp.cLib.getGameCanvas().WriteSprite(ActUp, X, Y, Layer);
		// A new touch-down overwrites the static press state, so starting a press on one button
		// drops any press of another.
		if (chkTouchDown(ActUp, X, Y)) {
			C_Global.g_BTNFlag = ID;
			C_Global.g_BTNRuntime = BTNDLY;
			m_BTNAct = ActUp;
			m_BTNX = X;
			m_BTNY = Y;
			m_BTNVBL = VBL;
			C_Media.PlaySound(1);
		}
		return false;
	}

	public static void ExecBTN(int ID) {
		C_Global.g_ExecBTN = ID;
	}

	/**
	 * True only on a frame with a touch-down whose point hits sprite Act drawn at X, Y;
	 * C_EVTMenuBTN uses it as well.
	 */
	public static boolean chkTouchDown(int Act, int X, int Y) {
		return C_OPhoneApp.cLib.getInput().CHKTouchDown()
				&& C_OPhoneApp.cLib.getGameCanvas().CHKACTTouch(C_OPhoneApp.cLib.getInput().GetTouchDownX(),
						C_OPhoneApp.cLib.getInput().GetTouchDownY(), 2, 2, 2, 2, Act, X, Y);
	}

	// 卡片下的暗幕
	public static void showPauseSCR() {
		C_OPhoneApp.cLib.getGameCanvas().WriteSprite(R.drawable.act_pausescr00, 160, 240, 5);
	}

	public static void setSoundStatus() {
		C_Save.g_isSound = !C_Save.g_isSound;
		C_Save.UpdataData();
	}

	public static void setMusicStatus() {
		C_Save.g_isMusic = !C_Save.g_isMusic;
		C_Save.UpdataData();
		// Turning music on picks the game track in story or endless mode and the menu track
		// otherwise; C_Media skips a restart when that track is already playing.
		if (!C_Save.g_isMusic) C_Media.StopMusic();
		else if (C_Global.g_GameMode == C_DEF.MODE_STORY || C_Global.g_GameMode == C_DEF.MODE_ENDLESS) C_Media.PlayGameMusic();
		else C_Media.PlayMenuMusic();
	}

	public static void To_More() {
		OpenURL(MOREURL);
	}

	public static void Rate() {
		OpenURL("market://details?id=" + C_OPhoneApp.cLib.GetActivity().getPackageName());
	}

	// 推荐游戏: C_Featured has just set the saved flag
	public static void AD() {
		// Saves before opening the page, so the flag set by C_Featured is stored first.
		C_Save.UpdataData();
		OpenURL(MOREURL);
	}

	private static void OpenURL(String Url) {
		try {
			// If no installed app handles the intent, Android throws ActivityNotFoundException; it
			// is caught and the tap does nothing.
			C_OPhoneApp.cLib.GetActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(Url)));
		} catch (ActivityNotFoundException e) {
		}
	}

	private static void LoadRes(int[] Tbl, boolean Load) {
		for (int Act : Tbl) {
			if (Load) C_OPhoneApp.cLib.getGameCanvas().LoadACT(Act);
			else C_OPhoneApp.cLib.getGameCanvas().FreeACT(Act);
		}
	}

	public static void LoadShopRes() {
		LoadRes(SHOPRESTBL, true);
	}

	public static void ReleaseShopRes() {
		LoadRes(SHOPRESTBL, false);
	}

	public static void LoadLevelSelRes() {
		LoadRes(LEVELSELRESTBL, true);
	}

	public static void ReleaseLevelSelRes() {
		LoadRes(LEVELSELRESTBL, false);
	}

	public static void LoadBossRes() {
		// Boss effects load only in level play on the last stage of a scene, where Stage %
		// MAXGAMELEVEL equals MAXGAMELEVEL - 1.
		if (C_Global.g_PlayMode == C_DEF.PLAY_LEVEL && C_Global.g_GameStage % C_DEF.MAXGAMELEVEL == C_DEF.MAXGAMELEVEL - 1) {
			LoadRes(BOSSRESTBL, true);
		}
	}

	public static void ReleaseBossRes(int Stage) {
		if (Stage % C_DEF.MAXGAMELEVEL == C_DEF.MAXGAMELEVEL - 1) {
			LoadRes(BOSSRESTBL, false);
		}
	}

	// 震屏: g_SceneDash_Idx 倒数期间移动场景
	public static void SceneDashCtrl() {
		// SetSceneDash sets the index to DASHTBL.length (8); each frame decrements before reading,
		// so offsets run from {4, -4} down to {0, 0} over eight frames.
		if (C_Global.g_SceneDash_Idx > 0) {
			C_Global.g_SceneDash_Idx--;
			C_Global.g_SceneDash_X = DASHTBL[C_Global.g_SceneDash_Idx][0];
			C_Global.g_SceneDash_Y = DASHTBL[C_Global.g_SceneDash_Idx][1];
		} else {
			C_Global.g_SceneDash_X = 0;
			C_Global.g_SceneDash_Y = 0;
		}
	}

	public static void SetSceneDash() {
		C_Global.g_SceneDash_Idx = DASHTBL.length;
		Vibrator.vibrate(200);
	}
}
