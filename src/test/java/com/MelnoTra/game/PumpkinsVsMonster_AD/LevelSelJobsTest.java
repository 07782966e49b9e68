package com.MelnoTra.game.PumpkinsVsMonster_AD;

import static org.junit.Assert.*;

import android.view.KeyEvent;

import com.MelnoTra.game.PumpkinsVsMonster_AD.Data.C_Global;

import oms.GameEngine.C_Lib;

import org.junit.Test;

/** Job 9: level select pages, the locked page card, the stages of an open page, back. */
public class LevelSelJobsTest extends JobsBase {
	@Test
	public void pagesStagesAndBack() {
		start("PlayedStage", 16); // pages 0 and 1 open, stages 0..16
		menu();
		tap(248, 170);
		at(9, 16);
		p.frames(10);
		p.drag(280, 240, 40, 240, 8); // a slow drag: one page
		until(() -> C_Global.g_SceneIdx == 1);
		p.frames(15);
		p.drag(250, 240, 100, 240, 3); // a flick: 100 px moved, one more page
		until(() -> C_Global.g_SceneIdx == 2);
		p.frames(15);
		sounds().clearPlayed();
		tap(160, 240); // locked page
		until(() -> C_Global.g_ExecBTN == 14);
		p.frames(2);
		assertTrue(played(R.raw.snd_refuse));
		assertTrue(shows(R.drawable.act_help09, 160, 240));
		tap(160, 240);
		until(() -> C_Global.g_ExecBTN == -1);
		assertEquals(16, C_Global.g_GameState);
		p.drag(40, 240, 280, 240, 8);
		until(() -> C_Global.g_SceneIdx == 1);
		p.frames(15);
		tap(160, 240); // open page
		at(9, 17);
		p.frames(4);
		assertTrue(shows(R.drawable.act_levelselb04, 70, 130)); // stage 15, open
		assertTrue(shows(R.drawable.act_levelselb06, 246, 130)); // stage 17, locked
		sounds().clearPlayed();
		tap(246, 130);
		until(() -> played(R.raw.snd_refuse));
		p.frames(15);
		assertEquals(9, C_Global.g_GameMode);
		assertEquals(17, C_Global.g_GameState);
		p.key(KeyEvent.KEYCODE_BACK);
		at(9, 16);
		p.key(KeyEvent.KEYCODE_BACK);
		menu();
		tap(248, 170); // back on page 1
		at(9, 16);
		p.frames(10);
		tap(160, 240);
		at(9, 17);
		p.frames(4);
		tap(158, 130);
		shop(6);
		assertEquals(16, C_Global.g_GameStage);
		assertEquals(1, C_Global.g_PlayMode);
	}

	@Test
	public void pageTappedMidGlide() {
		start("PlayedStage", 16);
		menu();
		tap(248, 170);
		at(9, 16);
		p.frames(10);
		C_Lib.FrameMillis = 40; // frames slow enough to tap while the strip glides to page 1
		p.drag(280, 240, 120, 240, 8);
		tap(160, 240);
		at(9, 17);
		p.frames(4);
		assertEquals(1, C_Global.g_SceneIdx);
		assertTrue(shows(R.drawable.act_levelselb04, 70, 130)); // stage 15 of page 1
	}
}
