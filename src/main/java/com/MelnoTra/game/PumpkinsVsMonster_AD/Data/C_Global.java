/*
 * Holds the game's changeable runtime state as public static fields: flags, screen offsets, screen
 * size, mode and stage counters, button bookkeeping and monster and weapon spawn counters. All are
 * non-final and can be read or written from anywhere. Every flag starts false and every number
 * starts at zero. A single Random instance is also kept here for shared use.
 */
package com.MelnoTra.game.PumpkinsVsMonster_AD.Data;

import java.util.Random;

///////////////////////////////////////////////////////////////////////////
//存储变量的定义
public class C_Global {
    /**
     * The reference is final, so every caller draws from this one generator rather than creating
     * its own.
     */
    public final static Random m_random=new Random();//一次性产生随机数的变量

	/////////////////////////////Main Thread///////////////////////////////
    public static boolean g_isRun 	 = false;		//线程是否运行
    public static boolean g_isGamePause    = false;		//游戏线程是否暂停
    public static boolean g_BtnIsValid  = false;		//主按钮是否有效
    public static boolean g_isRate  = false;		//游戏是否评价过
    public static boolean g_isPrompt  = false;		//购买提示
    public static boolean g_isAD  = false;		//广告提示

    /////////////////////////////////////////////////////////////
    public static boolean g_IsSave = false;		//保存数据
    public static boolean g_IsPause= false;		//暂停标志
	public static boolean g_isSCROffset_M  = false;		//屏幕偏移
	/////////////////////////////////////////////////////////////
    public static int g_SCROffset_U= 0;		//屏幕U偏移
    public static int g_ACTOffset_U= 0;		//活动U偏移
    public static int g_SCROffset_M= 0;		//屏幕偏移
    public static int g_ACTOffset_M= 0;		//活动偏移
    public static int g_ACTOffset_Y= 0;		//活动Y偏移
    public static int g_adButtonCoor= 0;		//广告条的下边Y坐标

    public static int g_scrWidth	= 0;		//屏幕宽度
    public static int g_scrHeight	= 0;		//屏幕高度

    /**
     * The starting value 0 matches none of C_DEF's MODE_ codes, which begin at 1. The same holds
     * for g_GameState against the STATE_ codes.
     */
    public static int g_GameMode   	= 0;		//游戏模式
    public static int g_GameState   = 0;		//游戏状态
    public static int g_GameStage	= 0;		//游戏关数
    public static int g_GameLife	= 0;		//游戏命数
    public static int g_SceneIdx	= 0;		//场景序号
    public static int g_RunTime		= 0;		//运行时间
    public static int g_Process		= 0;		//游戏进展条数

    /**
     * The starting value 0 matches neither C_DEF.PLAY_LEVEL (1) nor C_DEF.PLAY_ENDLESS (2), so it
     * stands for no play mode until set.
     */
    public static int g_PlayMode		= 0;		//玩法模式

    public static int g_NULL_R = 0;		//指定位置
    public static int g_NULL_C = 0;		//指定位置
    ///////////////////////BTN////////////////////////////
    public static int g_BTNRuntime= 0;		//BTN-运行时间
    public static int g_BTNFlag    = 0;		//BTN-切换图层
    public static int g_ExecBTN    = 0;		//BTN-执行标志
    //MakeNpc
    public static int g_MakeArmsMaxDly  = 0;            //兵器射出延迟
    public static int g_MakeArmsMaxNum  = 0;            //兵器射出数
    public static int g_MakeArmsCurDly	= 0;            //兵器射出延迟
    public static int g_AttackTimeDly	= 0;            //攻击延迟
    public static int g_NPCMaxCount	    = 0;            //同一时间刷怪数
    public static int g_MakeNPCCount	= 0;            //刷怪总数
    public static int g_ComboPriseNum	= 0;            //连击显示
    public static int g_ComboPriseType	= 0;            //连击显示
    public static int g_CollectCoin	    = 0;            //获取金币显示
    public static int g_MakeBossType	= 0;            //产生BOSS类型
    ///////////////////////Scene_Y////////////////////////////
    public static int g_SceneDash_X		= 0;		//场景的偏移值X
    public static int g_SceneDash_Y		= 0;		//场景的偏移值Y
    public static int g_SceneDash_Idx	= 0;		//场景序号
    public static int g_WallWarningDLY  = 0;		//墙面警告延时
    public static int g_CoinNumZoomDLY  = 0;		//金币左右移动缩放延时
    public static int g_NextWaveDLY     = 0;		//产生下一波提示
    public static int g_PalyerCount     = 0;		//玩家人次

    public static int g_Test1 	= 0;		//测试变量
    public static int g_Test2	= 0;		//测试变量

}
