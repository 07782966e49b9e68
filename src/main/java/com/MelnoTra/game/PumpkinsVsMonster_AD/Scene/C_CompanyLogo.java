package com.MelnoTra.game.PumpkinsVsMonster_AD.Scene;

import com.MelnoTra.game.PumpkinsVsMonster_AD.C_OPhoneApp;
import com.MelnoTra.game.PumpkinsVsMonster_AD.R;

/**
 * Company logo: fades in, stays about 1.5 s (45 frames) or until a tap, then fades out.
 */
public class C_CompanyLogo {
	private final static int LOGOFRM = 45;	// 顯示幀數

	public void GameMain() {
		C_OPhoneApp.cLib.getGameCanvas().LoadText(R.drawable.scr_logo, 0, 0);
		C_OPhoneApp.cLib.ViewOpen(64);
		for (int i = 0; i < LOGOFRM; i++) {
			C_OPhoneApp.cLib.getInput().ReadTouch();
			C_OPhoneApp.cLib.getInput().ReadKeyBoard();
			if (C_OPhoneApp.cLib.getInput().CHKTouchDown()) break;
			C_OPhoneApp.cLib.WaitBLK();
		}
		C_OPhoneApp.cLib.ViewDark(64);
	}
}
