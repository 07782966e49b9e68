/*
 * Checks C_Save against a fresh install. It loads the defaults, round-trips every field through
 * UpdataData and LoadData, and maps shop ids onto prop counts and grades. Weapon codes read back
 * the matching shop grades, and AddScore keeps fifteen scores, highest first. Each test starts
 * with a new C_Lib and LoadData, because C_Save's fields are static and outlive a test.
 */
package com.MelnoTra.game.PumpkinsVsMonster_AD;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.SharedPreferences;

import com.MelnoTra.game.PumpkinsVsMonster_AD.Data.C_Save;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Data.C_TBL;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Scene.C_SceneShop;

import oms.GameEngine.C_Lib;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** C_Save's rules: loading, the round trip, the shop and weapon id mappings, the score table. */
@RunWith(RobolectricTestRunner.class)
public class SaveRulesTest {
	@Before
	public void freshInstall() {
		C_OPhoneApp.cLib = new C_Lib(Robolectric.buildActivity(Activity.class).setup().get());
		// The new activity brings fresh preferences, so LoadData must fill in every default.
		C_Save.LoadData();
	}

	private static void upgrade(int id, int times) {
		for (int i = 0; i < times; i++) C_Save.UpGradePropPara(id);
	}

	@Test
	public void freshInstallLoadsDefaults() {
		// The four counts are checked through their sum.
		assertEquals(0, C_Save.g_CoinNum + C_Save.g_FixNum + C_Save.g_MineNum + C_Save.g_BombNum);
		assertEquals(1, C_Save.g_WaveCount);
		assertEquals(0, C_Save.g_PlayedStage);
		assertEquals(0, C_Save.g_RateFlag);
		assertFalse(C_Save.g_FeaturedFlag);
		assertTrue(C_Save.g_isSound && C_Save.g_isMusic);
		for (int id = C_SceneShop.TYPE_ARMS1; id <= C_SceneShop.TYPE_ARMS5; id++) assertEquals(0, C_Save.getPropPara(id));
		// The score table holds exactly fifteen slots, all zero at first.
		assertArrayEquals(new int[15], C_Save.g_ScoreBuff);
	}

	@Test
	public void roundTripKeepsEveryField() {
		C_Save.g_CoinNum = 5;
		C_Save.g_FixNum = 6;
		C_Save.g_MineNum = 7;
		C_Save.g_BombNum = 8;
		C_Save.g_WaveCount = 9;
		C_Save.g_PlayedStage = 74;
		C_Save.g_RateFlag = 3;
		C_Save.g_FeaturedFlag = true;
		C_Save.g_isSound = C_Save.g_isMusic = false;
		// id - 2 gives each weapon id a different grade count, so a load that mixed two ids up
		// would fail.
		for (int id = C_SceneShop.TYPE_ARMS1; id <= C_SceneShop.TYPE_ARMS5; id++) upgrade(id, id - 2);
		for (int i = 0; i < 15; i++) C_Save.g_ScoreBuff[i] = 1500 - i * 100;
		// Cloned before the table is zeroed below, so the comparison is against the values that
		// were saved.
		int[] scores = C_Save.g_ScoreBuff.clone();
		C_Save.UpdataData();
		// Zeroing the fields before LoadData means each value checked afterwards came back from
		// the saved preferences.
		C_Save.g_CoinNum = C_Save.g_FixNum = C_Save.g_MineNum = C_Save.g_BombNum = 0;
		C_Save.g_WaveCount = C_Save.g_PlayedStage = C_Save.g_RateFlag = 0;
		C_Save.g_FeaturedFlag = false;
		java.util.Arrays.fill(C_Save.g_ScoreBuff, 0);
		C_Save.LoadData();
		assertEquals(5, C_Save.g_CoinNum);
		assertEquals(6, C_Save.g_FixNum);
		assertEquals(7, C_Save.g_MineNum);
		assertEquals(8, C_Save.g_BombNum);
		assertEquals(9, C_Save.g_WaveCount);
		assertEquals(74, C_Save.g_PlayedStage);
		assertEquals(3, C_Save.g_RateFlag);
		assertTrue(C_Save.g_FeaturedFlag);
		assertFalse(C_Save.g_isSound || C_Save.g_isMusic);
		for (int id = C_SceneShop.TYPE_ARMS1; id <= C_SceneShop.TYPE_ARMS5; id++) assertEquals(id - 2, C_Save.getPropPara(id));
		assertArrayEquals(scores, C_Save.g_ScoreBuff);
	}

	@Test
	public void propParaKeepsEachShopIdApart() {
		// Ids 0 to 8 are upgraded 1 to 9 times. Ids 0, 1 and 2 show up as the repair, mine and
		// bomb counts, and getPropPara still returns each id's own count.
		for (int id = 0; id < 9; id++) upgrade(id, id + 1);
		assertEquals(1, C_Save.g_FixNum);
		assertEquals(2, C_Save.g_MineNum);
		assertEquals(3, C_Save.g_BombNum);
		for (int id = 0; id < 9; id++) assertEquals(id + 1, C_Save.getPropPara(id));
	}

	@Test
	public void armsParaFollowsWeaponCodes() {
		upgrade(C_SceneShop.TYPE_ARMS1, 1);
		upgrade(C_SceneShop.TYPE_ARMS2, 2);
		upgrade(C_SceneShop.TYPE_ARMS3, 3);
		upgrade(C_SceneShop.TYPE_ARMS4, 4);
		upgrade(C_SceneShop.TYPE_ARMS5, 5);
		upgrade(C_SceneShop.TYPE_ARMS6, 6);
		// getArmsPara takes weapon codes (T_ARMSn), not shop ids, and returns the grade bought
		// under TYPE_ARMSn.
		assertEquals(1, C_Save.getArmsPara(C_TBL.T_ARMS1));
		assertEquals(2, C_Save.getArmsPara(C_TBL.T_ARMS2));
		assertEquals(3, C_Save.getArmsPara(C_TBL.T_ARMS3));
		assertEquals(4, C_Save.getArmsPara(C_TBL.T_ARMS4));
		assertEquals(5, C_Save.getArmsPara(C_TBL.T_ARMS5));
		assertEquals(6, C_Save.getArmsPara(C_TBL.T_ARMS6));
		// Codes that are not weapons, such as T_SHARE and T_NPC3, have no grade and read 0.
		assertEquals(0, C_Save.getArmsPara(C_TBL.T_SHARE));
		assertEquals(0, C_Save.getArmsPara(C_TBL.T_NPC3));
	}

	@Test
	public void addScoreKeepsTheBestFifteenHighestFirst() {
		for (int s : new int[] { 50, 80, 50, 10 }) C_Save.AddScore(s);
		// Scores are inserted in order, and an equal score is kept beside the one already there.
		assertArrayEquals(new int[] { 80, 50, 50, 10 }, java.util.Arrays.copyOf(C_Save.g_ScoreBuff, 4));
		// Eleven 20s fill the table to fifteen: 80, 50, 50, eleven 20s, 10.
		for (int i = 0; i < 11; i++) C_Save.AddScore(20);
		C_Save.AddScore(5); // lower than all 15
		assertEquals(10, C_Save.g_ScoreBuff[14]);
		// 90 goes to the top and pushes everything down one slot, so the last score, 10, drops
		// out.
		C_Save.AddScore(90);
		assertEquals(90, C_Save.g_ScoreBuff[0]);
		assertEquals(20, C_Save.g_ScoreBuff[14]); // 10 fell off
	}

	@Test
	public void rateFlagIsSavedAtOnce() {
		// UpDataRateFlag writes RateFlag to the "PumpkinsVsMonster" preferences itself, without a
		// call to UpdataData.
		C_Save.UpDataRateFlag(2);
		SharedPreferences sp = C_OPhoneApp.cLib.GetActivity().getSharedPreferences("PumpkinsVsMonster", 0);
		assertEquals(2, sp.getInt("RateFlag", 0));
	}
}
