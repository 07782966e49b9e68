// Stand-in for the game engine's main object (the engine itself is not part of this project): it
// owns the canvas, input, messages and media, and paces the frames at about 30 a second.
package oms.GameEngine;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

public class C_Lib {
	/** Milliseconds a frame; a test may lower it to play faster. */
	public static int FrameMillis = 33;
	static C_Lib m_Self;

	/** Thrown out of the frame calls once Stop() was called, so that the game thread ends. */
	public static class Stopped extends RuntimeException {
	}

	private final Activity m_Activity;
	private final GameCanvas m_Canvas;
	private final C_Input m_Input = new C_Input();
	private final C_MsgMgr m_MsgMgr = new C_MsgMgr();
	private final C_MediaManager m_Media;
	private final View m_View;
	private Bitmap m_Frame = Bitmap.createBitmap(GameCanvas.WIDTH, GameCanvas.HEIGHT, Bitmap.Config.ARGB_8888);
	private Bitmap m_Shown = Bitmap.createBitmap(GameCanvas.WIDTH, GameCanvas.HEIGHT, Bitmap.Config.ARGB_8888);
	private volatile int m_VBLCount = 0;
	private volatile boolean m_Stop = false;
	private int m_Fade = 0;
	private long m_NextTick = 0;

	public C_Lib(Activity activity) {
		m_Self = this;
		m_Activity = activity;
		m_Canvas = new GameCanvas(activity.getResources());
		m_Media = new C_MediaManager(activity);
		m_View = new GameView(activity);
	}

	private class GameView extends View {
		GameView(Context context) { super(context); }

		@Override
		protected void onDraw(Canvas canvas) {
			synchronized (C_Lib.this) {
				canvas.drawBitmap(m_Shown, null, new Rect(0, 0, getWidth(), getHeight()), null);
			}
		}
	}

	public View getView() { return m_View; }
	public GameCanvas getGameCanvas() { return m_Canvas; }
	public C_Input getInput() { return m_Input; }
	public C_MsgMgr getMessageMgr() { return m_MsgMgr; }
	public C_MediaManager getMediaManager() { return m_Media; }
	public Activity GetActivity() { return m_Activity; }
	public int getVBLCount() { return m_VBLCount; }

	public void Stop() {
		m_Stop = true;
		m_Media.Release();
	}

	public void WaitBLK() { ShowFrame(); }

	public void ViewOpen(int n) {
		int steps = Math.max(1, n / 8);
		for (int i = steps - 1; i >= 0; i--) {
			m_Fade = 255 * i / steps;
			ShowFrame();
		}
	}

	public void ViewDark(int n) {
		int steps = Math.max(1, n / 8);
		for (int i = 1; i <= steps; i++) {
			m_Fade = 255 * i / steps;
			ShowFrame();
		}
	}

	// Draws the frame, shows it and waits for the next tick.
	private void ShowFrame() {
		if (m_Stop) throw new Stopped();
		m_Canvas.Draw(new Canvas(m_Frame), m_Fade);
		synchronized (this) {
			Bitmap shown = m_Shown;
			m_Shown = m_Frame;
			m_Frame = shown;
		}
		m_View.postInvalidate();
		m_VBLCount++;
		long now = System.currentTimeMillis();
		m_NextTick = Math.max(m_NextTick + FrameMillis, now);
		try {
			Thread.sleep(m_NextTick - now);
		} catch (InterruptedException e) {
			throw new Stopped();
		}
	}
}
