package com.MelnoTra.game.PumpkinsVsMonster_AD;

import android.app.Activity;

import com.MelnoTra.game.PumpkinsVsMonster_AD.Data.C_Global;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Data.C_MapsData;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Event.C_EVTArms;

import java.util.ArrayList;
import java.util.List;

import oms.GameEngine.C_Lib;
import oms.GameEngine.C_MSG;
import oms.GameEngine.C_MsgMgr;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The engine without the game thread, for calling the rules directly; messages stay queued. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h480dp-mdpi")
public abstract class RulesBase {
	protected C_MsgMgr msg;

	@Before
	public void lib() {
		C_OPhoneApp.cLib = new C_Lib(Robolectric.buildActivity(Activity.class).setup().get());
		msg = C_OPhoneApp.cLib.getMessageMgr();
		C_Global.g_PlayMode = 2;
		C_Global.g_GameStage = 0;
		C_Global.g_SceneIdx = 0;
	}

	protected static C_EVTArms[] arms() {
		C_EVTArms[] a = new C_EVTArms[50];
		for (int i = 0; i < a.length; i++) a[i] = new C_EVTArms();
		return a;
	}

	/** A grid holding only the cells given as {row, col, code} triples, drawn from pool a. */
	protected void grid(C_EVTArms[] a, int... cells) {
		C_MapsData.setArmsEVT(arms());
		C_MapsData.InitMap();
		for (int i = 0; i < 35; i++) C_MapsData.ClrElementsEVT(i / 7, i % 7);
		C_MapsData.setArmsEVT(a);
		for (int i = 0; i < cells.length; i += 3) C_MapsData.AddElement(cells[i + 2], cells[i], cells[i + 1]);
		msg.RemoveAllMsgQueue();
	}

	/** Queued messages to hWnd 40 with that number. */
	protected List<C_MSG> sent(int message) {
		List<C_MSG> l = new ArrayList<>();
		for (int i = 0; i < msg.GetMessageQueueLength(); i++) {
			C_MSG m = msg.GetMessageQueue(i);
			if (m.GetMsgHWnd() == 40 && m.GetMsgMessage() == message) l.add(m);
		}
		return l;
	}
}
