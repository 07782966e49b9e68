package com.MelnoTra.game.PumpkinsVsMonster_AD;

import android.content.SharedPreferences;

import com.MelnoTra.game.PumpkinsVsMonster_AD.Data.C_Global;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Data.C_MapsData;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Event.C_EVTNPC;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Scene.C_Help;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import oms.GameEngine.C_Lib;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Plays main as the job tests need it: saved progress, the way into a stage, waits. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h480dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class JobsBase {
	protected Player p;

	@Before
	public void fast() {
		C_Lib.FrameMillis = 2;
		C_Global.g_GameMode = 0;
		C_Global.g_GameState = 0;
	}

	@After
	public void end() {
		if (p != null) p.close();
		C_Lib.FrameMillis = 33;
	}

	/** The saved progress that C_Save.LoadData reads when main starts. */
	protected static SharedPreferences saved() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("PumpkinsVsMonster", 0);
	}

	protected static SharedPreferences.Editor save() {
		return saved().edit();
	}

	protected void until(BooleanSupplier c) {
		p.waitFor(c, 30000);
	}

	/** Waits for that mode and state, and for the scene's fade-in to end. */
	protected void at(int mode, int state) {
		for (int i = 0; i < 2; i++) {
			until(() -> C_Global.g_GameMode == mode && C_Global.g_GameState == state);
			p.frames(20);
		}
	}

	/** Starts main and goes menu > story > page > stage > shop START, past the tip card. */
	protected void story(int stage) {
		shop(stage);
		p.tap(264, 430);
		if (C_Help.getHelpCardType() != -1) {
			p.frames(40);
			p.tap(160, 240);
		}
	}

	/** Starts main and goes menu > story > page > stage: the shop before play. */
	protected void shop(int stage) {
		p = new Player();
		at(5, 16);
		p.frames(40);
		p.tap(248, 170);
		at(9, 16);
		for (int i = 0; i < stage / 15; i++) {
			p.drag(300, 240, 20, 240, 8);
			p.frames(30);
		}
		p.tap(160, 240);
		until(() -> C_Global.g_GameState == 17);
		p.tap(stage % 3 * 88 + 70, stage % 15 / 3 * 57 + 130);
		at(6, 3);
	}

	protected void playing() {
		until(() -> C_Global.g_GameState == 7);
	}

	/** A private field of the game (the scene's event pools, held by main > game > scene). */
	@SuppressWarnings("unchecked")
	protected static <T> T field(Object o, String name) {
		try {
			Field f = o.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return (T) f.get(o);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	protected <T> T pool(String name) {
		return field(field(field(p.activity, "m_Game"), "c_SceneRun"), name);
	}

	protected void state(int s) {
		until(() -> C_Global.g_GameState == s);
	}

	/** Puts a monster into a lane (set-up before a launch up that lane). */
	protected static void lane(C_EVTNPC n, int col) {
		n.EVT.XVal = C_MapsData.getCellCenter_X(col) << 16;
		n.m_Col = col;
	}

	/** Living monsters. */
	protected int monsters() {
		int k = 0;
		for (C_EVTNPC n : this.<C_EVTNPC[]>pool("c_EVTNPC")) {
			if (n.EVT.Valid && n.m_Health > 0) k++;
		}
		return k;
	}

	/** The first living monster, or null. */
	protected C_EVTNPC monster() {
		for (C_EVTNPC n : this.<C_EVTNPC[]>pool("c_EVTNPC")) {
			if (n.EVT.Valid && n.m_Health > 0) return n;
		}
		return null;
	}
}
