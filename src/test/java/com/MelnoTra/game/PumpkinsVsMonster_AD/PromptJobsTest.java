/*
 * Checks the two prompts the game raises on its own. With PlayedStage 26 saved, stage 26 brings up
 * the rate prompt: its later button (160, 316) saves RateFlag 2, and its rate button (80, 316)
 * saves RateFlag 1 and starts the store page for this package. Pushing C_Featured's start time
 * back opens the featured popup when a stage starts. That popup holds game state at 3 until back
 * or its Play area closes it. set writes C_Featured's static fields by reflection, and retry
 * replays the stage from the shop.
 */
package com.MelnoTra.game.PumpkinsVsMonster_AD;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;

import com.MelnoTra.game.PumpkinsVsMonster_AD.Data.C_Global;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Data.C_Save;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Function.C_Featured;

import java.lang.reflect.Field;

import org.junit.Test;

/** Jobs 20 and 21: the rate prompt past stage 25, the featured popup after 15 minutes. */
public class PromptJobsTest extends JobsBase {
	@Test
	public void rateLaterThenRate() {
		save().putInt("PlayedStage", 26).commit();
		story(26);
		state(14);
		p.tap(160, 316);
		state(7);
		// The later button keeps the prompt alive: the second session below reaches state 14 again
		// at the same stage.
		assertEquals(2, saved().getInt("RateFlag", 0));
		p.close();
		fast();
		story(26);
		state(14);
		p.tap(80, 316);
		state(7);
		assertEquals(1, saved().getInt("RateFlag", 0));
		// The rate button both saves RateFlag 1 and sends an intent whose data string is the store
		// page for this package.
		assertEquals("market://details?id=" + p.activity.getPackageName(),
				shadowOf(p.activity).getNextStartedActivity().getDataString());
	}

	/**
	 * f.set(null, v) passes no instance, so this works only on static fields of C_Featured;
	 * setAccessible lets it reach private ones.
	 */
	private static void set(String name, Object v) throws Exception {
		Field f = C_Featured.class.getDeclaredField(name);
		f.setAccessible(true);
		f.set(null, v);
	}

	/**
	 * Taps (300, 22) to reach state 11, then (160, 214), waits for the fade into mode 6, sub-state
	 * 3, and presses start at (264, 430), the same button that opens the stage from the shop.
	 */
	private void retry() {
		p.tap(300, 22);
		state(11);
		p.tap(160, 214);
		atFadedIn(6, 3);
		p.tap(264, 430);
	}

	@Test
	public void featured() throws Exception {
		save().putInt("PlayedStage", 1).commit();
		storyToShop(1);
		set("m_StartTime", System.currentTimeMillis() - 16 * 60000L);
		// The start time is now 16 minutes back, one past the 15 minute mark, so starting the
		// stage lets the popup open.
		p.tap(264, 430);
		p.frames(60);
		assertEquals("the popup holds play", 3, C_Global.g_GameState);
		Bitmap pic = picture(R.drawable.act_featured00);
		Bitmap scr = p.shot("featured");
		// centred on (40, 180), its box from there, the words over the Play (48..183) and Close
		// (203..269) areas
		for (int[] at : new int[][] { { 41, 181 }, { 50, 303 }, { 181, 338 }, { 205, 303 }, { 267, 338 } })
			assertTrue(shows(scr, pic, 40, 180, at[0], at[1]));
		// The top byte of an ARGB pixel is its alpha, so this asserts the picture is fully
		// transparent at the pixel just up and left of its centre.
		assertEquals(0, pic.getPixel(pic.getWidth() / 2 - 1, pic.getHeight() / 2 - 1) >>> 24);
		// Key 4 is back: it closes the popup without setting the featured flag.
		p.key(4);
		state(7);
		assertFalse(C_Save.g_FeaturedFlag);
		retry();
		state(7); // once: not shown again
		set("IsFeatured", false);
		retry();
		p.frames(60);
		// (100, 320) falls inside the Play area, x 48 to 183, so this press sets the flag and
		// starts exactly one activity, as the final assertNull confirms.
		p.tap(100, 320);
		state(7);
		assertTrue(C_Save.g_FeaturedFlag);
		assertEquals("market://search?q=pub:MelnoTra", shadowOf(p.activity).getNextStartedActivity().getDataString());
		assertNull(shadowOf(p.activity).getNextStartedActivity());
	}
}
