package com.MelnoTra.game.PumpkinsVsMonster_AD;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Plays the game as a person would: starts main under Robolectric, touches its screen and presses
 * keys through the Activity, waits for the game thread and saves what the screen shows.
 */
public class Player {
	public final ActivityController<main> controller;
	public final main activity;

	public Player() {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
		controller = Robolectric.buildActivity(main.class).setup();
		activity = controller.get();
	}

	private View screen() {
		return C_OPhoneApp.cLib.getView();
	}

	private void touch(int action, int x, int y) {
		View v = screen();
		long now = SystemClock.uptimeMillis();
		MotionEvent evt = MotionEvent.obtain(now, now, action, x * v.getWidth() / 320f, y * v.getHeight() / 480f, 0);
		activity.dispatchTouchEvent(evt);
		evt.recycle();
	}

	/** A tap at (x, y) in 320x480 game pixels, down and up a frame apart. */
	public void tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		frames(2);
		touch(MotionEvent.ACTION_UP, x, y);
		frames(2);
	}

	/** A drag from one point to another in steps, a frame each. */
	public void drag(int x1, int y1, int x2, int y2, int steps) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		frames(1);
		for (int i = 1; i <= steps; i++) {
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / steps, y1 + (y2 - y1) * i / steps);
			frames(1);
		}
		touch(MotionEvent.ACTION_UP, x2, y2);
		frames(2);
	}

	public void key(int keyCode) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		frames(2);
	}

	/** Lets the game thread show n more frames, running what it posts to the UI thread. */
	public void frames(int n) {
		int end = C_OPhoneApp.cLib.getVBLCount() + n;
		waitFor(() -> C_OPhoneApp.cLib.getVBLCount() >= end, 20000);
	}

	/** Waits until the condition holds; fails after timeoutMs. */
	public void waitFor(BooleanSupplier condition, long timeoutMs) {
		long start = System.currentTimeMillis();
		while (!condition.getAsBoolean()) {
			shadowOf(Looper.getMainLooper()).idle();
			if (System.currentTimeMillis() - start > timeoutMs) throw new AssertionError("timed out waiting for the game");
			try {
				Thread.sleep(2);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Saves the screen as target/screens/NAME.png and returns it. */
	public Bitmap shot(String name) {
		View v = screen();
		Bitmap bmp = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		v.draw(new Canvas(bmp));
		File dir = new File("target/screens");
		dir.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
			bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (Exception e) {
			throw new AssertionError(e);
		}
		return bmp;
	}

	public void close() {
		controller.pause().stop().destroy();
	}
}
