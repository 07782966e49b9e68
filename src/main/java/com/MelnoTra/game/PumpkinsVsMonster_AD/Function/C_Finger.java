/*
 * Turns touches on the running game board into actions on map elements, with a small state machine
 * kept in static fields. A touch on an existing element that is not moving selects it. A second
 * touch on the same cell within DOUBLEDLY frames clears that element. Dragging a selected element
 * more than OP_AREA pixels moves it one step in the dominant direction. FingerMain is the
 * per-frame entry, and touch-up calls clear to return to OP_NONE so the next touch can select
 * again.
 */
package com.MelnoTra.game.PumpkinsVsMonster_AD.Function;

import com.MelnoTra.game.PumpkinsVsMonster_AD.C_OPhoneApp;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Data.C_DEF;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Data.C_Global;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Data.C_MapsData;

public class C_Finger {
	public final static int OP_NONE=-1;
	public final static int OP_SELECT=1;
	public final static int OP_MOVE=2;
	public final static int OP_PROP=3;
	
	public final static int OP_AREA=16;
	public static int  X=-1,Y=-1;
	public static int  Row=-1,Col=-1;
	public static int  Kind=-1;
	/**
	 * Starts as OP_NONE (-1); chkSeled picks a cell only while it is OP_NONE, so OP_SELECT,
	 * OP_MOVE and OP_PROP all hold the current state until clear runs.
	 */
	private static int Operation = -1;
	private static int Pre_Row;//上一次选中的Row
	private static int Pre_Col;//上一次选中的Col
	public final static int DOUBLEDLY=8;
	
	/**
	 * Frames left in which another touch counts as a double tap; a selecting touch sets it to
	 * DOUBLEDLY and each frame lowers it by one.
	 */
	private static int DoubleDly=0;//双击
//-----------------------------------------------------------------------------------
	public static void FingerMain(){
		
		if (C_Global.g_GameState==C_DEF.STATE_RUNNING){
			FingerTest();
			if (C_OPhoneApp.cLib.getInput().CHKTouchDown())	{
				chkSeled(C_OPhoneApp.cLib.getInput().GetTouchDownX(),C_OPhoneApp.cLib.getInput().GetTouchDownY());
			}
			//双击删除判定
            if (DoubleDly!=0){
               DoubleDly--;
               if (C_OPhoneApp.cLib.getInput().CHKTouchDown()){
            	   // chkSeled has already run for this touch, so Row and Col are the cell just
            	   // touched; they are compared with the cell stored by the first tap.
            	   if (Operation==OP_SELECT && Pre_Row==Row && Pre_Col==Col){
            		   C_MapsData.ClrElementsEVT(Row,Col);
            	   }
               }
            }else{
               if (C_OPhoneApp.cLib.getInput().CHKTouchDown()){
                  if (Operation==OP_SELECT){
                	  Pre_Row = Row;
                	  Pre_Col = Col;
 	                  DoubleDly=DOUBLEDLY;
 	               }
               }
            }
            //移动方向判定
            if (C_OPhoneApp.cLib.getInput().CHKTouchMove()){
            	chkSeled(C_OPhoneApp.cLib.getInput().GetTouchMoveX(),C_OPhoneApp.cLib.getInput().GetTouchMoveY());
            	if (Operation==OP_SELECT){
            		 int Cur_X = C_OPhoneApp.cLib.getInput().GetTouchMoveX();
            		 int Cur_Y = C_OPhoneApp.cLib.getInput().GetTouchMoveY();
            		 // Distances from where the selection began. For example, a start at (100,200)
            		 // and a move to (130,205) give 30 and 5, so 30 > 16 triggers a move right.
            		 // Equal distances take the vertical branch.
            		 int Area_X= Math.abs(X-Cur_X);
 		             int Area_Y= Math.abs(Y-Cur_Y);
            		 if ((Area_X>OP_AREA )||(Area_Y>OP_AREA)){
	                  if (Area_X >Area_Y){
	                      int Dire;
	                      // 3: right, 4: left
	                      if (Cur_X > X ) Dire=3; else Dire=4;
	                      C_MapsData.setElementsMove(Dire,Row,Col);
	                      // Leaving OP_SELECT stops the same drag from moving the element again
	                      // until touch-up clears it.
	                      Operation=OP_MOVE;
	                  }else{
	                 	  int Dire;
	                 	  // 2: down, 1: up
	                 	  if (Cur_Y > Y ) Dire=2; else Dire=1;
	                 	  C_MapsData.setElementsMove(Dire,Row,Col);
	        	          Operation=OP_MOVE;
	                  }
            		 }
            	}
            }
            if (C_OPhoneApp.cLib.getInput().CHKTouchUp()){
            	clear();
            }
		}
	}
//-----------------------------------------------------------------------------------	
	private static void FingerTest(){
	}
//-----------------------------------------------------------------------------------	
	private static void chkSeled(int x,int y){
		// A drag that starts off any element can still select one when the move point passes over
		// it, and that point becomes the X,Y used for the swipe distance.
		if (Operation==OP_NONE){
			X=x;
			Y=y;
			Col = C_MapsData.getElement_Col(X);
			Row = C_MapsData.getElement_Row(Y);
			if ((Col != -1) && (Row != -1)){
				if (C_MapsData.IsExistElement(Row, Col)) {
					if (!C_MapsData.getBitFlag(128,Row,Col)) {//非移动中
						Operation=OP_SELECT;
				  }
				}
			}
		}
	}
//-----------------------------------------------------------------------------------
	public static void clear(){
		Operation=OP_NONE;	
		Kind  = -1;
		Row   = -1;
		Col   = -1;
		X     = -1;
		Y     = -1;
	}
//-----------------------------------------------------------------------------------	
	public static void setPropFlag(){
		// With Operation off OP_NONE, chkSeled selects no board cell until clear runs.
		Operation = OP_PROP;
	}
}
