package com.MelnoTra.game.PumpkinsVsMonster_AD;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.MelnoTra.game.PumpkinsVsMonster_AD.Data.C_Global;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Data.C_Save;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Scene.C_PumpkinsVsMonster;

import oms.GameEngine.C_Lib;
import oms.GameEngine.GameCanvas;

/**
 * The Activity the launcher starts: it makes the engine object, runs the game on its own thread and
 * hands touches (in 320x480 game pixels) and keys to it. The ad banner is a plain stand-in box.
 */
public class main extends Activity {
	static TextView m_AdView;
	private C_PumpkinsVsMonster m_Game;
	private Thread m_Thread;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		C_OPhoneApp.cLib = new C_Lib(this);
		C_Global.g_scrWidth = getResources().getDisplayMetrics().widthPixels;
		C_Global.g_scrHeight = getResources().getDisplayMetrics().heightPixels;

		final View view = C_OPhoneApp.cLib.getView();
		RelativeLayout layout = new RelativeLayout(this);
		layout.addView(view, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT));
		m_AdView = new TextView(this);
		m_AdView.setText("AD");
		m_AdView.setTextColor(Color.BLACK);
		m_AdView.setBackgroundColor(Color.LTGRAY);
		m_AdView.setGravity(Gravity.CENTER);
		layout.addView(m_AdView, getAdParams(RelativeLayout.ALIGN_PARENT_BOTTOM));
		setContentView(layout);

		view.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent evt) {
				int X = (int) (evt.getX() * GameCanvas.WIDTH / v.getWidth());
				int Y = (int) (evt.getY() * GameCanvas.HEIGHT / v.getHeight());
				return m_Game.onTouchEvent(evt, X, Y);
			}
		});

		C_Save.LoadData();
		m_Game = new C_PumpkinsVsMonster();
		m_Thread = new Thread(new Runnable() {
			public void run() {
				try {
					m_Game.GameMain();
					m_Game.freeResouce();
				} catch (C_Lib.Stopped e) {
					return;
				}
				runOnUiThread(new Runnable() {
					public void run() {
						finish();
					}
				});
			}
		});
		m_Thread.start();
	}

	@Override
	protected void onDestroy() {
		C_OPhoneApp.cLib.Stop();
		m_Thread.interrupt();
		try {
			m_Thread.join(2000);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return m_Game.onKeyDown(keyCode) || super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return m_Game.onKeyUp(keyCode) || super.onKeyUp(keyCode, event);
	}

	private static RelativeLayout.LayoutParams getAdParams(int verb) {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		params.addRule(verb);
		return params;
	}

	// 移動廣告條 (ALIGN_PARENT_BOTTOM in menus, ALIGN_PARENT_TOP in play)
	public static void SetAdViewLayout(final int verb) {
		m_AdView.post(new Runnable() {
			public void run() {
				m_AdView.setLayoutParams(getAdParams(verb));
			}
		});
	}

	// The stand-in banner never runs an ad.
	public static boolean isExecAD() {
		return false;
	}

	// 廣告在下方 (menus). The stand-in banner is a small box that covers no control, so the offsets
	// that the scenes add stay 0.
	public static void setScreenOffset_M() {
		C_Global.g_isSCROffset_M = true;
	}

	// 廣告在上方 (play)
	public static void setScreenOffset_U() {
		C_Global.g_isSCROffset_M = false;
	}
}
