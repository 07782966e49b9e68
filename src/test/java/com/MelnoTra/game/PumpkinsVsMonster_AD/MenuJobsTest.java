/*
 * Starts main through Player for each job and walks the real menu by tapping game coordinates,
 * then checks the result on screen with shows, in saved preferences, in the started intent, or in
 * the shadow sound pool and music player. The menu buttons stand in a column at x 248 (y 170, 240,
 * 310), the sound and music switches at (216, 380) and (280, 380), and help and scores along y
 * 450.
 */
package com.MelnoTra.game.PumpkinsVsMonster_AD;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.KeyEvent;

import com.MelnoTra.game.PumpkinsVsMonster_AD.Data.C_Global;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Data.C_Save;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Scene.C_SceneShop;

import org.junit.Test;

/** Jobs 1-8, 22, 23: the logo, the main menu and what it leads to, volume keys, saved progress. */
public class MenuJobsTest extends JobsBase {
	@Test
	public void logoThenMenuWithButtonsAndMusic() {
		oms.GameEngine.C_Lib.FrameMillis = 80; // the logo stays about 4 s
		start();
		// Waits until the logo mode has run more than 12 frames, at 80 ms each still well inside
		// the logo's time, before the frame time drops to 4 ms to reach the menu quickly.
		until(() -> C_Global.g_GameMode == 2 && C_OPhoneApp.cLib.getVBLCount() > 12);
		assertTrue(shows(R.drawable.scr_logo, 160, 240));
		oms.GameEngine.C_Lib.FrameMillis = 4;
		menu();
		assertTrue(shows(R.drawable.scr_menua, 160, 240));
		assertTrue(shows(R.drawable.act_menubtn00, 248, 170));
		assertTrue(shows(R.drawable.act_menubtn02, 248, 240));
		assertTrue(shows(R.drawable.act_menubtn04, 248, 310));
		assertTrue(shows(R.drawable.act_soundbtn00, 216, 380));
		assertTrue(shows(R.drawable.act_soundbtn04, 280, 380));
		assertTrue(shows(R.drawable.act_helpa04, 85, 450));
		assertTrue(shows(R.drawable.act_btn04, 30, 450));
		assertTrue(musicPlaying());
	}

	@Test
	public void storyOpensLevelSelect() {
		start();
		menu();
		tap(248, 170);
		at(9, 16);
	}

	@Test
	public void endlessPagesContinueNewGameAndBack() {
		// A saved wave of 5 makes the endless button open a continue / new game page instead of
		// starting play.
		start("WaveCount", 5);
		menu();
		tap(248, 240);
		at(5, 17);
		p.frames(25);
		// On that page the middle slot shows the continue picture; the top slot is new game and
		// the bottom one goes back.
		assertTrue(shows(R.drawable.act_menubtn08, 248, 240));
		tap(248, 310); // back
		menu();
		assertTrue(shows(R.drawable.act_menubtn00, 248, 170));
		tap(248, 240);
		at(5, 17);
		p.frames(25);
		tap(248, 240); // continue
		shop(7);
		// Continue keeps the saved wave, while new game below restarts it at 1.
		assertEquals(5, C_Save.g_WaveCount);
		p.key(KeyEvent.KEYCODE_BACK); // leaves the shop
		menu();
		tap(248, 240);
		at(5, 17);
		p.frames(25);
		tap(248, 170); // new game
		shop(7);
		assertEquals(1, C_Save.g_WaveCount);
		p.key(KeyEvent.KEYCODE_BACK);
		menu();
		tap(248, 240); // no saved wave: straight to play
		until(() -> C_Global.g_GameMode == 7);
	}

	@Test
	public void moreOpensMarketAndMenuReturns() {
		start();
		menu();
		tap(248, 310);
		// The intent is started from the game thread, so the test polls for it.
		until(() -> shadowOf(p.activity).peekNextStartedActivity() != null);
		Intent i = shadowOf(p.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, i.getAction());
		assertEquals("market://search?q=pub:MelnoTra", i.getDataString());
		p.frames(25);
		assertEquals(5, C_Global.g_GameMode);
		// After the intent the game stays on the main menu, mode 5 state 16, with the button drawn
		// again.
		assertEquals(16, C_Global.g_GameState);
		assertTrue(shows(R.drawable.act_menubtn04, 248, 310));
	}

	@Test
	public void soundAndMusicToggleShowAndSave() {
		start();
		menu();
		tap(216, 380);
		until(() -> !C_Save.g_isSound);
		p.frames(4);
		assertTrue(shows(R.drawable.act_soundbtn02, 216, 380));
		// The switch is written to preferences as soon as it flips, not only on exit.
		assertFalse(saved().getBoolean("Sound", true));
		sounds().clearPlayed();
		tap(280, 380);
		until(() -> !musicPlaying());
		p.frames(4);
		assertFalse(C_Save.g_isMusic);
		assertFalse(saved().getBoolean("Music", true));
		// With sound off the music switch makes no click; the last tap checks that the click
		// returns once sound is back on.
		assertFalse(played(R.raw.snd_click));
		assertTrue(shows(R.drawable.act_soundbtn06, 280, 380));
		tap(280, 380);
		until(() -> musicPlaying());
		tap(216, 380);
		until(() -> C_Save.g_isSound);
		p.frames(4);
		assertTrue(saved().getBoolean("Sound", false));
		assertTrue(shows(R.drawable.act_soundbtn00, 216, 380));
		sounds().clearPlayed();
		tap(280, 380);
		until(() -> played(R.raw.snd_click));
	}

	@Test
	public void helpPagesThroughCardsAndCloses() {
		start();
		menu();
		tap(85, 450);
		until(() -> C_Global.g_GameMode == 12);
		p.frames(12);
		// Cards are drawn centred on (160, 220); the tap at (260, 370) steps forward and (60, 370)
		// steps back.
		assertTrue(shows(R.drawable.act_help00, 160, 220));
		tap(260, 370);
		p.frames(6);
		assertTrue(shows(R.drawable.act_help01, 160, 220));
		tap(60, 370);
		p.frames(4);
		tap(60, 370);
		p.frames(6);
		// One step forward then two back shows card 3: going back from card 0 wraps to it.
		assertTrue(shows(R.drawable.act_help03, 160, 220));
		tap(160, 370);
		menu();
	}

	@Test
	public void scoresShowTheTableAndGoBack() {
		start("Score0", 987, "Score14", 5);
		menu();
		tap(30, 450);
		at(8, 7);
		p.frames(10);
		// right-aligned at x 224, 14 apart; rank 15 at y 381
		assertTrue(shows(R.drawable.act_score09, 196, 45));
		assertTrue(shows(R.drawable.act_score08, 210, 45));
		assertTrue(shows(R.drawable.act_score07, 224, 45));
		// Rank rows are 24 apart: rank 1 at y 45 plus 14 × 24 gives 381 for rank 15, and rank 14
		// at 357 shows the 0 of an unseeded entry.
		assertTrue(shows(R.drawable.act_score05, 224, 381));
		assertTrue(shows(R.drawable.act_score00, 224, 357));
		p.key(KeyEvent.KEYCODE_BACK);
		menu();
		tap(30, 450);
		at(8, 7);
		p.frames(10);
		// The on-screen back button at (270, 428) returns to the menu like the back key.
		tap(270, 428);
		menu();
	}

	@Test
	public void backKeySavesAndFinishes() {
		start();
		menu();
		C_Save.g_CoinNum = 321;
		p.key(KeyEvent.KEYCODE_BACK);
		until(() -> p.activity.isFinishing());
		// The back key passes through mode 11 before the activity finishes, and the coins set just
		// before are already in preferences.
		assertEquals(11, C_Global.g_GameMode);
		assertEquals(321, saved().getInt("CoinNum", 0));
	}

	@Test
	public void volumeKeysChangeMusicVolume() {
		start();
		AudioManager audio = (AudioManager) p.activity.getSystemService(Context.AUDIO_SERVICE);
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
		p.key(KeyEvent.KEYCODE_VOLUME_UP);
		// The volume keys move the music stream one step each: 5 up to 6, then down twice to 4.
		assertEquals(6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
		p.key(KeyEvent.KEYCODE_VOLUME_DOWN);
		p.key(KeyEvent.KEYCODE_VOLUME_DOWN);
		assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	@Test
	public void savedProgressSurvivesRestart() {
		start();
		menu();
		C_Save.g_CoinNum = 1234;
		C_Save.g_FixNum = 3;
		C_Save.g_MineNum = 4;
		C_Save.g_BombNum = 5;
		C_Save.UpGradePropPara(C_SceneShop.TYPE_ARMS5);
		C_Save.g_WaveCount = 7;
		C_Save.g_PlayedStage = 22;
		C_Save.g_RateFlag = 2;
		C_Save.g_FeaturedFlag = true;
		C_Save.AddScore(900);
		tap(216, 380); // sound off, saved at once
		until(() -> saved().getBoolean("Sound", true) == false);
		p.key(KeyEvent.KEYCODE_BACK);
		until(() -> p.activity.isFinishing());
		p.close();
		// Clearing the statics means the values read after the new Player can only come from the
		// preferences loaded at its start.
		C_Save.g_CoinNum = C_Save.g_FixNum = C_Save.g_MineNum = C_Save.g_BombNum = 0;
		C_Save.g_WaveCount = C_Save.g_PlayedStage = C_Save.g_RateFlag = 0;
		C_Save.g_FeaturedFlag = false;
		C_Save.g_isSound = true;
		C_Save.g_ScoreBuff[0] = 0;
		p = new Player();
		assertEquals(1234, C_Save.g_CoinNum);
		assertEquals(3, C_Save.g_FixNum);
		assertEquals(4, C_Save.g_MineNum);
		assertEquals(5, C_Save.g_BombNum);
		// One upgrade of ARMS5 comes back as level 1, while ARMS6, never upgraded, stays 0.
		assertEquals(1, C_Save.getPropPara(C_SceneShop.TYPE_ARMS5));
		assertEquals(0, C_Save.getPropPara(C_SceneShop.TYPE_ARMS6));
		assertEquals(7, C_Save.g_WaveCount);
		assertEquals(22, C_Save.g_PlayedStage);
		assertEquals(2, C_Save.g_RateFlag);
		assertTrue(C_Save.g_FeaturedFlag);
		assertEquals(900, C_Save.g_ScoreBuff[0]);
		assertFalse(C_Save.g_isSound);
		// Music was never switched, so it loads as on.
		assertTrue(C_Save.g_isMusic);
		menu(); // the new run plays the menu music again
		assertTrue(musicPlaying());
	}
}
