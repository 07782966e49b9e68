/*
 * Shows a featured popup once, after at least 15 minutes have passed since Init stamped the start
 * time, and only while the saved flag and IsFeatured are both false. When it fires, Main draws the
 * sprite once and then blocks in its own input loop until the player taps Play, taps Close or
 * releases Back. Tapping Play sets the saved flag, so the popup does not return once that flag is
 * saved, and then calls C_PUB.AD().
 */
package com.MelnoTra.game.PumpkinsVsMonster_AD.Function;

import android.view.KeyEvent;

import com.MelnoTra.game.PumpkinsVsMonster_AD.C_OPhoneApp;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Data.C_Save;
import com.MelnoTra.game.PumpkinsVsMonster_AD.R;

public class C_Featured {
	
	//feature	
	private static boolean IsFeatured;
	//time
	private static long m_StartTime;
	/**
	 * Milliseconds per minute; Main divides elapsed time by it, so "15" means 900000 ms or more.
	 */
	private final static int MM = 60000;
	//Play! (relative to the featured sprite)
	private final static int DOWNBTN_BEGX = 7;
	private final static int DOWNBTN_BEGY = 120;
	private final static int DOWNBTN_ENDX = 144;
	private final static int DOWNBTN_ENDY = 161;
	//close! (relative to the featured sprite)
	private final static int CLOSEBTN_BEGX = 162;
	private final static int CLOSEBTN_BEGY = 120;
	private final static int CLOSEBTN_ENDX = 229;
	private final static int CLOSEBTN_ENDY = 161;
	
	/**
	 * Screen position of the popup; button bounds are added to it and compared strictly, so Play
	 * covers x 48..183, Close x 203..268, both y 301..340.
	 */
	private final static int FEATURED_X = 40;
	private final static int FEATURED_Y = 180;
//---------------------------------------------------------------
	public static void Init(){
		
		m_StartTime = System.currentTimeMillis();
		IsFeatured = false;
		
	}
	
	public static void Main(){
		
		long currentSysTime = System.currentTimeMillis();
		// show once, after 15 minutes of play
		if (((currentSysTime - m_StartTime)/MM) >=15 && !C_Save.g_FeaturedFlag && !IsFeatured){
			IsFeatured = true;
			C_OPhoneApp.cLib.getGameCanvas().WriteSprite(R.drawable.act_featured00, FEATURED_X, FEATURED_Y, 6);
			// WaitBLK at the end paces each pass; the loop ends only through one of its breaks.
			do{
				
				C_OPhoneApp.cLib.getInput().ReadTouch();
				C_OPhoneApp.cLib.getInput().ReadKeyBoard();
				if (C_OPhoneApp.cLib.getInput().CHKUpKey(KeyEvent.KEYCODE_BACK)) break;
				if (C_OPhoneApp.cLib.getInput().CHKTouchDown()){
					int Touch_X = C_OPhoneApp.cLib.getInput().GetTouchDownX(); 
					int Touch_Y = C_OPhoneApp.cLib.getInput().GetTouchDownY();
					if ((Touch_X > DOWNBTN_BEGX + FEATURED_X) && (Touch_X < DOWNBTN_ENDX + FEATURED_X) && (Touch_Y > DOWNBTN_BEGY + FEATURED_Y) && (Touch_Y < DOWNBTN_ENDY + FEATURED_Y))	{
						C_Save.g_FeaturedFlag = true;
						C_PUB.AD();
						break;
					}else if (((Touch_X > CLOSEBTN_BEGX + FEATURED_X) && (Touch_X < CLOSEBTN_ENDX + FEATURED_X) && (Touch_Y > CLOSEBTN_BEGY + FEATURED_Y) && (Touch_Y < CLOSEBTN_ENDY + FEATURED_Y))
							|| C_OPhoneApp.cLib.getInput().CHKUpKey(KeyEvent.KEYCODE_BACK)){
						break;
					}
				}
				C_OPhoneApp.cLib.WaitBLK();
			}while(true);
		
								
		}
		
	}

}
