package com.MelnoTra.game.PumpkinsVsMonster_AD.Function;

import com.MelnoTra.game.PumpkinsVsMonster_AD.C_OPhoneApp;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Data.C_DEF;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Data.C_Global;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Data.C_MapsData;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Data.C_Save;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Data.C_TBL;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Event.C_EVTArms;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Event.C_EVTBoss;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Event.C_EVTNPC;
import com.MelnoTra.game.PumpkinsVsMonster_AD.R;

/**
 * The rules of play: new pumpkins, monster waves, the boss, the result of the round and the panels
 * shown over the frozen game.
 */
public class C_CtrlMain {
	// boss type by scene
	private static final int[] BOSSTYPETBL = {1, 2, 3, 4, 4};
	private static final int MAKEARMSNUM = 3;		// pumpkins per batch
	private static final int MAKENPCDLY = 20;		// frames between two queued monsters
	private static final int ENDLESSWAVEDLY = 90;	// frames between endless waves
	private static final int OBSTACLEDLY = 600;		// frames between obstacles, from stage 15 on
	private static final int PASSDLY = 30;

	private C_EVTNPC[] m_NPC = null;
	private C_EVTBoss[] m_Boss = null;
	private final int[] m_Queue = new int[C_DEF.EVT_MAXNPC];
	private int m_QueueLen = 0;
	private int m_QueueDly = 0;
	private int m_Stage = 0;		// row of the pumpkin tables
	private int m_Wave = 0;			// waves sent this round
	private int m_BossStep = 0;		// 0 not sent, 1 sent, 2 on the field
	private int m_PassDly = 0;
	private int m_Score = 0;

	public void InitCtrlMainOBJ(C_EVTArms[] ArmsEVT, C_EVTArms Arms, C_EVTNPC[] NPCEVT, C_EVTNPC NPC,
			C_EVTBoss[] BossEVT) {
		C_MapsData.setArmsEVT(ArmsEVT);
		m_NPC = NPCEVT;
		m_Boss = BossEVT;
	}

	private void setArmsInfo(int Stage) {
		m_Stage = Stage;
		C_Global.g_MakeArmsMaxNum = C_TBL.getMakeArmsMAX(Stage);
		C_Global.g_MakeArmsMaxDly = C_TBL.getMakeArmsDly(Stage);
	}

	private void InitInfo(int Stage) {
		setArmsInfo(Stage);
		m_QueueLen = 0;
		m_QueueDly = 0;
		m_Wave = 0;
		m_BossStep = 0;
		m_PassDly = 0;
	}

	public void InitLevelInfo() {
		int Stage = C_Global.g_GameStage;
		C_Global.g_MakeBossType = (Stage % C_DEF.MAXGAMELEVEL == C_DEF.MAXGAMELEVEL - 1) ? BOSSTYPETBL[Stage / C_DEF.MAXGAMELEVEL] : -1;
		InitInfo(Stage);
		C_Global.g_NPCMaxCount = 0;
		for (int i = 0; C_TBL.ReadNPCLevelTBL(Stage, i, 0) != C_TBL.MAKE_END; i++) {
			C_Global.g_NPCMaxCount += C_TBL.ReadNPCLevelTBL(Stage, i, 1);
		}
	}

	public void InitEndLessInfo() {
		C_Global.g_NPCMaxCount = 0;
		InitInfo(Math.min(C_Save.g_WaveCount - 1, C_DEF.MAXSTAGE - 1));
	}

	public void MakeMain() {
		if (--C_Global.g_MakeArmsCurDly <= 0) {
			C_Global.g_MakeArmsCurDly = C_Global.g_MakeArmsMaxDly;
			for (int i = 0; i < MAKEARMSNUM && C_MapsData.getElementCount() < C_Global.g_MakeArmsMaxNum; i++) {
				MakeSpecArms(C_TBL.getMakeArmsArea(m_Stage, C_PUB.Random(C_TBL.MAKEARMSAREA)), true);
			}
		}
		if (m_Stage >= 15 && C_OPhoneApp.cLib.getVBLCount() % OBSTACLEDLY == 0) {
			C_OPhoneApp.cLib.getMessageMgr().SendMessage(C_DEF.MSG_OPERATE, C_DEF.MSG_MAKEOBSTACLE, 0);
		}
		if (C_Global.g_PlayMode == C_DEF.PLAY_LEVEL) {
			if (C_Global.g_MakeBossType != -1 && m_BossStep == 0) {
				m_BossStep = 1;
				C_OPhoneApp.cLib.getMessageMgr().SendMessage(C_DEF.MSG_OPERATE, C_DEF.MSG_MAKEBOSS, 0);
			}
			// boss types 2..4 bring their own monsters; other stages read the wave table
			if (!C_TBL.MakeNPCLoop_Boss()) MakeLevelWave();
		} else {
			MakeEndLessWave();
		}
		MakeNPCControl(false, 0, 0);
	}

	private void MakeLevelWave() {
		int Stage = C_Global.g_GameStage;
		if (C_TBL.ReadNPCLevelTBL(Stage, m_Wave, 0) == C_TBL.MAKE_END
				|| ++C_Global.g_AttackTimeDly < C_TBL.ReadNPCLevelTBL(Stage, m_Wave, 2)) return;
		C_Global.g_AttackTimeDly = 0;
		C_OPhoneApp.cLib.getMessageMgr().SendMessage(C_DEF.MSG_OPERATE, C_DEF.MSG_MAKENPCWAVES, C_TBL.ReadNPCLevelTBL(Stage, m_Wave, 0),
				C_TBL.ReadNPCLevelTBL(Stage, m_Wave, 1), 0, 0);
		m_Wave++;
	}

	// The next endless wave comes once the field is clear: more groups, bigger ones and later
	// monster types as the wave number grows.
	private void MakeEndLessWave() {
		if (m_QueueLen != 0 || getNPCNum() != 0 || ++C_Global.g_AttackTimeDly < ENDLESSWAVEDLY) return;
		C_Global.g_AttackTimeDly = 0;
		if (m_Wave++ != 0) {
			C_Save.g_WaveCount++;
			setArmsInfo(Math.min(C_Save.g_WaveCount - 1, C_DEF.MAXSTAGE - 1));
		}
		int W = C_Save.g_WaveCount;
		for (int i = 0; i <= Math.min(W / 4, 3); i++) {
			C_OPhoneApp.cLib.getMessageMgr().SendMessage(C_DEF.MSG_OPERATE, C_DEF.MSG_MAKENPCWAVES, 1 + C_PUB.Random(Math.min(8, 1 + W / 3)),
					Math.min(2 + W / 5, 8), 0, 0);
		}
	}

	// Flag true: queue Count monsters of Type (message 54). Flag false: send the next queued one
	// (message 53) into a random lane.
	public void MakeNPCControl(boolean Flag, int Type, int Count) {
		if (Flag) {
			for (int i = 0; i < Count && m_QueueLen < m_Queue.length; i++) {
				m_Queue[m_QueueLen++] = Type;
			}
			return;
		}
		if (m_QueueLen == 0 || ++m_QueueDly < MAKENPCDLY) return;
		m_QueueDly = 0;
		int Next = m_Queue[0];
		System.arraycopy(m_Queue, 1, m_Queue, 0, --m_QueueLen);
		C_OPhoneApp.cLib.getMessageMgr().SendMessage(C_DEF.MSG_OPERATE, C_DEF.MSG_MAKENPCFLASH, Next, C_EVTNPC.CTRL_RUN,
				C_MapsData.getCellCenter_X(C_PUB.Random(C_SafeWall.MAXUNIT)), C_EVTNPC.MAKENPC_Y);
	}

	// Flag true: into a random free cell; false: into cell g_NULL_R, g_NULL_C (random if taken).
	public void MakeSpecArms(int Code, boolean Flag) {
		if (Flag) {
			C_MapsData.AddElement(Code, -1, -1);
		} else {
			C_MapsData.AddElement(Code, C_Global.g_NULL_R, C_Global.g_NULL_C);
		}
	}

	// living monsters
	private int getNPCNum() {
		int Num = 0;
		for (int i = 0; i < m_NPC.length; i++) {
			if (m_NPC[i].EVT.Valid && m_NPC[i].m_Health > 0) Num++;
		}
		return Num;
	}

	public void chkGameResult() {
		boolean Fail = false;
		boolean NPCField = false;
		boolean BossField = false;
		for (int i = 0; i < m_NPC.length; i++) {
			if (!m_NPC[i].EVT.Valid) continue;
			NPCField = true;
			if (m_NPC[i].m_Health > 0 && (m_NPC[i].EVT.YVal >> 16) >= C_SafeWall.SAFELINE) Fail = true;
		}
		for (int i = 0; i < m_Boss.length; i++) {
			if (!m_Boss[i].EVT.Valid) continue;
			if (m_BossStep == 1) m_BossStep = 2;
			BossField = true;
			if (m_Boss[i].m_Health > 0 && (m_Boss[i].EVT.YVal >> 16) >= C_SafeWall.SAFELINE) Fail = true;
		}
		if (Fail) {
			if (C_Global.g_PlayMode == C_DEF.PLAY_LEVEL) {
				C_PUB.setGameState(C_DEF.STATE_FAIL);
				C_OPhoneApp.cLib.getMessageMgr().SendMessage(C_DEF.MSG_OPERATE, C_DEF.MSG_MAKEFAILBTN, 0);
			} else {
				// score: the monsters killed this run
				m_Score = C_Global.g_MakeNPCCount - 1 - getNPCNum();
				C_Save.AddScore(m_Score);
				C_Save.UpdataData();
				C_PUB.setGameState(C_DEF.STATE_OVER);
				C_OPhoneApp.cLib.getMessageMgr().SendMessage(C_DEF.MSG_OPERATE, C_DEF.MSG_MAKEOVERBTN, 0);
			}
			return;
		}
		if (C_Global.g_PlayMode != C_DEF.PLAY_LEVEL) return;
		// pass: the boss has died and gone, or every monster of the stage was made and is gone
		boolean Pass = (C_Global.g_MakeBossType != -1) ? (m_BossStep == 2 && !BossField)
				: (!NPCField && m_QueueLen == 0 && C_Global.g_MakeNPCCount > C_Global.g_NPCMaxCount);
		if (!Pass || ++m_PassDly < PASSDLY) return;
		if (C_Save.g_PlayedStage <= C_Global.g_GameStage && C_Global.g_GameStage < C_DEF.MAXSTAGE - 1) {
			C_Save.g_PlayedStage = C_Global.g_GameStage + 1;
		}
		C_Save.UpdataData();
		C_PUB.setGameState(C_DEF.STATE_PASS);
		C_OPhoneApp.cLib.getMessageMgr().SendMessage(C_DEF.MSG_OPERATE, C_DEF.MSG_MAKEPASSBTN, 0);
	}

	// a panel over the dimmed, frozen game; its buttons (layer 6) come from C_SceneRun
	private void ShowPanel(int Act) {
		C_Global.g_isGamePause = true;
		C_PUB.showPauseSCR();
		C_OPhoneApp.cLib.getGameCanvas().WriteSprite(Act, 160, 240, 5);
	}

	public void PassFun() {
		ShowPanel(R.drawable.act_panel00);
	}

	public void FailFun() {
		ShowPanel(R.drawable.act_panel01);
	}

	public void OverFun() {
		ShowPanel(R.drawable.act_panel02);
		C_PUB.ShowNum(m_Score, 160, 220, 14, 1, C_DEF.ALIGN_MID, C_TBL.COINNUMTBL, 5);
		C_PUB.ShowNum(C_Save.g_WaveCount, 160, 255, 14, 1, C_DEF.ALIGN_MID, C_TBL.COINNUMTBL, 5);
	}

	public void PauseFun() {
		ShowPanel(R.drawable.act_panel03);
	}

	public void RateFun() {
		ShowPanel(R.drawable.act_panel04);
	}

	// message 55 (a prop with none left): a card for about 2 s
	public void PromptFun() {
		if (!C_Global.g_isPrompt) return;
		C_OPhoneApp.cLib.getGameCanvas().WriteSprite(R.drawable.act_prompt00, 160, 200, 5);
		if (++C_Global.g_RunTime >= 60) C_Global.g_isPrompt = false;
	}
}
