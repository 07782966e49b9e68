package com.MelnoTra.game.PumpkinsVsMonster_AD;

import static org.robolectric.Shadows.shadowOf;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.MelnoTra.game.PumpkinsVsMonster_AD.Data.C_DEF;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Data.C_Global;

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

/** Starts main as a player does; the jobs tests drive it at the game's own coordinates. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h480dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class GameTest {
	Player p;
	private int frameMillis;

	@Before
	public void fast() {
		frameMillis = C_Lib.FrameMillis;
		C_Lib.FrameMillis = 4;
		C_Global.g_GameMode = 0;
		C_Global.g_GameState = 0;
		C_Global.g_SceneIdx = 0;
		C_Global.g_ExecBTN = -1;
		C_Global.g_BTNFlag = -1;
		C_DEF.ISPURCHASE = false;
	}

	@After
	public void close() {
		if (p != null) p.close();
		C_Lib.FrameMillis = frameMillis;
		C_DEF.ISPURCHASE = false;
	}

	static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("PumpkinsVsMonster", 0);
	}

	/** Seeds saved ints (name, value, ...) and starts main. */
	void start(Object... seed) {
		SharedPreferences.Editor ed = prefs().edit();
		for (int i = 0; i < seed.length; i += 2) ed.putInt((String) seed[i], (Integer) seed[i + 1]);
		ed.commit();
		p = new Player();
	}

	void until(BooleanSupplier c) {
		p.waitFor(c, 20000);
	}

	void at(int mode, int state) {
		until(() -> C_Global.g_GameMode == mode && C_Global.g_GameState == state);
	}

	/** Waits for the main menu with its buttons in place (fade 8 frames, slide about 15). */
	void menu() {
		at(5, 16);
		p.frames(32);
	}

	/** Waits for the shop that opens before play (mode 6 or 7), faded in. */
	void shop(int mode) {
		at(mode, 3);
		p.frames(12);
	}

	void tap(int x, int y) {
		p.tap(x, y);
	}

	/** True when the screen shows the (rectangular placeholder) picture res centred on (x, y). */
	boolean shows(int res, int x, int y) {
		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inScaled = false;
		Bitmap pic = BitmapFactory.decodeResource(p.activity.getResources(), res, o);
		Bitmap scr = p.shot("last");
		int sx = x - pic.getWidth() / 2 + 2, sy = y - pic.getHeight() / 2 + 2;
		return scr.getPixel(sx * scr.getWidth() / 320, sy * scr.getHeight() / 480) == pic.getPixel(2, 2);
	}

	@SuppressWarnings("unchecked")
	static <T> T field(Object o, String name) {
		try {
			java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return (T) f.get(o);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	ShadowSoundPool sounds() {
		SoundPool pool = field(C_OPhoneApp.cLib.getMediaManager(), "m_SoundPool");
		return shadowOf(pool);
	}

	boolean played(int raw) {
		try {
			return sounds().wasResourcePlayed(raw);
		} catch (java.util.ConcurrentModificationException e) { // the game thread played one just now
			return false;
		}
	}

	boolean musicPlaying() {
		MediaPlayer m = field(C_OPhoneApp.cLib.getMediaManager(), "m_Music");
		return m != null && m.isPlaying();
	}
}
