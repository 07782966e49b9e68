/*
 * Runs one play session of the game. GameMain builds fixed-size pools of arms, NPCs, buttons,
 * prizes, props, effects, bullets and bosses, then loops once per frame: it reads input, steps the
 * state machine held in C_Global.g_GameState, handles queued messages, and updates, collides and
 * draws every pool before waiting for the frame tick. Game-wide values live in C_Global and C_Save
 * and are shared with C_CtrlMain and the event classes. Those classes report back mostly by
 * sending messages that MsgLoop handles, rather than by calling this class. Initialize must run
 * before any other method, because they all index the pools it creates. The loop ends when
 * STATE_EXIT clears g_isRun; after that every pool is cleared and a mode-change message is sent.
 */
package com.MelnoTra.game.PumpkinsVsMonster_AD.Scene;

import android.view.KeyEvent;
import android.widget.RelativeLayout;

import com.MelnoTra.game.PumpkinsVsMonster_AD.C_OPhoneApp;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Data.C_DEF;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Data.C_Global;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Data.C_MapsData;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Data.C_Save;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Data.C_TBL;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Event.C_EVTArms;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Event.C_EVTBTN;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Event.C_EVTBoss;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Event.C_EVTBullet;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Event.C_EVTEff;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Event.C_EVTNPC;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Event.C_EVTPrise;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Event.C_EVTProp;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Function.C_CtrlMain;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Function.C_Featured;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Function.C_Finger;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Function.C_GameInfo;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Function.C_PUB;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Function.C_SafeWall;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Function.C_SortAct;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Media.C_Media;
import com.MelnoTra.game.PumpkinsVsMonster_AD.main;

import oms.GameEngine.C_MSG;

public class C_SceneRun {
	private C_CtrlMain c_CtrlMain = null;
	private C_EVTArms c_Arms = null;
	private C_EVTNPC c_NPC = null;
	private C_EVTBTN c_BTN = null;
	private C_EVTPrise c_Prise = null;
	private C_EVTProp c_Prop = null;
	private C_GameInfo c_GameInfo = null;
	private C_EVTEff c_Eff = null;
	private C_EVTBullet c_bullet = null;
	private C_SceneShop c_SceneShop = null;
	private C_EVTBoss c_Boss = null;

	/**
	 * Object pools allocated once in Initialize and reused for the whole session. A slot counts as
	 * live while its EVT.Valid is true, and EVTCLR resets it. Every loop in this class scans whole
	 * pools, whether or not the slots are live.
	 */
	private C_EVTBTN[] c_EVTBTN = null;
	private C_EVTArms[] c_EVTArms = null;
	private C_EVTNPC[] c_EVTNPC = null;
	private C_EVTPrise[] c_EVTPrise = null;
	private C_EVTProp[] c_EVTProp = null;
	private C_EVTEff[] c_EVTEff = null;
	private C_EVTBullet[] c_EVTBullet = null;
	private C_EVTBoss[] c_EVTBoss = null;

	/**
	 * Must be the first call of GameMain. It allocates all pools, hands the arm, NPC and boss
	 * pools to C_CtrlMain, and sets STATE_INIT so the first loop frame runs InitAgain.
	 */
	private void Initialize() {
		c_CtrlMain = new C_CtrlMain();
		c_Arms = new C_EVTArms();
		c_NPC = new C_EVTNPC();
		c_BTN = new C_EVTBTN();
		c_Prise = new C_EVTPrise();
		c_Prop = new C_EVTProp();
		c_GameInfo = new C_GameInfo();
		c_bullet = new C_EVTBullet();
		c_Eff = new C_EVTEff();
		c_SceneShop = new C_SceneShop();
		c_Boss = new C_EVTBoss();

		// Every loop in this class takes these pool sizes from C_DEF (50 arms, 70 NPCs, 6 buttons, 20
		// prizes, 15 props, 10 effects, 10 bullets, 2 bosses), so a size is changed in its
		// EVT_MAX* constant alone.
		c_EVTArms = new C_EVTArms[C_DEF.EVT_MAXARMS];
		for (int i = 0; i < C_DEF.EVT_MAXARMS; i++) {
			c_EVTArms[i] = new C_EVTArms();
		}
		c_EVTNPC = new C_EVTNPC[C_DEF.EVT_MAXNPC];
		for (int i = 0; i < C_DEF.EVT_MAXNPC; i++) {
			c_EVTNPC[i] = new C_EVTNPC();
		}
		c_EVTBTN = new C_EVTBTN[C_DEF.EVT_MAXBTN];
		for (int i = 0; i < C_DEF.EVT_MAXBTN; i++) {
			c_EVTBTN[i] = new C_EVTBTN();
		}
		c_EVTPrise = new C_EVTPrise[C_DEF.EVT_MAXPRISE];
		for (int i = 0; i < C_DEF.EVT_MAXPRISE; i++) {
			c_EVTPrise[i] = new C_EVTPrise();
		}
		c_EVTProp = new C_EVTProp[C_DEF.EVT_MAXPROP];
		for (int i = 0; i < C_DEF.EVT_MAXPROP; i++) {
			c_EVTProp[i] = new C_EVTProp();
		}
		c_EVTEff = new C_EVTEff[C_DEF.EVT_MAXEFF];
		for (int i = 0; i < C_DEF.EVT_MAXEFF; i++) {
			c_EVTEff[i] = new C_EVTEff();
		}
		c_EVTBullet = new C_EVTBullet[C_DEF.EVT_MAXBULLET];
		for (int i = 0; i < C_DEF.EVT_MAXBULLET; i++) {
			c_EVTBullet[i] = new C_EVTBullet();
		}
		c_EVTBoss = new C_EVTBoss[C_DEF.EVT_MAXBOSS];
		for (int i = 0; i < C_DEF.EVT_MAXBOSS; i++) {
			c_EVTBoss[i] = new C_EVTBoss();
		}

		c_CtrlMain.InitCtrlMainOBJ(c_EVTArms, c_Arms, c_EVTNPC, c_NPC, c_EVTBoss);
		C_PUB.setGameState(C_DEF.STATE_INIT);
	}

	/**
	 * Puts every per-round global back to its start value and empties all pools, then rebuilds the
	 * map, the wall and the pause button, and loads level or endless data. It runs from
	 * STATE_INIT, so reset and next-level reach it by setting that state.
	 */
	private void InitAgain() {
		C_Global.g_isGamePause = false;
		C_Global.g_isPrompt = false;

		C_Global.g_RunTime = 0;
		C_Global.g_Process = 0;
		C_Global.g_MakeArmsMaxDly = 0;
		C_Global.g_MakeArmsMaxNum = 0;
		C_Global.g_MakeArmsCurDly = 128;

		C_Global.g_AttackTimeDly = 0;
		C_Global.g_NPCMaxCount = 0;
		C_Global.g_MakeNPCCount = 1;
		C_Global.g_ComboPriseNum = 0;
		C_Global.g_ComboPriseType = 0;
		C_Global.g_CollectCoin = 0;

		// -1 means no boss type is set. BombTouch's switch treats any value outside 1..4 as no
		// active boss, and ExecTouch's prop-versus-boss pass skips every type except 2, 3 and 4.
		C_Global.g_MakeBossType = -1;

		C_Global.g_SceneDash_X = 0;
		C_Global.g_SceneDash_Y = 0;
		C_Global.g_SceneDash_Idx = 0;

		C_Global.g_WallWarningDLY = 0;
		C_Global.g_CoinNumZoomDLY = 0;
		C_Global.g_NextWaveDLY = -1;

		C_Global.g_BTNRuntime = 0;
		C_Global.g_BTNFlag = -1;

		C_Global.g_PalyerCount = 0;
		C_Global.g_Test1 = 0;
		C_Global.g_Test2 = 0;

		// Pools are emptied before CreateBTN so the pause button is the only button left for the
		// new round.
		ExitEVENT();
		C_MapsData.InitMap();
		C_SafeWall.Initialize();

		c_BTN.CreateBTN(c_EVTBTN, C_DEF.BTN_PAUSE, C_DEF.POS_PAUSE_X,
				C_GameInfo.getGameInfo_Y());

		if (C_Global.g_PlayMode == C_DEF.PLAY_LEVEL) {
			c_CtrlMain.InitLevelInfo();
		} else {
			c_CtrlMain.InitEndLessInfo();
			// Endless mode always loads background entry 0 of C_TBL.SCRTBL in LoadSCR.
			C_Global.g_SceneIdx = 0;
		}
	}

	/**
	 * Blocks for the whole session. The order inside a frame matters: input and ad visibility are
	 * read before the pause flag is reset, the state handler runs next, and MsgLoop then applies
	 * whatever messages the handler and input sent, before events are updated, collided and drawn.
	 */
	public void GameMain() {
		Initialize();
		C_Media.StopMusic();
		C_Media.PlayGameMusic();
		C_Global.g_isRun = true;
		while (C_Global.g_isRun) {
			ClearACT();
			ReadTouch();

			setADShow();

			// Reset every frame after ReadTouch and setADShow have seen last frame's value. The
			// flag therefore stays true only if this frame's state handler sets it again, and
			// ExecEVT and ExecRUN then skip the game pools.
			C_Global.g_isGamePause = false;

			switch (C_Global.g_GameState) {
			case C_DEF.STATE_INIT:
				InitAgain();
				C_PUB.setGameState(C_DEF.STATE_LOADSCR);
				break;
			// A return value of 1 from c_SceneShop.GameMain() moves the ad to the top, loads boss
			// resources and the scene. Any other value ends the session through STATE_EXIT.
			case C_DEF.STATE_LOADSCR:
				C_OPhoneApp.setAdVisibility(true);
				main.setScreenOffset_M();
				main.SetAdViewLayout(RelativeLayout.ALIGN_PARENT_BOTTOM);
				if (c_SceneShop.GameMain() == 1) {
					main.setScreenOffset_U();
					main.SetAdViewLayout(RelativeLayout.ALIGN_PARENT_TOP);
					C_PUB.LoadBossRes();
					LoadSCR();
				} else {
					C_PUB.setGameState(C_DEF.STATE_EXIT);
				}

				break;
			case C_DEF.STATE_RUNNING:
				C_Finger.FingerMain();
				c_CtrlMain.MakeMain();
				c_CtrlMain.PromptFun();
				c_CtrlMain.chkGameResult();
				break;
			case C_DEF.STATE_PASS:
				c_CtrlMain.PassFun();
				break;
			case C_DEF.STATE_FAIL:
				c_CtrlMain.FailFun();
				break;
			case C_DEF.STATE_EXIT:
				C_Global.g_isRun = false;
				break;
			case C_DEF.STATE_PAUSE:
				c_CtrlMain.PauseFun();
				break;
			case C_DEF.STATE_OVER:
				c_CtrlMain.OverFun();
				break;
			case C_DEF.STATE_RATE:
				c_CtrlMain.RateFun();
				break;
			case C_DEF.STATE_HELP:
				C_PUB.showPauseSCR();
				C_Help.HelpCardMain();
			}

			// These calls run in every state, including pause and help, so the HUD, wall, sound,
			// messages, buttons and drawing keep working while the game pools are frozen.
			c_GameInfo.GameInfo();
			C_SafeWall.ProtectiveWallMain();
			C_Media.MediaContrl();
			MsgLoop();
			ExecEVENT();
			ShowEVENT();
			// ShowEVENT only queues NPCs, prizes, type-3 props and bosses into C_SortAct. They
			// appear only because ShowAct runs after it.
			C_SortAct.ShowAct();
			C_PUB.SceneDashCtrl();
			c_Prise.CreateComboPrise(c_EVTPrise);
			TestFun();

			// Paces the loop to one pass per frame tick.
			C_OPhoneApp.cLib.WaitBLK();
		}
		// Slots are cleared after the loop so nothing from this session is left live in the pools.
		ExitEVENT();
		C_Media.StopMusic();

		// Sends the player back to level select in level mode, or to the main menu otherwise.
		if (C_Global.g_PlayMode == C_DEF.PLAY_LEVEL) {
			C_OPhoneApp.cLib.getMessageMgr().SendMessage(0, C_DEF.MSG_MODE, C_DEF.MODE_LEVELSEL);
		} else {
			C_OPhoneApp.cLib.getMessageMgr().SendMessage(0, C_DEF.MSG_MODE, C_DEF.MODE_MENU);
		}
		C_OPhoneApp.cLib.ViewDark(64);

		main.setScreenOffset_M();
		main.SetAdViewLayout(RelativeLayout.ALIGN_PARENT_BOTTOM);
		C_OPhoneApp.setAdVisibility(true);
	}

	/**
	 * The ad is hidden only while main.isExecAD() is false and the game is not paused. In every
	 * other case it is shown.
	 */
	private void setADShow() {
		if (!main.isExecAD() && !C_Global.g_isGamePause) {
			C_OPhoneApp.setAdVisibility(false);
		} else {
			C_OPhoneApp.setAdVisibility(true);
		}
	}

	/**
	 * Draws the HUD and pause screen, loads the background for g_SceneIdx and fades the view in.
	 * In level mode it then picks, in order, a help card, the rate prompt or the featured screen.
	 */
	private void LoadSCR() {
		c_GameInfo.GameInfo();
		C_PUB.showPauseSCR();
		C_OPhoneApp.cLib.getGameCanvas().LoadText(
				C_TBL.SCRTBL[C_Global.g_SceneIdx], 0, 0);
		C_OPhoneApp.cLib.ViewOpen(64);
		if (C_Global.g_PlayMode == C_DEF.PLAY_LEVEL) {
			// A value of -1 from getHelpCardType means there is no help card to show for this
			// level.
			int HelpCard = C_Help.getHelpCardType();
			if (HelpCard != -1) {
				C_Help.HelpCard(HelpCard);
			} else {
				if (chkRateCondition()) {
					C_Global.g_isRate = true;
					MakeRateBTN();
					C_PUB.setGameState(C_DEF.STATE_RATE);
					// Returns before STATE_RUNNING is set, so play starts only when one of the
					// three rate buttons is handled in MsgLoop.
					return;
				}
				C_Featured.Main();
			}
		}
		C_PUB.setGameState(C_DEF.STATE_RUNNING);
	}

	/**
	 * True when the prompt has not been shown this session, the stage is above 25, and the saved
	 * flag is 0 or 2. BTN_LATER stores 2, so the prompt can return. BTN_RATE stores 1 and
	 * BTN_NOSHOW stores 3, and both stop it. For example, stage 26 with flag 2 and g_isRate false
	 * gives true.
	 */
	private boolean chkRateCondition() {
		return !C_Global.g_isRate
				&& C_Global.g_GameStage > 25
				&& (C_Save.g_RateFlag == 0 || C_Save.g_RateFlag == 2);
	}

	/**
	 * The Back key does not act directly; it queues the same MSG_BTNEXEC message its on-screen
	 * button would send. MsgLoop therefore handles it later in this same frame.
	 */
	private void ReadTouch() {
		C_OPhoneApp.cLib.getInput().ReadTouch();
		C_OPhoneApp.cLib.getInput().ReadKeyBoard();
		if (C_OPhoneApp.cLib.getInput().CHKUpKey(KeyEvent.KEYCODE_BACK))
		{
			C_Media.PlaySound(1);
			switch (C_Global.g_GameState) {
			case C_DEF.STATE_RUNNING:
				C_OPhoneApp.cLib.getMessageMgr().SendMessage(
						C_DEF.MSG_BTNEXEC, C_DEF.BTN_PAUSE, 0);
				break;
			case C_DEF.STATE_PASS:
			case C_DEF.STATE_FAIL:
			case C_DEF.STATE_OVER:
				// g_isGamePause still holds last frame's value here, so Back quits from the pass,
				// fail and over screens only while their handler keeps that flag set.
				if (C_Global.g_isGamePause) {
					C_OPhoneApp.cLib.getMessageMgr().SendMessage(
							C_DEF.MSG_BTNEXEC, C_DEF.BTN_QUIT, 0);
				}
				break;
			case C_DEF.STATE_PAUSE:
				C_OPhoneApp.cLib.getMessageMgr().SendMessage(
						C_DEF.MSG_BTNEXEC, C_DEF.BTN_RESUME, 0);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Has no body, so the per-frame call from GameMain does nothing.
	 */
	private void TestFun() {
	}

	/**
	 * Forwards to the canvas's ClearACT once at the top of each frame, before anything is drawn.
	 */
	private void ClearACT() {
		C_OPhoneApp.cLib.getGameCanvas().ClearACT();
	}

	// --------------------------------------------------------------------------//
	// MsgLoop: handles every queued message, then clears the queue
	// Param :
	// None
	// Return:
	// None
	// --------------------------------------------------------------------------//
	private void MsgLoop() {
		// C_MSG fields carry different data per message kind. For MSG_OPERATE, Message selects the
		// action and wParam is a slot index or type. Time and cursor X/Y carry extra integers, not
		// a time or a touch point.
		C_MSG Msg;
		int MSGCount = 0;
		int MsgTarget;
		int Message;
		int wParam;
		int X, Y;
		long Time;
		MSGCount = C_OPhoneApp.cLib.getMessageMgr().GetMessageQueueLength();
		for (int i = 0; i < MSGCount; i++) {
			Msg = C_OPhoneApp.cLib.getMessageMgr().GetMessageQueue(i);
			MsgTarget = Msg.GetMsgHWnd();
			Message = Msg.GetMsgMessage();
			wParam = Msg.GetwParam();
			Time = Msg.GetMsgTime();
			X = Msg.GetCursorX();
			Y = Msg.GetCursorY();
			switch (MsgTarget) {
			case C_DEF.MSG_BTNEXEC:
				switch (Message) {
				case C_DEF.BTN_PAUSE: {
					// A pause message is ignored unless play is running, so a repeated press while
					// paused does nothing.
					if (C_Global.g_GameState == C_DEF.STATE_RUNNING) {
						ExecPauseBTN();
						C_PUB.setGameState(C_DEF.STATE_PAUSE);
					}
					break;
				}
				case C_DEF.BTN_RESUME: {
					ExecResumeBTN();
					C_PUB.setGameState(C_DEF.STATE_RUNNING);
					break;
				}
				case C_DEF.BTN_RESET: {
					// The current stage's boss resources are released before the round restarts
					// through STATE_INIT and InitAgain.
					C_PUB.ReleaseBossRes(C_Global.g_GameStage);
					ExitEVENT();
					C_PUB.setGameState(C_DEF.STATE_INIT);
					C_OPhoneApp.cLib.ViewDark(64);
					break;
				}
				case C_DEF.BTN_HELP: {
					ClearAllBTN();
					C_Help.InitHelp();
					C_PUB.setGameState(C_DEF.STATE_HELP);
					break;
				}
				case C_DEF.BTN_NEXT: {

					// The stage number is advanced first. If the new stage is a multiple of
					// MAXGAMELEVEL, the scene is finished: the previous stage's boss resources are
					// freed, the session exits, and g_SceneIdx becomes stage / MAXGAMELEVEL. For
					// example, with MAXGAMELEVEL 10, stage 19 becomes 20, and 20 % 10 == 0 gives
					// scene 2. Otherwise the next stage starts in place through STATE_INIT.
					C_Global.g_GameStage++;
					if (C_Global.g_GameStage % C_DEF.MAXGAMELEVEL == 0) {
						C_PUB.ReleaseBossRes(C_Global.g_GameStage - 1);
						C_PUB.setGameState(C_DEF.STATE_EXIT);
						C_Global.g_SceneIdx = C_Global.g_GameStage / C_DEF.MAXGAMELEVEL;
						if (C_Global.g_SceneIdx >= C_DEF.MAXSCENE) {
							// Scene indexes at or past MAXSCENE are held at 4.
							C_Global.g_SceneIdx = 4;
						}
					} else {
						ExitEVENT();
						C_PUB.setGameState(C_DEF.STATE_INIT);
						C_OPhoneApp.cLib.ViewDark(64);
					}
					break;
				}
				case C_DEF.BTN_QUIT: {
					C_PUB.ReleaseBossRes(C_Global.g_GameStage);
					C_PUB.setGameState(C_DEF.STATE_EXIT);
					break;
				}
				case C_DEF.BTN_SOUND: {
					C_PUB.setSoundStatus();
					break;
				}
				case C_DEF.BTN_MUSIC: {
					C_PUB.setMusicStatus();
					break;
				}
				case C_DEF.BTN_MORE: {
					C_PUB.To_More();
					break;
				}
				case C_DEF.BTN_BACK: {
					ExecResumeBTN();
					C_PUB.setGameState(C_DEF.STATE_RUNNING);
					break;
				}
				case C_DEF.BTN_RATE: {
					// All three rate answers restore the single pause button and resume play. They
					// differ only in the rate flag saved, which chkRateCondition reads.
					ClearAllBTN();
					c_BTN.CreateBTN(c_EVTBTN, C_DEF.BTN_PAUSE,
							C_DEF.POS_PAUSE_X, C_GameInfo.getGameInfo_Y());
					C_Save.UpDataRateFlag(1);
					C_PUB.Rate();
					C_PUB.setGameState(C_DEF.STATE_RUNNING);
					break;
				}
				case C_DEF.BTN_LATER: {
					ClearAllBTN();
					c_BTN.CreateBTN(c_EVTBTN, C_DEF.BTN_PAUSE,
							C_DEF.POS_PAUSE_X, C_GameInfo.getGameInfo_Y());
					C_Save.UpDataRateFlag(2);
					C_PUB.setGameState(C_DEF.STATE_RUNNING);
					break;
				}
				case C_DEF.BTN_NOSHOW: {
					ClearAllBTN();
					c_BTN.CreateBTN(c_EVTBTN, C_DEF.BTN_PAUSE,
							C_DEF.POS_PAUSE_X, C_GameInfo.getGameInfo_Y());
					C_Save.UpDataRateFlag(3);
					C_PUB.setGameState(C_DEF.STATE_RUNNING);
					break;
				}
				}
				break;
			case C_DEF.MSG_STATE:
				// A state message is applied only when it differs from the current state.
				if (C_Global.g_GameState != Message) {
					C_PUB.setGameState(Message);
				}
				break;
			case C_DEF.MSG_MODE:
				// A mode change always ends this session first, then records the new mode.
				C_PUB.setGameState(C_DEF.STATE_EXIT);
				C_PUB.setGameMode(Message);
				break;
			case C_DEF.MSG_OPERATE:
				switch (Message) {
				case C_DEF.MSG_LAUNCHING: {
					// wParam is the arm's slot index, Time carries the arm type and X carries its
					// attack wave. Ctrl 3 is the state that ExecTouch treats as a moving arm that
					// can hit.
					c_EVTArms[wParam].setArmType((int) Time);
					c_EVTArms[wParam]
							.SetEVTCtrl(3, 0);
					c_EVTArms[wParam].m_AttackWaves = X;
					break;
				}
				case C_DEF.MSG_CLEAR: {
					// Ctrl 4 is the same state ExecTouch gives an arm after a hit.
					c_EVTArms[wParam]
							.SetEVTCtrl(4, 0);
					break;
				}
				case C_DEF.MSG_GETPRISE: {
					// ExecTouch and BombTouch send this with -1, the dead NPC's Flag and its pixel
					// position, so a prize appears where the NPC died.
					c_Prise.CreatePrise(c_EVTPrise, X, Y, wParam, (int) Time);
					break;
				}
				case C_DEF.MSG_MAKEPUMPKIN: {
					c_CtrlMain.MakeSpecArms(wParam, false);
					break;
				}
				case C_DEF.MSG_MAKEPROP: {
					c_Prop.CreateProp(c_EVTProp, wParam, X, Y);
					break;
				}
				case C_DEF.MSG_BOMBCLR: {
					BombTouch(X, Y);
					break;
				}
				case C_DEF.MSG_COMBO: {
					c_Eff.CreateCombo(c_EVTEff, wParam);
					break;
				}
				case C_DEF.MSG_BOSSA_B: {
					c_bullet.CreateBOSSA_B(c_EVTBullet, X, Y);
					break;
				}
				case C_DEF.MSG_BOSSC_B: {
					c_bullet.CreateBOSSC_B(c_EVTBullet, X, Y);
					break;
				}
				// The empty block falls through to MSG_BOSSD_B2. Both kinds create the same bullet
				// family, with Message telling CreateBOSSD_B which one it is.
				case C_DEF.MSG_BOSSD_B1: {
				}
				case C_DEF.MSG_BOSSD_B2: {
					c_bullet.CreateBOSSD_B(c_EVTBullet, Message, X, Y);
					break;
				}
				case C_DEF.MSG_MAKENPCFLASH: {
					c_NPC.CreateNPC(c_EVTNPC, wParam, X, Y, (int) Time);
					break;
				}
				case C_DEF.MSG_MAKENPCWAVES: {
					c_CtrlMain.MakeNPCControl(true, wParam, (int) Time);
					break;
				}
				case C_DEF.MSG_PROMPT: {
					setPrompt();
					break;
				}
				case C_DEF.MSG_MAKEFAILBTN: {
					MakeFailBTN();
					break;
				}
				case C_DEF.MSG_MAKEOVERBTN: {
					MakeOverBTN();
					break;
				}
				case C_DEF.MSG_MAKEPASSBTN: {
					MakePassBTN();
					break;
				}
				case C_DEF.MSG_BOMBEFF: {
					c_Eff.CreateEff(c_EVTEff, wParam, X, Y);
					break;
				}
				case C_DEF.MSG_WALLEFF: {
					c_Eff.CreateEff(c_EVTEff, wParam, X, Y);
					break;
				}
				case C_DEF.MSG_MAKEOBSTACLE: {
					c_CtrlMain.MakeSpecArms(C_TBL.T_OBST, true);
					break;
				}
				case C_DEF.MSG_CLROBSTACLE: {
					// The order is Y then X, as ClrObstacleEVT takes it.
					C_MapsData.ClrObstacleEVT(Y, X);
					break;
				}
				case C_DEF.MSG_MAKEBOSS: {
					// Passes -1 as CreateBoss's second argument.
					c_Boss.CreateBoss(c_EVTBoss, -1);
					break;
				}
				case C_DEF.MSG_NPCH_B: {
					c_bullet.CreateNPCH_B(c_EVTBullet, X, Y);
					break;
				}

				}
				break;
			}
			// messages sent while handling this one are processed in the same pass
			MSGCount = C_OPhoneApp.cLib.getMessageMgr().GetMessageQueueLength();
		}
		// The queue is emptied once every message, including those added during this pass, has
		// been handled, so the next frame starts with none.
		C_OPhoneApp.cLib.getMessageMgr().RemoveAllMsgQueue();
	}

	private void setPrompt() {
		// Sets the prompt flag and restarts g_Process and g_RunTime from zero.
		C_Global.g_isPrompt = true;
		C_Global.g_Process = 0;
		C_Global.g_RunTime = 0;
	}

	/**
	 * The button pool is cleared first so the three prompt buttons (x = 80, 160, 240 at y = 316)
	 * are the only ones live.
	 */
	private void MakeRateBTN() {
		ClearAllBTN();
		c_BTN.CreateBTN(c_EVTBTN, C_DEF.BTN_RATE, 80, 316);
		c_BTN.CreateBTN(c_EVTBTN, C_DEF.BTN_LATER, 160, 316);
		c_BTN.CreateBTN(c_EVTBTN, C_DEF.BTN_NOSHOW, 240, 316);
	}

	/**
	 * Shared by BTN_RESUME and BTN_BACK: it drops the menu buttons and puts back the single pause
	 * button.
	 */
	private void ExecResumeBTN()
	{
		ClearAllBTN();
		c_BTN.CreateBTN(c_EVTBTN, C_DEF.BTN_PAUSE, C_DEF.POS_PAUSE_X,
				C_GameInfo.getGameInfo_Y());
	}

	/**
	 * Resume, reset and quit are stacked at x = 160. Sound, music and help sit at x = 100, 160 and
	 * 220, on the y rows from C_DEF.
	 */
	private void ExecPauseBTN()
	{
		int Width = 160;
		ClearAllBTN();
		c_BTN.CreateBTN(c_EVTBTN, C_DEF.BTN_RESUME, Width, C_DEF.POS_RESUME_Y);
		c_BTN.CreateBTN(c_EVTBTN, C_DEF.BTN_RESET, Width, C_DEF.POS_RESET_Y);
		c_BTN.CreateBTN(c_EVTBTN, C_DEF.BTN_QUIT, Width, C_DEF.POS_QUIT_Y);

		int BTNWidth = Width - 60;
		c_BTN.CreateBTN(c_EVTBTN, C_DEF.BTN_SOUND, BTNWidth, C_DEF.POS_SOUND_Y);
		c_BTN.CreateBTN(c_EVTBTN, C_DEF.BTN_MUSIC, Width, C_DEF.POS_MUSIC_Y);
		c_BTN.CreateBTN(c_EVTBTN, C_DEF.BTN_HELP,
				Width + 60, C_DEF.POS_HELP_Y);
	}

	/**
	 * Reset, quit and next are placed at x = 80, 160 and 240 on row 295.
	 */
	private void MakePassBTN()
	{
		int Y = 295;
		int Width = 160;
		ClearAllBTN();
		c_BTN.CreateBTN(c_EVTBTN, C_DEF.BTN_RESET, Width
				- 80, Y);
		c_BTN.CreateBTN(c_EVTBTN, C_DEF.BTN_QUIT, Width, Y);
		c_BTN.CreateBTN(c_EVTBTN, C_DEF.BTN_NEXT, Width
				+ 80, Y);
	}

	/**
	 * Uses the same layout as the pass screen, with BTN_MORE in the right-hand slot instead of
	 * BTN_NEXT.
	 */
	private void MakeFailBTN()
	{
		int Y = 295;
		int Width = 160;
		ClearAllBTN();
		c_BTN.CreateBTN(c_EVTBTN, C_DEF.BTN_RESET, Width
				- 80, Y);
		c_BTN.CreateBTN(c_EVTBTN, C_DEF.BTN_QUIT, Width, Y);
		c_BTN.CreateBTN(c_EVTBTN, C_DEF.BTN_MORE, Width
				+ 80, Y);
	}

	/**
	 * Only reset and quit are offered, at x = 110 and 210 on row 315.
	 */
	private void MakeOverBTN()
	{
		int Y = 315;
		ClearAllBTN();
		c_BTN.CreateBTN(c_EVTBTN, C_DEF.BTN_RESET, 110, Y);
		c_BTN.CreateBTN(c_EVTBTN, C_DEF.BTN_QUIT, 210, Y);
	}

	/**
	 * Only live slots are cleared. CreateBTN then reuses the freed slots.
	 */
	private void ClearAllBTN() {
		for (int i = 0; i < C_DEF.EVT_MAXBTN; i++) {
			if (c_EVTBTN[i].EVT.Valid) {
				c_EVTBTN[i].EVTCLR();
			}
		}
	}

	// --------------------------------------------------------------------------//
	// ExecEVENT: runs, moves and collides all events
	// Param :
	// None
	// Return:
	// None
	// --------------------------------------------------------------------------//
	private void ExecEVENT() {
		// Collisions are checked only after both update passes have run this frame.
		ExecEVT();
		ExecRUN();
		ExecTouch();
	}

	// --------------------------------------------------------------------------//
	// ExecTouch: collision checks between arms, props, NPCs, bosses and bullets
	// Param :
	// None
	// Return:
	// None
	// --------------------------------------------------------------------------//
	private void ExecTouch() {
		// Handles every hit for one frame: arms and type-3 props against NPCs, arms and props
		// against bosses, then bullets against arms. Each NPC or boss that loses health is moved
		// to its hit state, or to its dead state with health clamped for bosses, and an NPC death
		// queues a prize message.
		int CurAct = 0;
		int Dstx = 0;
		int Dsty = 0;
		int j = 0;
		int i = 0;
		int SortId = 0;

		// Nothing collides outside STATE_RUNNING, so paused or finished rounds cannot take damage.
		if (C_Global.g_GameState == C_DEF.STATE_RUNNING)
		{
			for (j = 0; j < C_DEF.EVT_MAXNPC; j++)
			{
				SortId = c_EVTNPC[j].m_SortId;
				if (!c_EVTNPC[j].EVT.Valid || c_EVTNPC[SortId].m_Health <= 0) {
					continue;
				}
				CurAct = c_EVTNPC[SortId].EVT.ACTIdx;
				// Positions are stored with 16 fractional bits. Shifting right by 16 gives whole
				// pixels, so an XVal of 0x00A08000 gives 160.
				Dstx = c_EVTNPC[SortId].EVT.XVal >> 16;
				Dsty = c_EVTNPC[SortId].EVT.YVal >> 16;
				for (i = 0; i < C_DEF.EVT_MAXARMS; i++) {
					if (c_EVTArms[i].EVT.Valid
							&& c_EVTArms[i].EVT.Ctrl == 3
							&& c_EVTNPC[SortId].m_Health > 0) {
						int Srcx = c_EVTArms[i].EVT.XVal >> 16;
						int Srcy = c_EVTArms[i].EVT.YVal >> 16;
						// Arms hit only NPCs in the same map column, so the sprite test below runs
						// only for those pairs.
						if (C_MapsData.getElement_Col(Srcx) != C_MapsData
								.getElement_Col(Dstx)) {
							continue;
						}
						// The NPC's box is tested 50 pixels above its stored Y.
						if (C_OPhoneApp.cLib.getGameCanvas().CHKACTTouch(
								c_EVTArms[i].EVT.ACTIdx, Srcx, Srcy, CurAct,
								Dstx, Dsty - 50)) {
							C_Media.SetMediaCrl(2);
							// Damage comes from the table for this arm type against this NPC type.
							int Attack = C_TBL.getArmsVSNpcAttack(
									c_EVTArms[i].EVT.Flag,
									c_EVTNPC[SortId].EVT.Flag);
							c_EVTNPC[SortId].m_Health -= Attack;
							if (c_EVTNPC[j].m_Health <= 0)
							// if it is dead
							{
								C_EVTArms.ClearSumCount(c_EVTArms[i].m_AttackWaves);
								c_EVTNPC[j]
										.setNPCCtrl(C_EVTNPC.CTRL_DEAD, 0,
												0);
								C_OPhoneApp.cLib.getMessageMgr().SendMessage(
										C_DEF.MSG_OPERATE,
										C_DEF.MSG_GETPRISE, -1,
										c_EVTNPC[SortId].EVT.Flag, Dstx, Dsty);
							} else
							{
								c_EVTNPC[SortId].setNPCCtrl(
										C_EVTNPC.CTRL_BYHIT, 0, C_Save
												.getArmsPara(c_EVTArms[i].EVT.Flag));
							}
							// Every arm that hits becomes Ctrl 4, as MSG_CLEAR does. It then no
							// longer passes the Ctrl == 3 test.
							c_EVTArms[i]
									.SetEVTCtrl(4, 0);
						}
					}
				}
				for (i = 0; i < C_DEF.EVT_MAXPROP; i++)
				{
					// Only a type-3 prop in Ctrl 1 can hit, and only a living NPC can be hit.
					if (!c_EVTProp[i].EVT.Valid
							|| c_EVTProp[i].EVT.Flag != 3
							|| c_EVTProp[i].EVT.Ctrl != 1
							|| c_EVTNPC[SortId].m_Health <= 0)
					{
						continue;
					}
					int Srcx = c_EVTProp[i].EVT.XVal >> 16;
					int Srcy = c_EVTProp[i].EVT.YVal >> 16;
					if (C_MapsData.getElement_Col(Srcx) != C_MapsData
							.getElement_Col(Dstx)) {
						continue;
					}
					// The prop must be fewer than 8 pixels away vertically. For example, a prop at
					// y = 200 hits an NPC at y = 207 but not one at y = 208.
					if (Math.abs(Srcy - Dsty) >= 8) {
						continue;
					}

					// The prop moves to Ctrl 2 and deals C_TBL.MINEATTACK.
					C_Media.PlaySound(6);
					c_EVTProp[i].SetEVTCtrl(2, 0);
					c_EVTNPC[SortId].m_Health -= C_TBL.MINEATTACK;
					if (c_EVTNPC[j].m_Health <= 0) // if it is dead
					{
						c_EVTNPC[j].setNPCCtrl(C_EVTNPC.CTRL_DEAD, 0, 0);
						C_OPhoneApp.cLib.getMessageMgr().SendMessage(
								C_DEF.MSG_OPERATE,
								C_DEF.MSG_GETPRISE, -1,
								c_EVTNPC[SortId].EVT.Flag, Dstx, Dsty);
					} else {
						c_EVTNPC[SortId].setNPCCtrl(C_EVTNPC.CTRL_BYHIT,
								0, 1);
					}
				}
			}

			// Each boss type uses its own hit window and its own dead Ctrl: type 1 uses 3, type 2
			// uses 5, type 3 uses 4 and type 4 uses 6. A boss already in its dead Ctrl is skipped.
			for (j = 0; j < C_DEF.EVT_MAXBOSS; j++) {
				if (!c_EVTBoss[j].EVT.Valid)
					continue;
				Dstx = c_EVTBoss[j].EVT.XVal >> 16;
				Dsty = c_EVTBoss[j].EVT.YVal >> 16;

				for (i = 0; i < C_DEF.EVT_MAXARMS; i++)
				// Making a comparison between every arm and the boss
				{
					if (!c_EVTArms[i].EVT.Valid
							|| c_EVTArms[i].EVT.Ctrl != 3)
						continue;

					int srcx = c_EVTArms[i].EVT.XVal >> 16;
					int srcy = c_EVTArms[i].EVT.YVal >> 16;
					switch (c_EVTBoss[j].EVT.Flag) // collision detection
													// according to the types of
													// the boss
					{
					case 1:
						if (c_EVTBoss[j].EVT.Ctrl == 3)
							continue;

						// The arm's y must be within 16 of a point 40 pixels above the boss, and
						// its x within 60. A boss at (160, 200) is hit by an arm at (120, 170),
						// since |170 − 160| = 10 and |120 − 160| = 40.
						if (Math.abs(srcy - (Dsty - 40)) >= 16
								|| Math.abs(srcx - Dstx) >= 60)
							continue;

						C_Media.SetMediaCrl(2);
						c_EVTArms[i].SetEVTCtrl(4, 0);
						c_EVTBoss[j].m_Health -= c_EVTArms[i].m_Attack;

						// if the boss is dead
						if (c_EVTBoss[j].m_Health <= 0) {
							c_EVTBoss[j].m_Health = 0;
							c_EVTBoss[j].setBossCtrl(
									3, 0, 0);

						} else {
							c_EVTBoss[j].setBossCtrl(
									C_EVTBoss.CTRL_BYHIT, 0, 0);
						}

						break;
					case 2:
						if (c_EVTBoss[j].EVT.Ctrl == 5)
							continue;

						// A type-2 boss is hit only by arms in its own column.
						if (C_MapsData.getElement_Col(srcx) != C_MapsData
								.getElement_Col(Dstx)
								|| Math.abs(srcy - (Dsty - 40)) >= 16)
							continue;

						C_Media.SetMediaCrl(2);
						c_EVTArms[i].SetEVTCtrl(4, 0);
						c_EVTBoss[j].m_Health -= c_EVTArms[i].m_Attack;

						// if the boss is dead
						if (c_EVTBoss[j].m_Health <= 0) {
							c_EVTBoss[j].m_Health = 0;
							c_EVTBoss[j]
									.setBossCtrl(
											5,
											0, 0);
						} else {
							c_EVTBoss[j].setBossCtrl(
									C_EVTBoss.CTRL_BYHIT, 0, 0);
						}

						break;
					case 3:
						if (c_EVTBoss[j].EVT.Ctrl == 4)
							continue;

						// A type-3 boss is hit by arms whose column differs from the boss's column
						// by at most 1.
						if (Math.abs(C_MapsData.getElement_Col(srcx)
								- C_MapsData.getElement_Col(Dstx)) >= 2
								|| Math.abs(srcy - (Dsty - 40)) >= 16)
							continue;

						C_Media.SetMediaCrl(2);
						c_EVTArms[i].SetEVTCtrl(4, 0);
						c_EVTBoss[j].m_Health -= c_EVTArms[i].m_Attack;

						// if the boss is dead
						if (c_EVTBoss[j].m_Health <= 0) {
							c_EVTBoss[j].m_Health = 0;
							c_EVTBoss[j].setBossCtrl(
									4, 0, 0);

						} else {
							c_EVTBoss[j].setBossCtrl(
									C_EVTBoss.CTRL_BYHIT, 0, 0);
						}

						break;
					case 4:
						if (c_EVTBoss[j].EVT.Ctrl == 6)
							continue;

						if (Math.abs(C_MapsData.getElement_Col(srcx)
								- C_MapsData.getElement_Col(Dstx)) >= 2
								|| Math.abs(srcy - (Dsty - 40)) >= 16)
							continue;

						C_Media.SetMediaCrl(2);
						c_EVTArms[i].SetEVTCtrl(4, 0);
						c_EVTBoss[j].m_Health -= c_EVTArms[i].m_Attack;

						if (c_EVTBoss[j].m_Health <= 0) {
							c_EVTBoss[j].m_Health = 0;
							c_EVTBoss[j].setBossCtrl(
									6,
									0, 0);
						} else {
							c_EVTBoss[j].setBossCtrl(
									C_EVTBoss.CTRL_BYHIT, 0, 0);
						}
						break;
					}
				} // end arm for

			} // end boss for

			int bossDead = 0;
			int bossHurt = 0;

			// This pass picks the hit window from g_MakeBossType, not from the boss's EVT.Flag.
			// Type-1 bosses and the no-boss value -1 are skipped.
			for (j = 0; j < C_DEF.EVT_MAXBOSS; j++) // check for boss and prop
			{

				if (!c_EVTBoss[j].EVT.Valid)
					continue;

				if ((C_Global.g_MakeBossType != 2)
						&& (C_Global.g_MakeBossType != 3)
						&& (C_Global.g_MakeBossType != 4))
					continue;

				Dstx = c_EVTBoss[j].EVT.XVal >> 16;
				Dsty = c_EVTBoss[j].EVT.YVal >> 16;

				for (i = 0; i < C_DEF.EVT_MAXPROP; i++) // Making a comparison
														// between every
				// prop and boss
				{
					if (!c_EVTProp[i].EVT.Valid
							|| c_EVTProp[i].EVT.Flag != 3
							|| c_EVTProp[i].EVT.Ctrl != 1)
						continue;
					int propX = c_EVTProp[i].EVT.XVal >> 16;
					int propY = c_EVTProp[i].EVT.YVal >> 16;
					boolean collisionFlag = false;

					switch (C_Global.g_MakeBossType) {
					case 2:
						if (C_MapsData.getElement_Col(propX) == C_MapsData
								.getElement_Col(Dstx)
								&& Math.abs(propY - Dsty) < 8)
							collisionFlag = true;

						// The dead and hit Ctrl values are set here for use once the hit is
						// confirmed below.
						bossDead = 5;
						bossHurt = C_EVTBoss.CTRL_BYHIT;
						break;
					case 3:
						if (Math.abs(propY - Dsty) < 8
								&& Math.abs(propX - Dstx) < 60)
							collisionFlag = true;

						bossDead = 4;
						bossHurt = C_EVTBoss.CTRL_BYHIT;
						break;
					case 4:
						if (Math.abs(propY - Dsty) < 8
								&& Math.abs(propX - Dstx) < 60)
							collisionFlag = true;

						bossDead = 6;
						bossHurt = C_EVTBoss.CTRL_BYHIT;
						break;
					default:
						break;
					}
					if (!collisionFlag)
						continue;
					C_Media.PlaySound(6);
					c_EVTProp[i].SetEVTCtrl(2, 0);
					c_EVTBoss[j].m_Health -= C_TBL.MINEATTACK;

					if (c_EVTBoss[j].m_Health <= 0) // if boss is dead
					{
						c_EVTBoss[j].m_Health = 0;
						c_EVTBoss[j].setBossCtrl(bossDead, 0, 0);
					} else {
						c_EVTBoss[j].setBossCtrl(bossHurt, 0, 0);
					}
				}
			}

			// Bullet types 1, 2, 3 and 5 can hit only while in Ctrl 0, and then move to Ctrl 1.
			// Type 4 can hit in any Ctrl except 2, and then moves to Ctrl 2. Other types never
			// hit.
			for (i = 0; i < C_DEF.EVT_MAXBULLET; i++) // check for collision
															// between bullet
															// and
			// the arms
			{
				int BulletType = c_EVTBullet[i].EVT.Flag;
				int ByHitCtrl = c_EVTBullet[i].EVT.Ctrl;
				int DeadCtrl = 0;

				if (!c_EVTBullet[i].EVT.Valid)
					continue;

				boolean BCollision = false;
				switch (BulletType) {
				case 1:
				case 2:
				case 3:
					if (ByHitCtrl == 0)
						BCollision = true;
					DeadCtrl = 1;
					break;
				case 4:
					if (ByHitCtrl != 2)
						BCollision = true;
					DeadCtrl = 2;
					break;
				case 5:
					if (ByHitCtrl == 0)
						BCollision = true;
					DeadCtrl = 1;
					break;
				default:
					break;
				}
				if (!BCollision)
					continue;

				Dstx = c_EVTBullet[i].EVT.XVal >> 16;
				Dsty = c_EVTBullet[i].EVT.YVal >> 16;
				// The loop does not stop at the first hit, so one bullet clears every moving arm
				// within its window in the same column this frame.
				for (j = 0; j < C_DEF.EVT_MAXARMS; j++) {
					if (!c_EVTArms[j].EVT.Valid
							|| c_EVTArms[j].EVT.Ctrl != 3)
						continue;
					int Srcx = c_EVTArms[j].EVT.XVal >> 16;
					int Srcy = c_EVTArms[j].EVT.YVal >> 16;
					if ((C_MapsData.getElement_Col(Srcx) != C_MapsData
							.getElement_Col(Dstx))
							|| Math.abs(Srcy - Dsty) >= 16) {
						continue;
					}
					c_EVTArms[j].SetEVTCtrl(4, 0);
					c_EVTBullet[i].SetEVTCtrl(DeadCtrl, 0);
				} // end arms for
			} // end bullet for

		}
	}

	/**
	 * Damage is C_TBL.BOMBATTACK. It is ignored outside STATE_RUNNING.
	 */
	private void BombTouch(int CMPX, int CMPY) // damages every NPC and boss in the blast area
	{
		C_EVTBoss boss;
		int i = 0;
		int Dstx = 0;
		int Dsty = 0;
		int Srcx = CMPX;
		int Srcy = CMPY;
		if (C_Global.g_GameState != C_DEF.STATE_RUNNING)
		{
			return;
		}

		for (i = 0; i < C_DEF.EVT_MAXNPC; i++) {
			if (!c_EVTNPC[i].EVT.Valid || c_EVTNPC[i].m_Health <= 0) {
				continue;
			}
			Dstx = c_EVTNPC[i].EVT.XVal >> 16;
			Dsty = c_EVTNPC[i].EVT.YVal >> 16;
			// An NPC is hit when it lies within 44 pixels of the blast point on both axes,
			// measured from 30 pixels above its stored Y. A blast at (100, 170) hits an NPC at
			// (130, 210), since |100 − 130| = 30 and |170 − 180| = 10.
			if (Math.abs(Srcx - Dstx) >= 44 || Math.abs(Srcy - (Dsty - 30)) >= 44) {
				continue;
			}
			c_EVTNPC[i].m_Health -= C_TBL.BOMBATTACK;
			if (c_EVTNPC[i].m_Health <= 0) // if it is dead
			{
				c_EVTNPC[i].setNPCCtrl(C_EVTNPC.CTRL_DEAD, 0, 0);
				C_OPhoneApp.cLib
						.getMessageMgr()
						.SendMessage(C_DEF.MSG_OPERATE,
								C_DEF.MSG_GETPRISE, -1, c_EVTNPC[i].EVT.Flag,
								Dstx, Dsty);
			} else {
				c_EVTNPC[i].setNPCCtrl(C_EVTNPC.CTRL_BYHIT, 0, 1); // damaged
			}
		}
	for (i = 0; i < C_DEF.EVT_MAXBOSS; i++) {
		boss = c_EVTBoss[i];
		if (!boss.EVT.Valid)
			continue;

		int bossX = boss.EVT.XVal >> 16;
		int bossY = boss.EVT.YVal >> 16;
		boolean bossIsActive = true;
		int rangeX = 44; // horizontal range
		int rangeY = 44; // vertical range
		int offsetY = -40; // vertical displacement
		int deadCtrl = 3; // the type's dead Ctrl

			// Each boss type sets the window size, the vertical offset of the hit centre and the
			// dead Ctrl. For type 1 at (160, 300), the centre is y = 240 and the blast must land
			// strictly inside x 100..220 and y 170..310.
			switch (C_Global.g_MakeBossType) {
			case 1:
				if (boss.EVT.Ctrl == 3)
					bossIsActive = false;

				rangeX = 60;
				rangeY = 70;
				offsetY = -60;
				break;
			case 2:
				deadCtrl = 5;
				if (boss.EVT.Ctrl == 5)
					bossIsActive = false;

				rangeX = 44;
				rangeY = 60;
				offsetY = -50;
				break;
			case 3:
				deadCtrl = 4;
				if (boss.EVT.Ctrl == 4)
					bossIsActive = false;

				rangeX = 60;
				rangeY = 40;
				offsetY = -30;
				break;
			case 4:
				deadCtrl = 6;
				if (boss.EVT.Ctrl == 6)
					bossIsActive = false;

				rangeX = 60;
				rangeY = 60;
				offsetY = -40;
				break;
			default:
				bossIsActive = false;
				break;
			}
	if (!bossIsActive)
		continue;
	
	if (Math.abs(Srcx - bossX) < rangeX && Math.abs(Srcy - (bossY + offsetY)) < rangeY) {
		boss.m_Health -= C_TBL.BOMBATTACK;
		if (boss.m_Health <= 0) {
			// if the boss is dead
			boss.m_Health = 0;
			boss.setBossCtrl(deadCtrl, 0, 0);
		} else {
			// if the boss just got hurt
			boss.setBossCtrl(C_EVTBoss.CTRL_BYHIT, 0, 0);
			}
		}
	}
}

	/**
	 * Calls each slot's ExecEVT, in this fixed pool order, on the game canvas. The order decides
	 * which pool sees the others' changes first.
	 */
	private void ExecEVT() {
		int i;
		// While paused, every game pool is frozen.
		if (!C_Global.g_isGamePause) {
			if (c_EVTArms != null) {
				for (i = 0; i < C_DEF.EVT_MAXARMS; i++) {
					c_EVTArms[i].ExecEVT(C_OPhoneApp.cLib.getGameCanvas());
				}
			}

			if (c_EVTProp != null) {
				for (i = 0; i < C_DEF.EVT_MAXPROP; i++) {
					c_EVTProp[i].ExecEVT(C_OPhoneApp.cLib.getGameCanvas());
				}
			}
			if (c_EVTNPC != null) {
				for (i = 0; i < C_DEF.EVT_MAXNPC; i++) {
					c_EVTNPC[i].ExecEVT(C_OPhoneApp.cLib.getGameCanvas());
				}
			}
			if (c_EVTPrise != null) {
				for (i = 0; i < C_DEF.EVT_MAXPRISE; i++) {
					c_EVTPrise[i].ExecEVT(C_OPhoneApp.cLib.getGameCanvas());
				}
			}
			if (c_EVTEff != null) {
				for (i = 0; i < C_DEF.EVT_MAXEFF; i++) {
					c_EVTEff[i].ExecEVT(C_OPhoneApp.cLib.getGameCanvas());
				}
			}
			if (c_EVTBullet != null) {
				for (i = 0; i < C_DEF.EVT_MAXBULLET; i++) {
					c_EVTBullet[i].ExecEVT(C_OPhoneApp.cLib.getGameCanvas());
				}
			}
			if (c_EVTBoss != null) {
				for (i = 0; i < C_DEF.EVT_MAXBOSS; i++) {
					c_EVTBoss[i].ExecEVT(C_OPhoneApp.cLib.getGameCanvas());
				}
			}
		}
		// Buttons keep running while paused so the pause and result menus still respond.
		if (c_EVTBTN != null) {
			for (i = 0; i < C_DEF.EVT_MAXBTN; i++) {
				c_EVTBTN[i].ExecEVT(C_OPhoneApp.cLib.getGameCanvas());
			}
		}
	}

	// --------------------------------------------------------------------------//
	// ExecRUN: runs the per-frame update of every event
	// Param :
	// None
	// Return:
	// None
	// --------------------------------------------------------------------------//
	private void ExecRUN() {
		// Second update pass, in the same pool order and with the same pause rule as ExecEVT.
		int i;

		if (!C_Global.g_isGamePause) {
			if (c_EVTArms != null) {
				for (i = 0; i < C_DEF.EVT_MAXARMS; i++) {
					c_EVTArms[i].ExecRUN(C_OPhoneApp.cLib.getGameCanvas());
				}
			}

			if (c_EVTProp != null) {
				for (i = 0; i < C_DEF.EVT_MAXPROP; i++) {
					c_EVTProp[i].ExecRUN(C_OPhoneApp.cLib.getGameCanvas());
				}
			}
			if (c_EVTNPC != null) {
				for (i = 0; i < C_DEF.EVT_MAXNPC; i++) {
					c_EVTNPC[i].ExecRUN(C_OPhoneApp.cLib.getGameCanvas());
				}
			}
			if (c_EVTPrise != null) {
				for (i = 0; i < C_DEF.EVT_MAXPRISE; i++) {
					c_EVTPrise[i].ExecRUN(C_OPhoneApp.cLib.getGameCanvas());
				}
			}
			if (c_EVTEff != null) {
				for (i = 0; i < C_DEF.EVT_MAXEFF; i++) {
					c_EVTEff[i].ExecRUN(C_OPhoneApp.cLib.getGameCanvas());
				}
			}
			if (c_EVTBullet != null) {
				for (i = 0; i < C_DEF.EVT_MAXBULLET; i++) {
					c_EVTBullet[i].ExecRUN(C_OPhoneApp.cLib.getGameCanvas());
				}
			}
			if (c_EVTBoss != null) {
				for (i = 0; i < C_DEF.EVT_MAXBOSS; i++) {
					c_EVTBoss[i].ExecRUN(C_OPhoneApp.cLib.getGameCanvas());
				}
			}
		}
		if (c_EVTBTN != null) {
			for (i = 0; i < C_DEF.EVT_MAXBTN; i++) {
				c_EVTBTN[i].ExecRUN(C_OPhoneApp.cLib.getGameCanvas());
			}
		}
	}

	// --------------------------------------------------------------------------//
	// ShowEVENT(): sorts events by Y and draws them
	// Param : None
	// Return: None
	// --------------------------------------------------------------------------//
	private void ShowEVENT() {
		// Arms are drawn directly in Y order. NPCs, prizes, type-3 props and bosses are queued
		// into C_SortAct, which GameMain draws afterwards with ShowAct. Buttons, effects, bullets
		// and other props draw directly.
		int j;
		int i;
		if (c_EVTArms != null) {
			// sort by Y
			for (j = 0; j < C_DEF.EVT_MAXARMS; j++) {
				if (!c_EVTArms[j].EVT.Valid)
					continue;
				// Each pair of live slots swaps their m_SortId entries when the earlier one refers
				// to a lower-placed (larger YVal) arm. Arms nearer the top of the screen are then
				// drawn first.
				for (i = j + 1; i < C_DEF.EVT_MAXARMS; i++) {
					if (!c_EVTArms[i].EVT.Valid)
						continue;
					int Id1 = c_EVTArms[j].m_SortId;
					int Id2 = c_EVTArms[i].m_SortId;

					if (c_EVTArms[Id1].EVT.YVal > c_EVTArms[Id2].EVT.YVal) {
						int Temp = c_EVTArms[j].m_SortId;
						c_EVTArms[j].m_SortId = c_EVTArms[i].m_SortId;
						c_EVTArms[i].m_SortId = Temp;
					}
				}
			}

			// draw in sorted order
			for (i = 0; i < C_DEF.EVT_MAXARMS; i++) {
				if (!c_EVTArms[i].EVT.Valid)
					continue;
				c_EVTArms[i].EVT.Status |= 0x800;
				c_EVTArms[i].EVT.DispX = (c_EVTArms[i].EVT.XVal >> 16)
						+ C_Global.g_SceneDash_X;
				c_EVTArms[i].EVT.DispY = (c_EVTArms[i].EVT.YVal >> 16)
						+ C_Global.g_SceneDash_Y;
				c_EVTArms[c_EVTArms[i].m_SortId]
						.ShowEVENT(C_OPhoneApp.cLib.getGameCanvas());
				// m_SortId is reset to the slot's own index after drawing, so the next frame's
				// sort starts from identity.
				c_EVTArms[i].m_SortId = i;
			}
		}

		if (c_EVTNPC != null) {
			// sort by Y
			for (j = 0; j < C_DEF.EVT_MAXNPC; j++) {
				if (!c_EVTNPC[j].EVT.Valid)
					continue;
				for (i = j + 1; i < C_DEF.EVT_MAXNPC; i++) {
					if (!c_EVTNPC[i].EVT.Valid)
						continue;
					int Id1 = c_EVTNPC[j].m_SortId;
					int Id2 = c_EVTNPC[i].m_SortId;

					if (c_EVTNPC[Id1].EVT.YVal > c_EVTNPC[Id2].EVT.YVal) {
						c_EVTNPC[j].m_SortId = Id2;
						c_EVTNPC[i].m_SortId = Id1;
					}
				}
			}

			// queue for drawing
			for (i = 0; i < C_DEF.EVT_MAXNPC; i++) {
				if (!c_EVTNPC[i].EVT.Valid)
					continue;
				// The NPC's pixel position and the scene offset are passed separately to
				// C_SortAct, along with its alpha.
				C_SortAct.AddAct(c_EVTNPC[i].EVT.ACTIdx,
						c_EVTNPC[i].EVT.XVal >> 16, C_Global.g_SceneDash_X,
						c_EVTNPC[i].EVT.YVal >> 16, C_Global.g_SceneDash_Y,
						c_EVTNPC[i].EVT.Attrib, c_EVTNPC[i].EVT.Alpha);
				// While hit, an extra overlay sprite is queued 1 pixel lower at full alpha, so it
				// sorts just after the NPC.
				if (c_EVTNPC[i].EVT.Ctrl == C_EVTNPC.CTRL_BYHIT) {
					C_SortAct.AddAct(c_EVTNPC[i].m_ByHitACT,
							c_EVTNPC[i].EVT.XVal >> 16, C_Global.g_SceneDash_X,
							(c_EVTNPC[i].EVT.YVal >> 16) + 1,
							C_Global.g_SceneDash_Y, c_EVTNPC[i].EVT.Attrib,
							255);
				}
				c_EVTNPC[i].m_SortId = i;
			}
		}

		if (c_EVTBTN != null) {
			for (i = 0; i < C_DEF.EVT_MAXBTN; i++) {
				c_EVTBTN[i].ShowEVENT(C_OPhoneApp.cLib.getGameCanvas());
			}
		}

		if (c_EVTPrise != null) {
			for (i = 0; i < C_DEF.EVT_MAXPRISE; i++) {
				if (!c_EVTPrise[i].EVT.Valid)
					continue;
				C_SortAct.AddAct(c_EVTPrise[i].EVT.ACTIdx,
						c_EVTPrise[i].EVT.XVal >> 16,
						c_EVTPrise[i].m_Offset_X + C_Global.g_SceneDash_X,
						c_EVTPrise[i].EVT.YVal >> 16,
						c_EVTPrise[i].m_Offset_Y + C_Global.g_SceneDash_Y,
						c_EVTPrise[i].EVT.Attrib, 255);
			}
		}

		if (c_EVTProp != null) {
			for (i = 0; i < C_DEF.EVT_MAXPROP; i++) {
				if (!c_EVTProp[i].EVT.Valid)
					continue;
				// Only type-3 props go into the sorted queue with the NPCs and bosses. Other props
				// are drawn immediately.
				if (c_EVTProp[i].EVT.Flag == 3) {
					C_SortAct.AddAct(c_EVTProp[i].EVT.ACTIdx,
							c_EVTProp[i].EVT.XVal >> 16, C_Global.g_SceneDash_X,
							c_EVTProp[i].EVT.YVal >> 16, C_Global.g_SceneDash_Y,
							c_EVTProp[i].EVT.Attrib, 255);
				} else {
					c_EVTProp[i].ShowEVENT(C_OPhoneApp.cLib.getGameCanvas());
				}

			}
		}
		if (c_EVTEff != null) {

			for (i = 0; i < C_DEF.EVT_MAXEFF; i++) {
				c_EVTEff[i].ShowEVENT(C_OPhoneApp.cLib.getGameCanvas());
			}
		}
		if (c_EVTBullet != null) {
			for (i = 0; i < C_DEF.EVT_MAXBULLET; i++) {
				c_EVTBullet[i].ShowEVENT(C_OPhoneApp.cLib.getGameCanvas());
			}
		}
		if (c_EVTBoss != null) {
			for (i = 0; i < C_DEF.EVT_MAXBOSS; i++) {
				if (!c_EVTBoss[i].EVT.Valid)
					continue;
				C_SortAct.AddAct(c_EVTBoss[i].EVT.ACTIdx,
						c_EVTBoss[i].EVT.XVal >> 16, C_Global.g_SceneDash_X,
						c_EVTBoss[i].EVT.YVal >> 16, C_Global.g_SceneDash_Y,
						c_EVTBoss[i].EVT.Attrib, 255);
			}
		}
	}

	// --------------------------------------------------------------------------//
	// ExitEVENT(): clears all events
	// Param : None
	// Return: None
	// --------------------------------------------------------------------------//
	public void ExitEVENT() {
		// Clears every slot of every pool, buttons included. The null checks let it be called
		// safely even before Initialize has built the pools.
		int i;
		if (c_EVTArms != null) {
			for (i = 0; i < C_DEF.EVT_MAXARMS; i++) {
				c_EVTArms[i].EVTCLR();
			}
		}

		if (c_EVTNPC != null) {
			for (i = 0; i < C_DEF.EVT_MAXNPC; i++) {
				c_EVTNPC[i].EVTCLR();
			}
		}

		if (c_EVTBTN != null) {
			for (i = 0; i < C_DEF.EVT_MAXBTN; i++) {
				c_EVTBTN[i].EVTCLR();
			}
		}
		if (c_EVTPrise != null) {
			for (i = 0; i < C_DEF.EVT_MAXPRISE; i++) {
				c_EVTPrise[i].EVTCLR();
			}
		}
		if (c_EVTProp != null) {
			for (i = 0; i < C_DEF.EVT_MAXPROP; i++) {
				c_EVTProp[i].EVTCLR();
			}
		}

		if (c_EVTEff != null) {
			for (i = 0; i < C_DEF.EVT_MAXEFF; i++) {
				c_EVTEff[i].EVTCLR();
			}
		}
		if (c_EVTBullet != null) {
			for (i = 0; i < C_DEF.EVT_MAXBULLET; i++) {
				c_EVTBullet[i].EVTCLR();
			}
		}
		if (c_EVTBoss != null) {
			for (i = 0; i < C_DEF.EVT_MAXBOSS; i++) {
				c_EVTBoss[i].EVTCLR();
			}
		}
	}
}
