package com.MelnoTra.game.PumpkinsVsMonster_AD.Event;

import com.MelnoTra.game.PumpkinsVsMonster_AD.C_OPhoneApp;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Data.C_DEF;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Data.C_Global;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Data.C_MapsData;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Data.C_TBL;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Function.C_PUB;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Function.C_SafeWall;
import com.MelnoTra.game.PumpkinsVsMonster_AD.R;

import oms.GameEngine.GameEvent;

/**
 * The boss of a boss stage, types 1 to 4 (EVT.Flag). Ctrl 0 walks down its lane, 1 is hit
 * (pushed back), 2 acts (a shot, B calls a monster, or at the wall a blow on the wall). The dead
 * Ctrl differs per type (DEADCTRLTBL, as C_SceneRun's collision code reads it); the Ctrls between
 * 2 and the dead one are unused walk rows. The slot is freed after the death animation.
 */
public class C_EVTBoss extends GameEvent {

	public static final int CTRL_RUN = 0;
	public static final int CTRL_BYHIT = 1;
	public static final int CTRL_ACT = 2;

	// index: boss type 1..4
	private static final int[] DEADCTRLTBL = {0, 3, 5, 4, 6};
	private static final int[] HEALTHTBL = {0, C_TBL.BOSSAHEALTH, C_TBL.BOSSBHEALTH, C_TBL.BOSSCHEALTH, C_TBL.BOSSDHEALTH};
	private static final int[] SPEEDTBL = {0, C_TBL.BOSSASPEED, C_TBL.BOSSBSPEED, C_TBL.BOSSCSPEED, C_TBL.BOSSDSPEED};

	private static final int MAKEBOSS_Y = 40;
	private static final int ACTDLY = 96;		// ticks between two acts on the way
	private static final int WALLACTDLY = 48;	// ticks between two blows at the wall
	private static final int TAR_Y_PASS = C_SafeWall.SAFEWALL << 16;
	private static final int TAR_Y_END = C_SafeWall.SAFELINE << 16;

	// per type: walk 0..3, hit 4, act 5..6, dead 7..8
	private static final int[][] BossSprite = {
		{R.drawable.act_bossa00, R.drawable.act_bossa01, R.drawable.act_bossa02, R.drawable.act_bossa03, R.drawable.act_bossa04,
		 R.drawable.act_bossa05, R.drawable.act_bossa06, R.drawable.act_bossa07, R.drawable.act_bossa08},
		{R.drawable.act_bossb00, R.drawable.act_bossb01, R.drawable.act_bossb02, R.drawable.act_bossb03, R.drawable.act_bossb04,
		 R.drawable.act_bossb05, R.drawable.act_bossb06, R.drawable.act_bossb07, R.drawable.act_bossb08},
		{R.drawable.act_bossc00, R.drawable.act_bossc01, R.drawable.act_bossc02, R.drawable.act_bossc03, R.drawable.act_bossc04,
		 R.drawable.act_bossc05, R.drawable.act_bossc06, R.drawable.act_bossc07, R.drawable.act_bossc08},
		{R.drawable.act_bossd00, R.drawable.act_bossd01, R.drawable.act_bossd02, R.drawable.act_bossd03, R.drawable.act_bossd04,
		 R.drawable.act_bossd05, R.drawable.act_bossd06, R.drawable.act_bossd07, R.drawable.act_bossd08},
	};

	private static final int[][][] BossACTTBL = new int[4][][];
	private static final int[][][] BossEVTTBL = new int[4][][];
	static {
		for (int t = 0; t < 4; t++) {
			int[] S = BossSprite[t];
			int Dead = DEADCTRLTBL[t + 1];
			BossACTTBL[t] = new int[Dead + 1][];
			BossEVTTBL[t] = new int[Dead + 1][];
			for (int c = 0; c <= Dead; c++) {
				if (c == CTRL_BYHIT) {
					BossACTTBL[t][c] = new int[] {S[4]};
					BossEVTTBL[t][c] = new int[] {0,0,0,0,0,0,8,1};
				} else if (c == CTRL_ACT) {
					BossACTTBL[t][c] = new int[] {S[5], S[6], S[5]};
					BossEVTTBL[t][c] = new int[] {0,0,0,0,0,0,6,3};
				} else if (c == Dead) {
					BossACTTBL[t][c] = new int[] {S[7], S[8], 0, S[8], 0, S[8]};
					BossEVTTBL[t][c] = new int[] {0,0,0,0,0,0,5,6};
				} else {
					BossACTTBL[t][c] = new int[] {S[0], S[1], S[2], S[3]};
					BossEVTTBL[t][c] = new int[] {0,0,0,0,0,0,6,4};
				}
			}
		}
	}

	public int m_Health = 0;
	private int m_Speed = 0;
	private int m_Col = 0;
	private int m_ByHitPower = 0;
	private int m_RunTime = 0;

	public C_EVTBoss() {
		EVT.ACTPtr = BossACTTBL[0];
		EVT.EVTPtr = BossEVTTBL[0];
	}

	@Override
	public void EVTRUN() {
		m_RunTime++;
		switch (EVT.Ctrl) {
		case CTRL_RUN:		BossExe00();	break;
		case CTRL_BYHIT:	BossExe01();	break;
		case CTRL_ACT:		BossExe02();	break;
		default:
			if (EVT.Ctrl == DEADCTRLTBL[EVT.Flag] && CHKEVTACTEnd()) {
				EVTCLR();
			}
			break;
		}
	}

	private boolean isAtWall() {
		return EVT.YVal == TAR_Y_PASS && !C_SafeWall.isPass(m_Col);
	}

	private void BossExe00() {
		// Walks down; the wall holds it at 280 until its unit breaks, then it walks on to 320.
		EVT.YVal += m_Speed;
		if (EVT.YVal > TAR_Y_PASS) {
			if (!C_SafeWall.isPass(m_Col)) {
				EVT.YVal = TAR_Y_PASS;
			}
			if (EVT.YVal > TAR_Y_END) {
				EVT.YVal = TAR_Y_END;
			}
		}
		if (m_RunTime % (isAtWall() ? WALLACTDLY : ACTDLY) == 0) {
			SetEVTCtrl(CTRL_ACT, 0);
		}
	}

	private void BossExe01() {
		EVT.YVal -= C_TBL.BOSSYHHITSPEEDTBL[m_ByHitPower];
		if (CHKEVTACTEnd()) {
			setBossCtrl(CTRL_RUN, 0, 0);
		}
	}

	private void BossExe02() {
		if (!CHKEVTACTEnd()) {
			return;
		}
		int XVal = EVT.XVal >> 16;
		int YVal = EVT.YVal >> 16;
		if (isAtWall()) {
			C_SafeWall.ByAttack(m_Col, EVT.Flag == 4 ? C_TBL.BOSSDATTACK : C_TBL.BOSSCATTACK);
		} else {
			switch (EVT.Flag) {
			case 1:
				C_OPhoneApp.cLib.getMessageMgr().SendMessage(C_DEF.MSG_OPERATE, C_DEF.MSG_BOSSA_B, 0, 0, XVal, YVal);
				break;
			case 2:
				// Calls one monster of the first three types into a random lane, with the flash.
				C_OPhoneApp.cLib.getMessageMgr().SendMessage(C_DEF.MSG_OPERATE, C_DEF.MSG_MAKENPCFLASH, C_PUB.Random(3) + 1,
						C_EVTNPC.CTRL_FLASH, C_MapsData.getCellCenter_X(C_PUB.Random(C_SafeWall.MAXUNIT)),
						C_EVTNPC.MAKENPC_Y);
				break;
			case 3:
				C_OPhoneApp.cLib.getMessageMgr().SendMessage(C_DEF.MSG_OPERATE, C_DEF.MSG_BOSSC_B, 0, 0, XVal, YVal);
				break;
			case 4:
				C_OPhoneApp.cLib.getMessageMgr().SendMessage(C_DEF.MSG_OPERATE, C_DEF.MSG_BOSSD_B1 + C_PUB.Random(2), 0, 0, XVal, YVal);
				break;
			}
		}
		SetEVTCtrl(CTRL_RUN, 0);
	}

	/**
	 * Callers pass the type's dead Ctrl when the boss has no health left; once dead it stays in
	 * that Ctrl.
	 */
	public void setBossCtrl(int Ctrl, int Mode, int Para) {
		if (EVT.Ctrl == DEADCTRLTBL[EVT.Flag]) {
			return;
		}
		SetEVTCtrl(Ctrl, Mode);
		if (Ctrl == CTRL_BYHIT) {
			m_ByHitPower = Para % 3;
		}
	}

	public void CreateBoss(C_EVTBoss[] BossEVT, int Type) {
		// -1 makes the boss of the current boss stage.
		if (Type == -1) {
			Type = C_Global.g_MakeBossType;
		}
		for (int i = 0; i < C_DEF.EVT_MAXBOSS; i++) {
			if (!BossEVT[i].EVT.Valid) {
				int XVal = C_MapsData.getCellCenter_X(C_PUB.Random(C_SafeWall.MAXUNIT - 2) + 1);
				BossEVT[i].EVT.ACTPtr = BossACTTBL[Type - 1];
				BossEVT[i].EVT.EVTPtr = BossEVTTBL[Type - 1];
				BossEVT[i].MakeEVENT(XVal, MAKEBOSS_Y, CTRL_RUN);
				BossEVT[i].EVT.Flag = Type;
				BossEVT[i].EVT.Attrib = 1;
				BossEVT[i].m_Health = HEALTHTBL[Type];
				BossEVT[i].m_Speed = SPEEDTBL[Type];
				BossEVT[i].m_Col = C_MapsData.getElement_Col(XVal);
				BossEVT[i].m_ByHitPower = 0;
				BossEVT[i].m_RunTime = 0;
				break;
			}
		}
	}
}
