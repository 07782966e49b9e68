package com.MelnoTra.game.PumpkinsVsMonster_AD;

import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.MelnoTra.game.PumpkinsVsMonster_AD.Data.C_DEF;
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
import org.robolectric.shadows.ShadowSoundPool;

/**
 * Starts main as a player does and drives it at the game's own coordinates: saved progress, the
 * way into a stage, waits, what the screen shows and what sounds.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h480dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class JobsBase {
	protected Player p;
	private int frameMillis;

	@Before
	public void fast() {
		frameMillis = C_Lib.FrameMillis;
		C_Lib.FrameMillis = 2;
		C_Global.g_GameMode = 0;
		C_Global.g_GameState = 0;
		C_Global.g_SceneIdx = 0;
		C_Global.g_ExecBTN = -1;
		C_Global.g_BTNFlag = -1;
		C_DEF.ISPURCHASE = false;
	}

	@After
	public void end() {
		if (p != null) p.close();
		C_Lib.FrameMillis = frameMillis;
		C_DEF.ISPURCHASE = false;
	}

	/** The saved progress that C_Save.LoadData reads when main starts. */
	protected static SharedPreferences saved() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("PumpkinsVsMonster", 0);
	}

	protected static SharedPreferences.Editor save() {
		return saved().edit();
	}

	/** Seeds saved ints (name, value, ...) and starts main. */
	protected void start(Object... seed) {
		SharedPreferences.Editor ed = save();
		for (int i = 0; i < seed.length; i += 2) ed.putInt((String) seed[i], (Integer) seed[i + 1]);
		ed.commit();
		p = new Player();
	}

	protected void until(BooleanSupplier c) {
		p.waitFor(c, 20000);
	}

	/** Waits for that mode and state. */
	protected void at(int mode, int state) {
		until(() -> C_Global.g_GameMode == mode && C_Global.g_GameState == state);
	}

	/** Waits for that mode and state, and for the scene's fade-in to end. */
	protected void atFadedIn(int mode, int state) {
		for (int i = 0; i < 2; i++) {
			at(mode, state);
			p.frames(20);
		}
	}

	protected void state(int s) {
		until(() -> C_Global.g_GameState == s);
	}

	protected void playing() {
		state(7);
	}

	/** Waits for the main menu with its buttons in place (fade 8 frames, slide about 15). */
	protected void menu() {
		at(5, 16);
		p.frames(32);
	}

	/** Waits for the shop that opens before play (mode 6 or 7), faded in. */
	protected void shop(int mode) {
		at(mode, 3);
		p.frames(12);
	}

	/** Starts main and goes menu > story > page > stage: the shop before play. */
	protected void storyToShop(int stage) {
		p = new Player();
		atFadedIn(5, 16);
		p.frames(40);
		p.tap(248, 170);
		atFadedIn(9, 16);
		for (int i = 0; i < stage / 15; i++) {
			p.drag(300, 240, 20, 240, 8);
			p.frames(30);
		}
		p.tap(160, 240);
		state(17);
		p.tap(stage % 3 * 88 + 70, stage % 15 / 3 * 57 + 130);
		atFadedIn(6, 3);
	}

	/** Starts main and goes menu > story > page > stage > shop START, past the tip card. */
	protected void story(int stage) {
		storyToShop(stage);
		p.tap(264, 430);
		if (C_Help.getHelpCardType() != -1) {
			p.frames(40);
			p.tap(160, 240);
		}
	}

	protected void tap(int x, int y) {
		p.tap(x, y);
	}

	/** True when the screen shows the (rectangular placeholder) picture res centred on (x, y). */
	protected boolean shows(int res, int x, int y) {
		Bitmap pic = picture(res);
		return shows(p.shot("last"), pic, x, y, x - pic.getWidth() / 2 + 2, y - pic.getHeight() / 2 + 2);
	}

	/** The picture res at its own pixel size. */
	protected Bitmap picture(int res) {
		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inScaled = false;
		return BitmapFactory.decodeResource(p.activity.getResources(), res, o);
	}

	/** True when game pixel (sx, sy) of the screen scr shows pic centred on (x, y) there. */
	protected static boolean shows(Bitmap scr, Bitmap pic, int x, int y, int sx, int sy) {
		return scr.getPixel(sx * scr.getWidth() / 320, sy * scr.getHeight() / 480)
				== pic.getPixel(sx - x + pic.getWidth() / 2, sy - y + pic.getHeight() / 2);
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

	protected ShadowSoundPool sounds() {
		SoundPool pool = field(C_OPhoneApp.cLib.getMediaManager(), "m_SoundPool");
		return shadowOf(pool);
	}

	protected boolean played(int raw) {
		try {
			return sounds().wasResourcePlayed(raw);
		} catch (java.util.ConcurrentModificationException e) { // the game thread played one just now
			return false;
		}
	}

	protected boolean musicPlaying() {
		MediaPlayer m = field(C_OPhoneApp.cLib.getMediaManager(), "m_Music");
		return m != null && m.isPlaying();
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
