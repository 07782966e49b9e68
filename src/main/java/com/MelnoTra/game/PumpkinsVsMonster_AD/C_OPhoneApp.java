package com.MelnoTra.game.PumpkinsVsMonster_AD;

import android.view.View;

import oms.GameEngine.C_Lib;

/**
 * Holds the engine object that every scene reaches, and shows or hides the ad banner stand-in.
 */
public class C_OPhoneApp {
	public static C_Lib cLib = null;
	private static boolean m_isAdVisible = true;

	// 顯示或隱藏廣告 (posted to the UI thread only when it changes)
	public static void setAdVisibility(final boolean isVisible) {
		if (m_isAdVisible == isVisible) return;
		m_isAdVisible = isVisible;
		main.m_AdView.post(new Runnable() {
			public void run() {
				main.m_AdView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
			}
		});
	}
}
