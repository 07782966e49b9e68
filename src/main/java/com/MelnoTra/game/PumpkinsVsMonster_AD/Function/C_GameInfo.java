/*
 * Draws the in-game HUD each frame and turns taps on the prop icons into make-prop messages.
 * GameInfo computes the vertical offset first, because the coin, prop and touch code all place
 * their sprites relative to it. It then draws the cloud strip, the coin count, the enemy progress
 * bar and the three prop icons, in that order. The offset is held in a static field, so
 * getGameInfo_Y returns the value from the most recent GameInfo call.
 */
package com.MelnoTra.game.PumpkinsVsMonster_AD.Function;

import com.MelnoTra.game.PumpkinsVsMonster_AD.C_OPhoneApp;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Data.C_DEF;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Data.C_Global;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Data.C_Save;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Data.C_TBL;
import com.MelnoTra.game.PumpkinsVsMonster_AD.R;
import com.MelnoTra.game.PumpkinsVsMonster_AD.main;

public class C_GameInfo {
	//COIN
	public final static int COIN_X = 160;
	
	// prop kind, sprite, x, y offset
	public final static int[][]  PROPTBL={
		{1,R.drawable.act_prop0c,110,0},
		{2,R.drawable.act_prop0b,65,0},
		{3,R.drawable.act_prop0a,20,0}
	};
	
	//TASKBAR
	public final static int TASKBAR_X   = 310;
	public final static int TASKBAR_Y   = 148;
	public final static int TASKBAR_LEN = 63;
	//PROP X
	public final static int PROPBOMB_X = 65;
	/**
	 * Same x values as in PROPTBL, so kinds 1, 2 and 3 there fall on the fix, bomb and mine icons
	 * drawn by showProp.
	 */
	public final static int PROPFIX_X  = 110;
	public final static int PROPMINE_X = 20;
	//AD offset
	public final static int GAMEINFO_ADSetOff =52;
	public final static int GAMEINFO_Y        =22;
	/**
	 * Vertical HUD position used by every sprite and touch test in this class except the cloud and
	 * task bar.
	 */
	private static int m_Setoff_Y;
	
	private int m_Task_Y;
	private int m_TaskLen;

	/**
	 * Segment sprites with their pixel lengths, largest first. Since 32+16+8+4+2+1 is 63, which
	 * equals TASKBAR_LEN, any fill length from 0 to 63 is drawn exactly. The 0xFFFF row ends the
	 * scan.
	 */
	public final static int[][] TASKBARACTTBL={
		{R.drawable.act_taskbar08,32},
		{R.drawable.act_taskbar07,16},
		{R.drawable.act_taskbar06,8},
		{R.drawable.act_taskbar05,4},
		{R.drawable.act_taskbar04,2},
		{R.drawable.act_taskbar03,1},
		{0xFFFF,0xFFFF}
	};
//===========================================================================================
	public void GameInfo(){
		// For example, a g_ACTOffset_U of 10 puts the HUD at y 12, or at 64 when the AD branch
		// adds 52.
		m_Setoff_Y = GAMEINFO_Y - C_Global.g_ACTOffset_U;
		if (main.isExecAD()&&C_Global.g_isAD){
			m_Setoff_Y +=GAMEINFO_ADSetOff ;
		}
		SceneCloud();
		GameCoin();
		GameTaskbar();	
		GameProp();
	}
//-------------------------------------------------------------------------------------------	
	public static int getGameInfo_Y(){
		return m_Setoff_Y;
	}
	
//-------------------------------------------------------------------------------------------	
	private void SceneCloud(){
		C_OPhoneApp.cLib.getGameCanvas().WriteSprite(R.drawable.act_cloud00,0, -C_Global.g_ACTOffset_U,4);
	}
//-------------------------------------------------------------------------------------------	
	private void GameCoin(){
		C_OPhoneApp.cLib.getGameCanvas().WriteSprite(R.drawable.act_coinnum0a,COIN_X, m_Setoff_Y,4);
		// While this delay counts down, one frame per call, the coin count is drawn scaled by 1.3.
		// Once it reaches zero, the count is drawn at normal size.
		if (C_Global.g_CoinNumZoomDLY != 0) {
			C_Global.g_CoinNumZoomDLY--;
			C_PUB.ShowNumScale(C_Save.g_CoinNum,COIN_X+20, m_Setoff_Y, 14,1,C_DEF.ALIGN_LEFT,C_TBL.COINNUMTBL,4,0,1.3f);
		} else {
			C_PUB.ShowNum(C_Save.g_CoinNum,COIN_X+20, m_Setoff_Y, 14,1,C_DEF.ALIGN_LEFT,C_TBL.COINNUMTBL,4);
		}
	}
	
//-------------------------------------------------------------------------------------------	
	private void GameProp(){
		showCtrl();
		showProp();
	}
	
	private void showCtrl(){
		if ((C_Global.g_GameState==C_DEF.STATE_RUNNING)&&(C_OPhoneApp.cLib.getInput().CHKTouchDown())){
			int Touch_X = C_OPhoneApp.cLib.getInput().GetTouchDownX(); 
			int Touch_Y = C_OPhoneApp.cLib.getInput().GetTouchDownY();
			// Scans the three PROPTBL rows and stops at the first hit, so one touch sends at most
			// one MSG_MAKEPROP, carrying the kind and the icon's position.
			for (int i=0;i<3;i++){
				if (C_OPhoneApp.cLib.getGameCanvas().CHKACTTouch(Touch_X, Touch_Y, 2,2,2,2,PROPTBL[i][1], PROPTBL[i][2], PROPTBL[i][3]+m_Setoff_Y)){
					C_OPhoneApp.cLib.getMessageMgr().SendMessage(C_DEF.MSG_OPERATE, C_DEF.MSG_MAKEPROP, PROPTBL[i][0],0, PROPTBL[i][2], PROPTBL[i][3]+m_Setoff_Y);
					break;
				}
			}
		}
	}
	private void showProp(){
		// Each icon has one sprite for zero or less stock and another otherwise. Its count is
		// drawn centred, 10 pixels right and 8 down.
		if (C_Save.g_FixNum<=0){
			C_OPhoneApp.cLib.getGameCanvas().WriteSprite(R.drawable.act_prop0c,PROPFIX_X, m_Setoff_Y, 4);
		}else{
			C_OPhoneApp.cLib.getGameCanvas().WriteSprite(R.drawable.act_prop0f,PROPFIX_X, m_Setoff_Y, 4);
		}
		C_PUB.ShowNum(C_Save.g_FixNum,PROPFIX_X+10, m_Setoff_Y+8, 10,1,C_DEF.ALIGN_MID,C_TBL.PROPNUMTBL,4);
		
		if (C_Save.g_BombNum<=0){
			C_OPhoneApp.cLib.getGameCanvas().WriteSprite(R.drawable.act_prop0b,PROPBOMB_X, m_Setoff_Y, 4);
		}else{
			C_OPhoneApp.cLib.getGameCanvas().WriteSprite(R.drawable.act_prop0e,PROPBOMB_X, m_Setoff_Y, 4);
		}
		C_PUB.ShowNum(C_Save.g_BombNum,PROPBOMB_X+10, m_Setoff_Y+8, 10,1,C_DEF.ALIGN_MID,C_TBL.PROPNUMTBL,4);
		
		if (C_Save.g_MineNum<=0){
			C_OPhoneApp.cLib.getGameCanvas().WriteSprite(R.drawable.act_prop0a,PROPMINE_X, m_Setoff_Y, 4);
		}else{
			C_OPhoneApp.cLib.getGameCanvas().WriteSprite(R.drawable.act_prop0d,PROPMINE_X, m_Setoff_Y, 4);
		}
		C_PUB.ShowNum(C_Save.g_MineNum,PROPMINE_X+10, m_Setoff_Y+8, 10,1,C_DEF.ALIGN_MID,C_TBL.PROPNUMTBL,4);
	}
//-------------------------------------------------------------------------------------------		
	private void GameTaskbar(){
		C_OPhoneApp.cLib.getGameCanvas().WriteSprite(R.drawable.act_taskbar00,TASKBAR_X, TASKBAR_Y,4);
		// Fill length maps made over maximum onto 63 pixels with integer division; for example, 7
		// of 20 gives 441/20 = 22. A zero maximum shows the bar full instead of dividing by zero.
		// The cap stops a count above the maximum from overrunning the bar.
		if (C_Global.g_NPCMaxCount==0){
			m_TaskLen = TASKBAR_LEN;
		}else{
			m_TaskLen = (TASKBAR_LEN * C_Global.g_MakeNPCCount) / C_Global.g_NPCMaxCount;
		}
		if ( m_TaskLen > TASKBAR_LEN ) m_TaskLen = TASKBAR_LEN;
		m_Task_Y  = TASKBAR_Y;
		int Idx=0;
		// Row 0 is drawn before the first sentinel check; the loop stops when Idx reaches the
		// 0xFFFF row.
		do{
			GameTaskbarsub(Idx);
			Idx++;
		}while(TASKBARACTTBL[Idx][0]!=0xFFFF);
		// m_Task_Y now marks where the fill ended, so the end piece follows it. For length 22, the
		// pieces land at y 148, 164 and 168, and the end piece at 170.
		C_OPhoneApp.cLib.getGameCanvas().WriteSprite(R.drawable.act_taskbar01,TASKBAR_X, m_Task_Y,4);
	}
//-------------------------------------------------------------------------------------------
	private void GameTaskbarsub(int Idx){
		int Act = TASKBARACTTBL[Idx][0];
		int Len = TASKBARACTTBL[Idx][1];
		// Uses this segment as many times as it fits, and each piece moves Y down by its length.
		// After the larger sizes are taken, each size fits at most once.
		while( m_TaskLen >= Len){
			C_OPhoneApp.cLib.getGameCanvas().WriteSprite(Act,TASKBAR_X, m_Task_Y,4);
			m_TaskLen = ( m_TaskLen - Len);
			m_Task_Y  = ( m_Task_Y  + Len);
		}
	}
//-------------------------------------------------------------------------------------------
}
