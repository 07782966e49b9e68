/*
 * One-shot effects chosen by type, with ACT and EVT tables indexed by Flag (index 0 unused).
 * MakeEff takes the first free of EVT_MAXEFF slots, and EVTRUN frees it when the animation ends;
 * with no free slot the effect is dropped. CreateEff also calls C_PUB.SetSceneDash, whether or not
 * a slot was found.
 */
package com.MelnoTra.game.PumpkinsVsMonster_AD.Event;

import com.MelnoTra.game.PumpkinsVsMonster_AD.Data.C_DEF;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Data.C_TBL;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Function.C_PUB;
import com.MelnoTra.game.PumpkinsVsMonster_AD.R;

import oms.GameEngine.GameEvent;

/**
 * A one-shot animation that frees its slot when it ends. EVT.Flag: 1 bomb blast, 2 wall hit,
 * 3 combo count (label plus the number, shown for a while).
 */
public class C_EVTEff extends GameEvent {

	private static final int[][][] EffACTTBL = {
		null,
		{{R.drawable.act_effa00, R.drawable.act_effa01, R.drawable.act_effa02, R.drawable.act_effa03}},
		{{R.drawable.act_effb00, R.drawable.act_effb01, R.drawable.act_effb02}},
		{{R.drawable.act_combo00}},
	};
	/**
	 * Type 3 has one frame of 40 ticks, which sets how long a combo stays on screen.
	 */
	private static final int[][][] EffEVTTBL = {
		null,
		{{0,0,0,0,0,0,C_DEF.SPD_Eff,4}},
		{{0,0,0,0,0,0,C_DEF.SPD_Eff,3}},
		{{0,0,0,0,0,0,40,1}},
	};

	private int m_Num = 0;

	public C_EVTEff() {
		EVT.ACTPtr = EffACTTBL[1];
		EVT.EVTPtr = EffEVTTBL[1];
	}

	@Override
	public void EVTRUN() {
		if (EVT.Flag == 3) {
			// The number is drawn every tick at 40 to the right of POS_COMBO_X; CreateCombo puts
			// the label 20 to its left, so the number sits 60 right of the label's anchor.
			C_PUB.ShowNum(m_Num, C_DEF.POS_COMBO_X + 40, C_DEF.POS_COMBO_Y, 14, 1,
					C_DEF.ALIGN_LEFT, C_TBL.COINNUMTBL, 5);
		}
		if (CHKEVTACTEnd()) {
			EVTCLR();
		}
	}

	private void MakeEff(C_EVTEff[] EffEVT, int Type, int XVal, int YVal, int Num) {
		for (int i = 0; i < C_DEF.EVT_MAXEFF; i++) {
			if (!EffEVT[i].EVT.Valid) {
				EffEVT[i].EVT.ACTPtr = EffACTTBL[Type];
				EffEVT[i].EVT.EVTPtr = EffEVTTBL[Type];
				EffEVT[i].MakeEVENT(XVal, YVal, 0);
				EffEVT[i].EVT.Flag = Type;
				EffEVT[i].EVT.Attrib = 5;
				EffEVT[i].m_Num = Num;
				break;
			}
		}
	}

	public void CreateEff(C_EVTEff[] EffEVT, int Type, int XVal, int YVal) {
		MakeEff(EffEVT, Type, XVal, YVal, 0);
		C_PUB.SetSceneDash();
	}

	public void CreateCombo(C_EVTEff[] EffEVT, int Num) {
		MakeEff(EffEVT, 3, C_DEF.POS_COMBO_X - 20, C_DEF.POS_COMBO_Y, Num);
	}
}
