/*
 * A tappable on-screen button: CreateBTN fills the first free of EVT_MAXBTN slots with the id's up
 * and pressed sprites, and EVTRUN polls it each tick. A touch in Ctrl 0 plays sound 1 and switches
 * to Ctrl 1, whose single frame lasts SPD_BTN ticks. When that frame ends, the button returns to
 * Ctrl 0 and posts MSG_BTNEXEC with its id, so the action follows the press by that delay. The
 * sound and music buttons reread their switches in C_Save on every tick.
 */
package com.MelnoTra.game.PumpkinsVsMonster_AD.Event;

import com.MelnoTra.game.PumpkinsVsMonster_AD.C_OPhoneApp;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Data.C_DEF;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Data.C_Save;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Function.C_GameInfo;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Function.C_PUB;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Media.C_Media;
import com.MelnoTra.game.PumpkinsVsMonster_AD.R;

import oms.GameEngine.GameEvent;

/**
 * In-play button (pause, pause menu, result panels, rate prompt). Ctrl 0 waits for a tap, Ctrl 1
 * shows the pressed sprite for SPD_BTN ticks, then sends (10, id, 0).
 */
public class C_EVTBTN extends GameEvent {

	// id, up, pressed
	private static final int[][] BTNACTTBL = {
		{1,   R.drawable.act_gamepause00, R.drawable.act_gamepause01},
		{2,   R.drawable.act_ingamebtn00, R.drawable.act_ingamebtn01},
		{3,   R.drawable.act_ingamebtn02, R.drawable.act_ingamebtn03},
		{4,   R.drawable.act_ingamebtn04, R.drawable.act_ingamebtn05},
		{5,   R.drawable.act_ingamebtn06, R.drawable.act_ingamebtn07},
		{6,   R.drawable.act_ingamebtn08, R.drawable.act_ingamebtn09},
		{103, R.drawable.act_ingamebtn0a, R.drawable.act_ingamebtn0b},
		{201, R.drawable.act_ingamebtn0c, R.drawable.act_ingamebtn0d},
		{202, R.drawable.act_ingamebtn0e, R.drawable.act_ingamebtn0f},
		{203, R.drawable.act_ingamebtn10, R.drawable.act_ingamebtn11},
		{7,   R.drawable.act_soundbtn00, R.drawable.act_soundbtn01},
		{8,   R.drawable.act_soundbtn04, R.drawable.act_soundbtn05},
	};

	// sound (7) and music (8) while switched off: up, pressed
	static final int[][] OFFACTTBL = {
		{R.drawable.act_soundbtn02, R.drawable.act_soundbtn03},
		{R.drawable.act_soundbtn06, R.drawable.act_soundbtn07},
	};

	/**
	 * These rows hold single entries only; EVTRUN writes the drawable id into EVT.ACTIdx itself on
	 * every tick.
	 */
	private static final int[][] BTNACT = {{0}, {0}};
	private static final int[][] BTNEVT = {
		{0,0,0,0,0,0,1,1},
		{0,0,0,0,0,0,C_DEF.SPD_BTN,1}
	};

	private int m_ID = 0;
	private int m_UpACT = 0;
	private int m_DownACT = 0;

	public C_EVTBTN() {
		EVT.ACTPtr = BTNACT;
		EVT.EVTPtr = BTNEVT;
	}

	/** The sprite of a button id, pressed or not; 7 and 8 follow the sound and music switches. */
	static int getBTNACT(int ID, int Up, int Down, boolean Pressed) {
		// Indexing OFFACTTBL by ID - BTN_SOUND gives row 0 for sound and row 1 for music, so the
		// two ids must stay adjacent.
		if ((ID == C_DEF.BTN_SOUND && !C_Save.g_isSound) || (ID == C_DEF.BTN_MUSIC && !C_Save.g_isMusic)) {
			Up = OFFACTTBL[ID - C_DEF.BTN_SOUND][0];
			Down = OFFACTTBL[ID - C_DEF.BTN_SOUND][1];
		}
		return Pressed ? Down : Up;
	}

	@Override
	public void EVTRUN() {
		// The pause button sits on the HUD, which moves with the ad.
		if (m_ID == C_DEF.BTN_PAUSE) {
			// This is set before X and Y are read, so the touch test uses this tick's HUD
			// position.
			EVT.YVal = C_GameInfo.getGameInfo_Y() << 16;
		}
		int X = EVT.XVal >> 16;
		int Y = EVT.YVal >> 16;
		switch (EVT.Ctrl) {
		case 0:
			EVT.ACTIdx = getBTNACT(m_ID, m_UpACT, m_DownACT, false);
			if (C_PUB.chkTouchDown(EVT.ACTIdx, X, Y)) {
				C_Media.PlaySound(1);
				SetEVTCtrl(1, 0);
				EVT.ACTIdx = getBTNACT(m_ID, m_UpACT, m_DownACT, true);
			}
			break;
		case 1:
			EVT.ACTIdx = getBTNACT(m_ID, m_UpACT, m_DownACT, true);
			if (CHKEVTACTEnd()) {
				SetEVTCtrl(0, 0);
				EVT.ACTIdx = getBTNACT(m_ID, m_UpACT, m_DownACT, false);
				// Ctrl returns to 0 before the message goes out, so the button can be tapped again
				// on the next tick.
				C_OPhoneApp.cLib.getMessageMgr().SendMessage(C_DEF.MSG_BTNEXEC, m_ID, 0);
			}
			break;
		}
	}

	public void CreateBTN(C_EVTBTN[] BTNEVT, int ID, int XVal, int YVal) {
		for (int i = 0; i < C_DEF.EVT_MAXBTN; i++) {
			if (!BTNEVT[i].EVT.Valid) {
				// An id missing from BTNACTTBL leaves the sprites from the slot's previous use;
				// when every slot is taken, no button is made.
				for (int[] Row : BTNACTTBL) {
					if (Row[0] == ID) {
						BTNEVT[i].m_UpACT = Row[1];
						BTNEVT[i].m_DownACT = Row[2];
					}
				}
				BTNEVT[i].m_ID = ID;
				BTNEVT[i].MakeEVENT(XVal, YVal, 0);
				BTNEVT[i].EVT.Attrib = 6;
				BTNEVT[i].EVT.ACTIdx = getBTNACT(ID, BTNEVT[i].m_UpACT, BTNEVT[i].m_DownACT, false);
				break;
			}
		}
	}
}
