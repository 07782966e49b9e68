package com.MelnoTra.game.PumpkinsVsMonster_AD.Event;

import com.MelnoTra.game.PumpkinsVsMonster_AD.C_OPhoneApp;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Data.C_DEF;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Data.C_MapsData;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Data.C_Save;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Function.C_Finger;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Function.C_SafeWall;
import com.MelnoTra.game.PumpkinsVsMonster_AD.R;

import oms.GameEngine.GameEvent;

/**
 * A prop taken from the HUD (EVT.Flag: 1 repair, 2 bomb, 3 mine). Ctrl 0 follows the finger; on
 * release inside the play field it is used on that lane, outside it is dropped unused. A mine
 * stays in the lane in Ctrl 1 until C_SceneRun sets Ctrl 2 (burst), then frees its slot.
 */
public class C_EVTProp extends GameEvent {

	private static final int FIELD_TOP = 40;	// below the HUD

	private static final int[][][] PropACTTBL = {
		null,
		{{R.drawable.act_prop10}},
		{{R.drawable.act_prop11}},
		{{R.drawable.act_prop13}, {R.drawable.act_prop13},
		 {R.drawable.act_effa00, R.drawable.act_effa01, R.drawable.act_effa02, R.drawable.act_effa03}},
	};
	private static final int[][] PropEVT = {
		{0,0,0,0,0,0,1,1},
		{0,0,0,0,0,0,1,1},
		{0,0,0,0,0,0,C_DEF.SPD_PROP,4}
	};

	public C_EVTProp() {
		EVT.ACTPtr = PropACTTBL[3];
		EVT.EVTPtr = PropEVT;
	}

	@Override
	public void EVTRUN() {
		switch (EVT.Ctrl) {
		case 0:
			if (C_OPhoneApp.cLib.getInput().CHKTouchMove()) {
				EVT.XVal = C_OPhoneApp.cLib.getInput().GetTouchMoveX() << 16;
				EVT.YVal = C_OPhoneApp.cLib.getInput().GetTouchMoveY() << 16;
			}
			if (C_OPhoneApp.cLib.getInput().CHKTouchUp()) {
				UseProp(C_OPhoneApp.cLib.getInput().GetTouchUpX(),
						C_OPhoneApp.cLib.getInput().GetTouchUpY());
			}
			break;
		case 2:
			if (CHKEVTACTEnd()) {
				EVTCLR();
			}
			break;
		}
	}

	private void UseProp(int XVal, int YVal) {
		int Col = C_MapsData.getElement_Col(XVal);
		if (Col == -1 || YVal < FIELD_TOP || YVal > C_SafeWall.SAFELINE) {
			EVTCLR();
			return;
		}
		switch (EVT.Flag) {
		case 1:
			// A whole unit needs no repair, so none is used.
			if (C_SafeWall.Repair(Col)) {
				C_Save.g_FixNum--;
			}
			EVTCLR();
			break;
		case 2:
			C_Save.g_BombNum--;
			C_OPhoneApp.cLib.getMessageMgr().SendMessage(C_DEF.MSG_OPERATE, C_DEF.MSG_BOMBCLR, 0, 0, XVal, YVal);
			C_OPhoneApp.cLib.getMessageMgr().SendMessage(C_DEF.MSG_OPERATE, C_DEF.MSG_BOMBEFF, 1, 0, XVal, YVal);
			EVTCLR();
			break;
		case 3:
			C_Save.g_MineNum--;
			EVT.XVal = C_MapsData.getCellCenter_X(Col) << 16;
			EVT.YVal = YVal << 16;
			EVT.Attrib = 1;
			SetEVTCtrl(1, 0);
			break;
		}
	}

	/** Kind as C_GameInfo.PROPTBL: 1 repair, 2 bomb, 3 mine. None held: the "buy more" prompt. */
	public void CreateProp(C_EVTProp[] PropEVT, int Kind, int XVal, int YVal) {
		int Num = (Kind == 1) ? C_Save.g_FixNum : (Kind == 2) ? C_Save.g_BombNum : C_Save.g_MineNum;
		if (Num <= 0) {
			C_OPhoneApp.cLib.getMessageMgr().SendMessage(C_DEF.MSG_OPERATE, C_DEF.MSG_PROMPT, 0);
			return;
		}
		for (int i = 0; i < C_DEF.EVT_MAXPROP; i++) {
			if (!PropEVT[i].EVT.Valid) {
				PropEVT[i].EVT.ACTPtr = PropACTTBL[Kind];
				PropEVT[i].MakeEVENT(XVal, YVal, 0);
				PropEVT[i].EVT.Flag = Kind;
				PropEVT[i].EVT.Attrib = 5;
				C_Finger.setPropFlag();
				break;
			}
		}
	}
}
