package com.MelnoTra.game.PumpkinsVsMonster_AD.Event;

import com.MelnoTra.game.PumpkinsVsMonster_AD.Data.C_DEF;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Data.C_Global;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Data.C_Save;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Data.C_TBL;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Function.C_GameInfo;
import com.MelnoTra.game.PumpkinsVsMonster_AD.R;

import oms.GameEngine.GameEvent;

/**
 * A coin dropped by a kill. Ctrl 0 hops (m_Offset_Y), Ctrl 1 flies to the HUD coin counter, where
 * its value is added to C_Save.g_CoinNum and the slot is freed.
 */
public class C_EVTPrise extends GameEvent {

	private static final int[] CoinACT = {
		R.drawable.act_coin00, R.drawable.act_coin01, R.drawable.act_coin02, R.drawable.act_coin03
	};
	private static final int[][] PriseACT = {CoinACT, CoinACT};
	private static final int[][] PriseEVT = {
		{0,0,0,0,0,0,2,4},
		{0,0,0,0,0,0,2,4}
	};
	private static final int HOPTICK = 8;		// ticks of the hop (Ctrl 0 animation)
	private static final int ARRIVE = 4 << 16;	// close enough to the counter

	public int m_Offset_X = 0;
	public int m_Offset_Y = 0;
	private int m_Value = 0;
	private int m_Tick = 0;

	public C_EVTPrise() {
		EVT.ACTPtr = PriseACT;
		EVT.EVTPtr = PriseEVT;
	}

	@Override
	public void EVTRUN() {
		switch (EVT.Ctrl) {
		case 0:
			// A small hop, 8 pixels high, back to where it started.
			m_Tick++;
			m_Offset_Y = m_Tick * (m_Tick - HOPTICK) / 2;
			if (m_Tick >= HOPTICK) {
				m_Offset_Y = 0;
				SetEVTCtrl(1, 0);
			}
			break;
		case 1:
			int DX = (C_GameInfo.COIN_X << 16) - EVT.XVal;
			int DY = (C_GameInfo.getGameInfo_Y() << 16) - EVT.YVal;
			if (Math.abs(DX) < ARRIVE && Math.abs(DY) < ARRIVE) {
				C_Save.g_CoinNum += m_Value;
				C_Global.g_CollectCoin += m_Value;
				C_Global.g_CoinNumZoomDLY = 8;
				EVTCLR();
			} else {
				EVT.XVal += DX / 5;
				EVT.YVal += DY / 5;
			}
			break;
		}
	}

	/**
	 * wParam is -1 for kills and not read. The coin is worth a fifth of that monster type's
	 * health (2 to 8).
	 */
	public void CreatePrise(C_EVTPrise[] PriseEVT, int XVal, int YVal, int wParam, int NPCFlag) {
		for (int i = 0; i < C_DEF.EVT_MAXPRISE; i++) {
			if (!PriseEVT[i].EVT.Valid) {
				PriseEVT[i].MakeEVENT(XVal, YVal - 30, 0);
				PriseEVT[i].EVT.Attrib = 5;
				PriseEVT[i].m_Value = C_TBL.getNPCHeadlth(NPCFlag) / 5;
				PriseEVT[i].m_Offset_X = 0;
				PriseEVT[i].m_Offset_Y = 0;
				PriseEVT[i].m_Tick = 0;
				break;
			}
		}
	}

	/** Called every frame: a combo's bonus, one coin per combo kill, is made once. */
	public void CreateComboPrise(C_EVTPrise[] PriseEVT) {
		int Num = C_Global.g_ComboPriseNum;
		if (Num <= 0) {
			return;
		}
		for (int i = 0; i < Num; i++) {
			CreatePrise(PriseEVT, C_DEF.POS_COMBO_X + 20 * i - 10 * (Num - 1),
					C_DEF.POS_COMBO_Y + 60, -1, C_Global.g_ComboPriseType);
		}
		C_Global.g_ComboPriseNum = 0;
	}
}
