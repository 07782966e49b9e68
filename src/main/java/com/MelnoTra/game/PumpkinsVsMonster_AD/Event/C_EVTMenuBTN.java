package com.MelnoTra.game.PumpkinsVsMonster_AD.Event;

import com.MelnoTra.game.PumpkinsVsMonster_AD.C_OPhoneApp;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Data.C_DEF;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Function.C_PUB;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Media.C_Media;
import com.MelnoTra.game.PumpkinsVsMonster_AD.R;

import oms.GameEngine.GameCanvas;
import oms.GameEngine.GameEvent;

/**
 * Main-menu button. Ctrl 0 slides in from the right edge to its place, Ctrl 1 waits for a tap,
 * Ctrl 2 shows the pressed sprite and then sends (10, id, 0), Ctrl 3 (set by the menu with
 * setMenuBTNPara) slides out to the right and frees the slot.
 */
public class C_EVTMenuBTN extends GameEvent {

	// id, up, pressed
	private static final int[][] MENUBTNTBL = {
		{101, R.drawable.act_menubtn00, R.drawable.act_menubtn01},
		{102, R.drawable.act_menubtn02, R.drawable.act_menubtn03},
		{103, R.drawable.act_menubtn04, R.drawable.act_menubtn05},
		{104, R.drawable.act_menubtn06, R.drawable.act_menubtn07},
		{105, R.drawable.act_menubtn08, R.drawable.act_menubtn09},
		{106, R.drawable.act_menubtn0a, R.drawable.act_menubtn0b},
		{7,   R.drawable.act_soundbtn00, R.drawable.act_soundbtn01},
		{8,   R.drawable.act_soundbtn04, R.drawable.act_soundbtn05},
	};

	private static final int[][] MENUBTNACT = {{0}, {0}, {0}, {0}};
	private static final int[][] MENUBTNEVT = {
		{0,0,0,0,0,0,1,1},
		{0,0,0,0,0,0,1,1},
		{0,0,0,0,0,0,C_DEF.SPD_BTN,1},
		{0,0,0,0,0,0,1,1}
	};

	private int m_ID = 0;
	private int m_UpACT = 0;
	private int m_DownACT = 0;
	private int m_TarX = 0;
	private int m_Speed = 0;

	public C_EVTMenuBTN() {
		EVT.ACTPtr = MENUBTNACT;
		EVT.EVTPtr = MENUBTNEVT;
	}

	@Override
	public void EVTRUN() {
		int X = EVT.XVal >> 16;
		int Y = EVT.YVal >> 16;
		EVT.ACTIdx = C_EVTBTN.getBTNACT(m_ID, m_UpACT, m_DownACT, EVT.Ctrl == 2);
		switch (EVT.Ctrl) {
		case 0:
			// Eases in: a quarter of the distance left, at least SPD_MENUBTN pixels a tick.
			X -= (X - m_TarX) / 4 + C_DEF.SPD_MENUBTN;
			if (X <= m_TarX) {
				X = m_TarX;
				SetEVTCtrl(1, 0);
			}
			EVT.XVal = X << 16;
			break;
		case 1:
			if (C_PUB.chkTouchDown(EVT.ACTIdx, X, Y)) {
				C_Media.PlaySound(1);
				SetEVTCtrl(2, 0);
			}
			break;
		case 2:
			if (CHKEVTACTEnd()) {
				SetEVTCtrl(1, 0);
				C_OPhoneApp.cLib.getMessageMgr().SendMessage(C_DEF.MSG_BTNEXEC, m_ID, 0);
			}
			break;
		case 3:
			m_Speed += 2;
			X += m_Speed;
			EVT.XVal = X << 16;
			if (X - C_OPhoneApp.cLib.getGameCanvas().getACTWidth(EVT.ACTIdx) / 2 > GameCanvas.WIDTH) {
				EVTCLR();
			}
			break;
		}
		if (EVT.Valid) {
			EVT.ACTIdx = C_EVTBTN.getBTNACT(m_ID, m_UpACT, m_DownACT, EVT.Ctrl == 2);
		}
	}

	/** Starts the slide-out speed; the caller has just set Ctrl 3. */
	public void setMenuBTNPara() {
		m_Speed = C_DEF.SPD_MENUBTN;
	}

	public void CreateMenuBTN(C_EVTMenuBTN[] BTNEVT, int ID, int XVal, int YVal) {
		for (int i = 0; i < C_DEF.EVT_MAXMENUBTN; i++) {
			if (!BTNEVT[i].EVT.Valid) {
				for (int[] Row : MENUBTNTBL) {
					if (Row[0] == ID) {
						BTNEVT[i].m_UpACT = Row[1];
						BTNEVT[i].m_DownACT = Row[2];
					}
				}
				BTNEVT[i].m_ID = ID;
				BTNEVT[i].m_TarX = XVal;
				// Starts just past the right edge.
				BTNEVT[i].MakeEVENT(GameCanvas.WIDTH + C_OPhoneApp.cLib.getGameCanvas()
						.getACTWidth(BTNEVT[i].m_UpACT) / 2, YVal, 0);
				BTNEVT[i].EVT.Attrib = 3;
				BTNEVT[i].EVT.ACTIdx = C_EVTBTN.getBTNACT(ID, BTNEVT[i].m_UpACT, BTNEVT[i].m_DownACT, false);
				break;
			}
		}
	}
}
