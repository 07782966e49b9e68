package com.MelnoTra.game.PumpkinsVsMonster_AD;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the game under Robolectric, the host: mvn -q test -Dtest=Start -Dplay="STEPS".
 * STEPS, separated by spaces: wait:MS, tap:X,Y, drag:X1,Y1,X2,Y2, key:CODE (4 = back), shot:NAME.
 * Coordinates are 320x480 game pixels; screens go to target/screens/NAME.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w320dp-h480dp-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
	@Test
	public void play() {
		Player player = new Player();
		String steps = System.getProperty("play", "wait:500 shot:start-logo wait:6000 shot:start-menu");
		for (String step : steps.trim().split("\\s+")) {
			String[] part = step.split(":", 2);
			String[] arg = part.length > 1 ? part[1].split(",") : new String[0];
			switch (part[0]) {
			case "wait":
				long end = System.currentTimeMillis() + Long.parseLong(arg[0]);
				player.waitFor(() -> System.currentTimeMillis() >= end, Long.MAX_VALUE);
				break;
			case "tap":
				player.tap(Integer.parseInt(arg[0]), Integer.parseInt(arg[1]));
				break;
			case "drag":
				player.drag(Integer.parseInt(arg[0]), Integer.parseInt(arg[1]), Integer.parseInt(arg[2]),
						Integer.parseInt(arg[3]), 8);
				break;
			case "key":
				player.key(Integer.parseInt(arg[0]));
				break;
			case "shot":
				player.shot(part[1]);
				break;
			default:
				throw new IllegalArgumentException(step);
			}
		}
		player.close();
	}
}
