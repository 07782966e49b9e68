package com.MelnoTra.game.PumpkinsVsMonster_AD;

import static org.junit.Assert.*;

import android.view.KeyEvent;

import com.MelnoTra.game.PumpkinsVsMonster_AD.Data.C_DEF;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Data.C_Global;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Data.C_Save;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Scene.C_SceneShop;

import org.junit.Test;

/** Jobs 10 and 11: the shop before play, and the coin packs behind C_DEF.ISPURCHASE. */
public class ShopJobsTest extends JobsBase {
	private void toShop() {
		menu();
		tap(248, 240); // endless, no saved wave
		shop(7);
	}

	private void upgradeRefused() {
		sounds().clearPlayed();
		tap(225, 180);
		until(() -> played(R.raw.snd_refuse));
		p.frames(10);
	}

	@Test
	public void buyUpgradeRefuseLockedStartAndBack() {
		start("CoinNum", 2600, "FixNum", 20);
		toShop();
		upgradeRefused(); // repair at its limit of 20
		assertEquals(20, C_Save.g_FixNum);
		assertEquals(2600, C_Save.g_CoinNum);
		tap(270, 250); // bomb
		tap(225, 180);
		until(() -> C_Save.g_BombNum == 1);
		assertEquals(2510, C_Save.g_CoinNum);
		tap(50, 306); // weapon 1
		tap(225, 180);
		until(() -> C_Save.getPropPara(C_SceneShop.TYPE_ARMS1) == 1);
		assertEquals(1510, C_Save.g_CoinNum);
		p.frames(4);
		tap(225, 180);
		until(() -> C_Save.getPropPara(C_SceneShop.TYPE_ARMS1) == 2);
		assertEquals(10, C_Save.g_CoinNum);
		p.frames(4);
		upgradeRefused(); // at grade 2
		assertEquals(2, C_Save.getPropPara(C_SceneShop.TYPE_ARMS1));
		tap(160, 250); // mine, 60 coins: too few
		upgradeRefused();
		assertEquals(0, C_Save.g_MineNum);
		assertEquals(10, C_Save.g_CoinNum);
		sounds().clearPlayed();
		tap(270, 306); // weapon 3, locked before stage 9
		until(() -> played(R.raw.snd_refuse));
		p.frames(2);
		assertTrue(shows(R.drawable.act_help08, 160, 240));
		tap(160, 240);
		p.key(KeyEvent.KEYCODE_BACK);
		menu();
		tap(248, 240);
		shop(7);
		tap(264, 430); // start
		at(7, 7);
	}

	@Test
	public void coinPacksFromPromptAndMoreButton() {
		C_DEF.ISPURCHASE = true;
		start();
		toShop();
		tap(50, 306); // weapon 1, 1000 coins: too few
		upgradeRefused();
		assertTrue(shows(R.drawable.act_shopc18, 160, 230));
		tap(220, 320); // yes
		p.frames(20);
		tap(160, 110); // mini pack
		until(() -> C_Save.g_CoinNum == 10000);
		tap(270, 426); // back to the shop
		p.frames(25);
		tap(56, 430); // more coins
		p.frames(20);
		tap(160, 350); // mega pack
		until(() -> C_Save.g_CoinNum == 60000);
		p.key(KeyEvent.KEYCODE_BACK);
		p.frames(25);
		tap(225, 180); // the shop again: weapon 1 bought
		until(() -> C_Save.getPropPara(C_SceneShop.TYPE_ARMS1) == 1);
		assertEquals(59000, C_Save.g_CoinNum);
		assertEquals(7, C_Global.g_GameMode);
	}
}
