package com.MelnoTra.game.PumpkinsVsMonster_AD.Event;

import com.MelnoTra.game.PumpkinsVsMonster_AD.C_OPhoneApp;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Data.C_DEF;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Data.C_MapsData;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Data.C_TBL;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Function.C_SafeWall;
import com.MelnoTra.game.PumpkinsVsMonster_AD.R;

import oms.GameEngine.GameEvent;

/**
 * A shot falling down its lane to the wall. EVT.Flag: 1 boss A, 2 boss C, 3 boss D (51),
 * 4 boss D (52), 5 monster type 8. Types 1, 2, 3 and 5: Ctrl 0 falls, Ctrl 1 bursts (shot down).
 * Type 4: Ctrl 0 charges in place, Ctrl 1 falls, Ctrl 2 bursts. At the wall it hurts its lane's
 * unit, asks for the wall effect and frees the slot.
 */
public class C_EVTBullet extends GameEvent {

	private static final int TAR_Y = C_SafeWall.SAFEWALL << 16;

	// index: Flag
	private static final int[] DAMAGETBL = {0, C_TBL.BOSSA_B, C_TBL.BOSSC_B, C_TBL.BOSSD_B1, C_TBL.BOSSD_B2, C_TBL.NPCH_B};
	private static final int[] SPEEDTBL = {0, 0x20000, 0x20000, 0x20000, 0x18000, 0x30000};

	private static final int[] BurstACT = {R.drawable.act_bullet0a, R.drawable.act_bullet0b};
	private static final int[][][] BulletACTTBL = {
		null,
		{{R.drawable.act_bullet00, R.drawable.act_bullet01}, BurstACT},
		{{R.drawable.act_bullet02, R.drawable.act_bullet03}, BurstACT},
		{{R.drawable.act_bullet04, R.drawable.act_bullet05}, BurstACT},
		{{R.drawable.act_bullet06, R.drawable.act_bullet07}, {R.drawable.act_bullet06, R.drawable.act_bullet07}, BurstACT},
		{{R.drawable.act_bullet08, R.drawable.act_bullet09}, BurstACT},
	};
	private static final int[][] BulletEVT = {
		{0,0,0,0,0,0,3,2},
		{0,0,0,0,0,0,3,2},
		{0,0,0,0,0,0,3,2}
	};

	public C_EVTBullet() {
		EVT.ACTPtr = BulletACTTBL[1];
		EVT.EVTPtr = BulletEVT;
	}

	@Override
	public void EVTRUN() {
		int DeadCtrl = (EVT.Flag == 4) ? 2 : 1;
		if (EVT.Ctrl == DeadCtrl) {
			if (CHKEVTACTEnd()) {
				EVTCLR();
			}
			return;
		}
		if (EVT.Flag == 4 && EVT.Ctrl == 0) {
			if (CHKEVTACTEnd()) {
				SetEVTCtrl(1, 0);
			}
			return;
		}
		EVT.YVal += SPEEDTBL[EVT.Flag];
		if (EVT.YVal >= TAR_Y) {
			int XVal = EVT.XVal >> 16;
			C_SafeWall.ByAttack(C_MapsData.getElement_Col(XVal), DAMAGETBL[EVT.Flag]);
			C_OPhoneApp.cLib.getMessageMgr().SendMessage(C_DEF.MSG_OPERATE, C_DEF.MSG_WALLEFF, 2, 0, XVal, C_SafeWall.SAFEWALL);
			EVTCLR();
		}
	}

	private void CreateBullet(C_EVTBullet[] BulletEVT, int Flag, int XVal, int YVal) {
		for (int i = 0; i < C_DEF.EVT_MAXBULLET; i++) {
			if (!BulletEVT[i].EVT.Valid) {
				BulletEVT[i].EVT.ACTPtr = BulletACTTBL[Flag];
				BulletEVT[i].MakeEVENT(XVal, YVal, 0);
				BulletEVT[i].EVT.Flag = Flag;
				BulletEVT[i].EVT.Attrib = 2;
				break;
			}
		}
	}

	public void CreateBOSSA_B(C_EVTBullet[] BulletEVT, int XVal, int YVal) {
		CreateBullet(BulletEVT, 1, XVal, YVal);
	}

	public void CreateBOSSC_B(C_EVTBullet[] BulletEVT, int XVal, int YVal) {
		CreateBullet(BulletEVT, 2, XVal, YVal);
	}

	/** Message 51 makes the small shot (Flag 3), 52 the heavy one (Flag 4). */
	public void CreateBOSSD_B(C_EVTBullet[] BulletEVT, int Message, int XVal, int YVal) {
		CreateBullet(BulletEVT, Message == C_DEF.MSG_BOSSD_B2 ? 4 : 3, XVal, YVal);
	}

	public void CreateNPCH_B(C_EVTBullet[] BulletEVT, int XVal, int YVal) {
		CreateBullet(BulletEVT, 5, XVal, YVal);
	}
}
