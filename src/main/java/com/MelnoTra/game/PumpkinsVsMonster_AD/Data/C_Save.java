/*
 * Keeps saved progress in static fields that the game reads and changes in memory, backed by a
 * private SharedPreferences file named SAVENAME. LoadData fills every field, and UpdataData writes
 * them all back under the same keys, so a change lasts only once UpdataData (or UpDataRateFlag)
 * runs. Both reach the Activity through C_OPhoneApp.cLib, which must be set first. Shop ids map to
 * item counts or weapon grades through getPropPara and UpGradePropPara, and getArmsPara maps
 * weapon codes onto those ids.
 */
package com.MelnoTra.game.PumpkinsVsMonster_AD.Data;

import android.content.Context;
import android.content.SharedPreferences;

import com.MelnoTra.game.PumpkinsVsMonster_AD.C_OPhoneApp;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Scene.C_SceneShop;

///////////////////////////////////////////////////////////////////////////
//存档: saved progress, kept in the Activity's SharedPreferences
public class C_Save {
	private final static String SAVENAME = "PumpkinsVsMonster";

	public static int g_CoinNum = 0;		//金币
	public static int g_FixNum = 0;		//修理道具数
	public static int g_MineNum = 0;		//地雷数
	public static int g_BombNum = 0;		//炸弹数
	public static int g_WaveCount = 1;		//无尽模式继续的波数
	public static int g_PlayedStage = 0;	//已开放的最高关
	public static int g_RateFlag = 0;		//0 未评价, 1 已评价, 2 以后, 3 不再提示
	public static boolean g_FeaturedFlag = false;
	public static int[] g_ScoreBuff = new int[15];	//积分排行, 高分在前
	public static boolean g_isSound = true, g_isMusic = true;
	/**
	 * Weapon grades 0..2, index = C_SceneShop TYPE_ARMS id - 3 (TYPE_ARMS6 is 7, TYPE_ARMS5 is 8).
	 */
	static int[] g_ArmsGrade = new int[6];

	private static SharedPreferences getPrefs() {
		return C_OPhoneApp.cLib.GetActivity().getSharedPreferences(SAVENAME, Context.MODE_PRIVATE);
	}

	/**
	 * A missing key falls back to the value the field starts with: WaveCount 1, sound and music
	 * on, everything else 0 or false.
	 */
	public static void LoadData() {
		SharedPreferences sp = getPrefs();
		g_CoinNum = sp.getInt("CoinNum", 0);
		g_FixNum = sp.getInt("FixNum", 0);
		g_MineNum = sp.getInt("MineNum", 0);
		g_BombNum = sp.getInt("BombNum", 0);
		g_WaveCount = sp.getInt("WaveCount", 1);
		g_PlayedStage = sp.getInt("PlayedStage", 0);
		g_RateFlag = sp.getInt("RateFlag", 0);
		g_FeaturedFlag = sp.getBoolean("Featured", false);
		g_isSound = sp.getBoolean("Sound", true);
		g_isMusic = sp.getBoolean("Music", true);
		for (int i = 0; i < g_ArmsGrade.length; i++) g_ArmsGrade[i] = sp.getInt("Arms" + i, 0);
		for (int i = 0; i < g_ScoreBuff.length; i++) g_ScoreBuff[i] = sp.getInt("Score" + i, 0);
	}

	/**
	 * The keys must match LoadData's exactly, or a saved value reads back as its default; commit
	 * writes synchronously on the calling thread.
	 */
	public static void UpdataData() {
		SharedPreferences.Editor ed = getPrefs().edit();
		ed.putInt("CoinNum", g_CoinNum);
		ed.putInt("FixNum", g_FixNum);
		ed.putInt("MineNum", g_MineNum);
		ed.putInt("BombNum", g_BombNum);
		ed.putInt("WaveCount", g_WaveCount);
		ed.putInt("PlayedStage", g_PlayedStage);
		ed.putInt("RateFlag", g_RateFlag);
		ed.putBoolean("Featured", g_FeaturedFlag);
		ed.putBoolean("Sound", g_isSound);
		ed.putBoolean("Music", g_isMusic);
		for (int i = 0; i < g_ArmsGrade.length; i++) ed.putInt("Arms" + i, g_ArmsGrade[i]);
		for (int i = 0; i < g_ScoreBuff.length; i++) ed.putInt("Score" + i, g_ScoreBuff[i]);
		ed.commit();
	}

	public static void UpDataRateFlag(int Flag) {
		g_RateFlag = Flag;
		UpdataData();
	}

	// 道具数量 (TYPE_FIX/MINE/BOMB) 或武器等级 (TYPE_ARMS1..6)
	public static int getPropPara(int ID) {
		switch (ID) {
		case C_SceneShop.TYPE_FIX:	return g_FixNum;
		case C_SceneShop.TYPE_MINE:	return g_MineNum;
		case C_SceneShop.TYPE_BOMB:	return g_BombNum;
		// Any id other than the three items is taken as a weapon, indexed by its offset from
		// TYPE_ARMS1; an id outside the six weapon ids throws ArrayIndexOutOfBoundsException.
		default:					return g_ArmsGrade[ID - C_SceneShop.TYPE_ARMS1];
		}
	}

	public static void UpGradePropPara(int ID) {
		switch (ID) {
		case C_SceneShop.TYPE_FIX:	g_FixNum++;		break;
		case C_SceneShop.TYPE_MINE:	g_MineNum++;	break;
		case C_SceneShop.TYPE_BOMB:	g_BombNum++;	break;
		// Nothing here caps a count or a grade, and nothing is saved until UpdataData runs.
		default:					g_ArmsGrade[ID - C_SceneShop.TYPE_ARMS1]++;	break;
		}
	}

	// 武器代码 (C_TBL.T_ARMS1..6) 的等级; 其他代码为 0
	public static int getArmsPara(int ArmsCode) {
		switch (ArmsCode) {
		case C_TBL.T_ARMS1:	return getPropPara(C_SceneShop.TYPE_ARMS1);
		case C_TBL.T_ARMS2:	return getPropPara(C_SceneShop.TYPE_ARMS2);
		case C_TBL.T_ARMS3:	return getPropPara(C_SceneShop.TYPE_ARMS3);
		case C_TBL.T_ARMS4:	return getPropPara(C_SceneShop.TYPE_ARMS4);
		case C_TBL.T_ARMS5:	return getPropPara(C_SceneShop.TYPE_ARMS5);
		case C_TBL.T_ARMS6:	return getPropPara(C_SceneShop.TYPE_ARMS6);
		}
		return 0;
	}

	// 无尽模式分数放入前15名
	public static void AddScore(int Score) {
		for (int i = 0; i < g_ScoreBuff.length; i++) {
			// The strict test puts a tie after the equal entry: with 500, 300, 100 on top, a new
			// 300 lands third and 100 moves to fourth; a score not above any of the 15 is dropped.
			if (Score > g_ScoreBuff[i]) {
				// Moves the length-1-i entries from i down by one place, so the lowest score falls
				// off the end.
				System.arraycopy(g_ScoreBuff, i, g_ScoreBuff, i + 1, g_ScoreBuff.length - 1 - i);
				g_ScoreBuff[i] = Score;
				return;
			}
		}
	}
}
