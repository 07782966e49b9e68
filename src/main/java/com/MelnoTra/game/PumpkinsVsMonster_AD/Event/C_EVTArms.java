package com.MelnoTra.game.PumpkinsVsMonster_AD.Event;

import com.MelnoTra.game.PumpkinsVsMonster_AD.C_OPhoneApp;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Data.C_DEF;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Data.C_Global;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Data.C_TBL;
import com.MelnoTra.game.PumpkinsVsMonster_AD.R;

import oms.GameEngine.GameEvent;

/**
 * One pumpkin: in the grid (Ctrl 0), sliding to its cell (1), appearing (2), flying up its lane as
 * a weapon (3, the only Ctrl that hits) or bursting (4, then the slot is freed). EVT.Flag holds
 * the weapon code.
 */
public class C_EVTArms extends GameEvent {

	private static final int CTRL_GRID = 0;
	private static final int CTRL_MOVE = 1;
	private static final int CTRL_SHOW = 2;
	private static final int CTRL_FLY = 3;
	private static final int CTRL_BURST = 4;

	private static final int MOVESPEED = 8 << 16;
	private static final int FLYSPEED = 6 << 16;
	private static final int TAR_Y_OUT = -20 << 16;

	// one row per Ctrl: {.., ticks per frame, frame count}
	private static final int[][] ArmsEVT = {
		{0,0,0,0,0,0,1,1},
		{0,0,0,0,0,0,1,1},
		{0,0,0,0,0,0,3,4},
		{0,0,0,0,0,0,3,2},
		{0,0,0,0,0,0,2,3}
	};

	private static int[][] ArmsACT(int Grid, int Fly1, int Fly2) {
		return new int[][] { {Grid}, {Grid}, {0, Grid, 0, Grid}, {Fly1, Fly2},
			{R.drawable.act_armseff00, R.drawable.act_armseff01, R.drawable.act_armseff02} };
	}

	private static final int[][] ArmsA = ArmsACT(R.drawable.act_armsa00, R.drawable.act_armsa01, R.drawable.act_armsa02);
	private static final int[][] ArmsB = ArmsACT(R.drawable.act_armsb00, R.drawable.act_armsb01, R.drawable.act_armsb02);
	private static final int[][] ArmsC = ArmsACT(R.drawable.act_armsc00, R.drawable.act_armsc01, R.drawable.act_armsc02);
	private static final int[][] ArmsD = ArmsACT(R.drawable.act_armsd00, R.drawable.act_armsd01, R.drawable.act_armsd02);
	private static final int[][] ArmsE = ArmsACT(R.drawable.act_armse00, R.drawable.act_armse01, R.drawable.act_armse02);
	private static final int[][] ArmsF = ArmsACT(R.drawable.act_armsf00, R.drawable.act_armsf01, R.drawable.act_armsf02);
	private static final int[][] ArmsG = ArmsACT(R.drawable.act_armsg00, R.drawable.act_armsg01, R.drawable.act_armsg02);
	private static final int[][] Obst = ArmsACT(R.drawable.act_obst00, R.drawable.act_obst00, R.drawable.act_obst00);

	// kills per launch wave, kept for the last 16 waves
	private static final int[] SumWave = new int[16];
	private static final int[] SumCount = new int[16];

	public int m_Attack = 0;
	public int m_AttackWaves = 0;
	public int m_SortId = 0;
	private int m_TarX = 0;
	private int m_TarY = 0;

	public C_EVTArms() {
		EVT.ACTPtr = ArmsA;
		EVT.EVTPtr = ArmsEVT;
	}

	@Override
	public void EVTRUN() {
		switch (EVT.Ctrl) {
		case CTRL_MOVE:
			EVT.XVal = Step(EVT.XVal, m_TarX);
			EVT.YVal = Step(EVT.YVal, m_TarY);
			if (EVT.XVal == m_TarX && EVT.YVal == m_TarY) { SetEVTCtrl(CTRL_GRID, 0); }
			break;
		case CTRL_SHOW:
			if (CHKEVTACTEnd()) { SetEVTCtrl(CTRL_GRID, 0); }
			break;
		case CTRL_FLY:
			// a pumpkin launched while sliding flies up the lane of its cell
			EVT.XVal = m_TarX;
			EVT.YVal -= FLYSPEED;
			if (EVT.YVal < TAR_Y_OUT) { EVTCLR(); }
			break;
		case CTRL_BURST:
			if (CHKEVTACTEnd()) { EVTCLR(); }
			break;
		}
	}

	private static int Step(int Cur, int Tar) {
		return (Cur < Tar) ? Math.min(Cur + MOVESPEED, Tar) : Math.max(Cur - MOVESPEED, Tar);
	}

	public void setArmType(int Code) {
		EVT.Flag = Code;
		m_Attack = C_TBL.getArmsAttack(Code);
		switch (Code) {
		case C_TBL.T_ARMS1: EVT.ACTPtr = ArmsA; break;
		case C_TBL.T_ARMS2: EVT.ACTPtr = ArmsB; break;
		case C_TBL.T_ARMS3: EVT.ACTPtr = ArmsC; break;
		case C_TBL.T_ARMS4: EVT.ACTPtr = ArmsD; break;
		case C_TBL.T_ARMS5: EVT.ACTPtr = ArmsE; break;
		case C_TBL.T_ARMS6: EVT.ACTPtr = ArmsF; break;
		case C_TBL.T_SHARE: EVT.ACTPtr = ArmsG; break;
		case C_TBL.T_OBST: EVT.ACTPtr = Obst; break;
		}
	}

	// Slides a grid pumpkin to the cell centred on (x, y).
	public void MoveTo(int x, int y) {
		m_TarX = x << 16;
		m_TarY = y << 16;
		SetEVTCtrl(CTRL_MOVE, 0);
	}

	// Makes a grid element appear at (x, y) in a free slot; returns the slot, -1 when all are in use.
	public static int CreateArms(C_EVTArms[] ArmsEVT, int Code, int x, int y) {
		for (int i = 0; i < ArmsEVT.length; i++) {
			if (!ArmsEVT[i].EVT.Valid) {
				ArmsEVT[i].setArmType(Code);
				ArmsEVT[i].MakeEVENT(x, y, CTRL_SHOW);
				ArmsEVT[i].EVT.Flag = Code;
				ArmsEVT[i].EVT.Attrib = 3;
				ArmsEVT[i].m_SortId = i;
				ArmsEVT[i].m_AttackWaves = 0;
				ArmsEVT[i].m_TarX = x << 16;
				ArmsEVT[i].m_TarY = y << 16;
				return i;
			}
		}
		return -1;
	}

	// Called for each monster killed by a pumpkin of launch wave Wave; a second kill and on is a combo.
	public static void ClearSumCount(int Wave) {
		int Idx = Wave & 15;
		if (SumWave[Idx] != Wave) {
			SumWave[Idx] = Wave;
			SumCount[Idx] = 0;
		}
		SumCount[Idx]++;
		if (SumCount[Idx] > 1) {
			C_Global.g_ComboPriseNum = SumCount[Idx];
			C_Global.g_ComboPriseType = 1;
			C_OPhoneApp.cLib.getMessageMgr().SendMessage(C_DEF.MSG_OPERATE, C_DEF.MSG_COMBO, SumCount[Idx]);
		}
	}
}
