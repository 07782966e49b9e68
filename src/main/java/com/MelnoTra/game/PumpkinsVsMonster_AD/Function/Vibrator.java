/*
 * Wraps the Android vibrator service behind an on/off switch; the service is fetched from the
 * activity on first use and cached, and calls while disabled do nothing.
 */
package com.MelnoTra.game.PumpkinsVsMonster_AD.Function;

import android.app.Activity;

import com.MelnoTra.game.PumpkinsVsMonster_AD.C_OPhoneApp;

public class Vibrator {
	protected static android.os.Vibrator vibrator;
	
	protected static boolean enabled=true;
	
	public static void enable(){
		enabled=true;
	}
	public static void disable(){
		enabled=false;
	}
	
	private static void prepareVibrator(){
		if(vibrator==null){
			vibrator=(android.os.Vibrator) C_OPhoneApp.cLib.GetActivity().getSystemService(Activity.VIBRATOR_SERVICE);
		}
	}
	
	public static void vibrate(long time){
		if(enabled){
			prepareVibrator();
			vibrator.vibrate(time);
		}
	}
	
	/**
	 * Per the Android API, repeat is the index in pattern to loop from, or -1 to play once.
	 */
	public static void vibrate(long[] pattern,int repeat){
		if(enabled){
			prepareVibrator();
			vibrator.vibrate(pattern,repeat);
		}
	}
}
