/*
 * Runs C_CtrlMain's end-of-stage checks frame by frame without the activity: stage fills a 70-slot
 * monster pool and two bosses, sets story (1) or endless (2) mode and state 7, then loads that
 * mode's level info, and result calls chkGameResult once per frame. The last test builds a
 * C_SceneRun and calls its private Initialize and MsgLoop by reflection to see launch and pause
 * messages turn into game state.
 */
package com.MelnoTra.game.PumpkinsVsMonster_AD;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.MelnoTra.game.PumpkinsVsMonster_AD.Data.C_Global;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Data.C_MapsData;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Data.C_Save;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Event.C_EVTArms;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Event.C_EVTBoss;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Event.C_EVTNPC;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Function.C_CtrlMain;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Scene.C_SceneRun;

import java.lang.reflect.Method;

import org.junit.Test;

/** C_CtrlMain's pass, fail and game over; C_SceneRun's message loop. */
public class PlayRulesTest extends RulesBase {
	private final C_EVTNPC[] npc = new C_EVTNPC[70];
	private final C_EVTBoss[] boss = {new C_EVTBoss(), new C_EVTBoss()};
	private final C_CtrlMain ctrl = new C_CtrlMain();

	private void stage(int mode, int stage) {
		for (int i = 0; i < 70; i++) npc[i] = new C_EVTNPC();
		ctrl.InitCtrlMainOBJ(arms(), null, npc, null, boss);
		C_Global.g_PlayMode = mode;
		C_Global.g_GameStage = stage;
		C_Global.g_GameState = 7;
		C_Global.g_MakeNPCCount = 1;
		C_Global.g_MakeArmsCurDly = 1000;
		if (mode == 1) ctrl.InitLevelInfo(); else ctrl.InitEndLessInfo();
	}

	private void result(int frames) {
		for (int i = 0; i < frames; i++) ctrl.chkGameResult();
	}

	@Test
	public void passOnceEveryMonsterIsMadeAndGone() {
		C_Save.g_PlayedStage = 3;
		stage(1, 3);
		assertEquals(9, C_Global.g_NPCMaxCount);
		assertEquals(-1, C_Global.g_MakeBossType);
		C_Global.g_MakeNPCCount = 9; // one still to come
		result(60);
		assertEquals(7, C_Global.g_GameState);
		npc[0].CreateNPC(npc, 1, 160, 100, 0); // the last one made
		result(60);
		assertEquals("a monster on the field", 7, C_Global.g_GameState);
		npc[0].EVTCLR();
		// Once the field is empty the pass waits: 29 frames leave state 7, and the 30th moves it
		// to 8 and sends message 58 once.
		result(29);
		assertEquals(7, C_Global.g_GameState);
		result(1);
		assertEquals(8, C_Global.g_GameState);
		assertEquals(1, sent(58).size());
		// Passing stage 3 raises PlayedStage from 3 to 4.
		assertEquals(4, C_Save.g_PlayedStage);
	}

	@Test
	public void bossStagePassesWhenItsBossIsGone() {
		C_Save.g_PlayedStage = 29;
		stage(1, 29);
		assertEquals(2, C_Global.g_MakeBossType);
		// MakeMain asks for the boss with message 65 once; the boss itself is then made by hand.
		ctrl.MakeMain();
		assertEquals(1, sent(65).size());
		boss[0].CreateBoss(boss, -1);
		result(60);
		assertEquals(7, C_Global.g_GameState);
		boss[0].EVTCLR();
		result(30);
		assertEquals(8, C_Global.g_GameState);
		assertEquals(30, C_Save.g_PlayedStage);
	}

	@Test
	public void aLiveMonsterAtTheEndLineFails() {
		stage(1, 3);
		npc[0].CreateNPC(npc, 1, 160, 319, 0);
		result(1);
		assertEquals(7, C_Global.g_GameState);
		// YVal keeps pixels shifted left by 16, so 320 << 16 is y 320: a monster at 319 plays on,
		// one at 320 fails the stage with state 9 and message 56.
		npc[0].EVT.YVal = 320 << 16;
		result(1);
		assertEquals(9, C_Global.g_GameState);
		assertEquals(1, sent(56).size());
	}

	@Test
	public void endlessOverSavesScoreAndWave() {
		C_Save.g_WaveCount = 4;
		C_Save.g_ScoreBuff = new int[] {9, 3, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
		stage(2, 0);
		assertEquals(0, C_Global.g_NPCMaxCount);
		for (int i = 0; i < 6; i++) npc[0].CreateNPC(npc, 1, 160, 100, 0);
		// Four of the six are cleared as kills, and the fifth reaching y 320 ends the run.
		for (int i = 0; i < 4; i++) npc[i].EVTCLR(); // four killed
		npc[4].EVT.YVal = 320 << 16;
		result(1);
		assertEquals(13, C_Global.g_GameState);
		assertEquals(1, sent(57).size());
		// A score of 4 falls between 9 and 3, so it takes index 1 and pushes 3 to index 2; the
		// score and the wave both reach preferences at once.
		assertEquals(4, C_Save.g_ScoreBuff[1]);
		assertEquals(3, C_Save.g_ScoreBuff[2]);
		assertEquals(4, C_OPhoneApp.cLib.GetActivity().getSharedPreferences("PumpkinsVsMonster", 0).getInt("Score1", 0));
		assertEquals(4, C_OPhoneApp.cLib.GetActivity().getSharedPreferences("PumpkinsVsMonster", 0).getInt("WaveCount", 0));
	}

	/**
	 * Looks the no-argument method up on C_SceneRun itself, so private ones can be called.
	 */
	private static Object call(Object o, String name) throws Exception {
		Method m = C_SceneRun.class.getDeclaredMethod(name);
		m.setAccessible(true);
		return m.invoke(o);
	}

	@Test
	public void messageLoopRoutesALaunchOfFour() throws Exception {
		C_SceneRun run = new C_SceneRun();
		call(run, "Initialize");
		C_EVTArms[] a = JobsBase.field(run, "c_EVTArms");
		// Row 0 holds kind 2 in lanes 0..2, row 1 has kind 2 in lane 3 and an obstacle under lane
		// 0, so moving the lane 3 piece up lines up four in row 0.
		grid(a, 0, 0, 2, 0, 1, 2, 0, 2, 2, 1, 3, 2, 1, 0, 128);
		C_Global.g_GameState = 7;
		C_MapsData.setElementsMove(1, 1, 3);
		// The first launch message's CursorX is the wave every flying arm must carry after the
		// loop.
		int wave = sent(41).get(0).GetCursorX();
		call(run, "MsgLoop");
		int flying = 0;
		for (C_EVTArms e : a) {
			if (e.EVT.Valid && e.EVT.Ctrl == 3) {
				flying++;
				assertEquals(2, e.EVT.Flag);
				assertEquals(wave, e.m_AttackWaves);
			}
		}
		assertEquals(4, flying);
		assertFalse("the obstacle beside the line is freed", C_MapsData.IsExistElement(1, 0));
		assertTrue("a share pumpkin where the line ended", C_MapsData.getBitFlag(2, 0, 3) && C_MapsData.getBitFlag(64, 0, 3));
		assertEquals(0, msg.GetMessageQueueLength());
		// Message 10 with wParam 1 pauses and with wParam 2 resumes.
		msg.SendMessage(10, 1, 0);
		call(run, "MsgLoop");
		assertEquals("pause", 11, C_Global.g_GameState);
		msg.SendMessage(10, 1, 0);
		call(run, "MsgLoop");
		assertEquals("a second pause is ignored", 11, C_Global.g_GameState);
		msg.SendMessage(10, 2, 0);
		call(run, "MsgLoop");
		assertEquals(7, C_Global.g_GameState);
	}
}
