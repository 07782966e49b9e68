/*
 * Holds the game's fixed numeric codes as public static fields grouped by concern: per-kind event
 * counts, speeds, alignment codes, game modes and states, message types, button IDs and paired
 * screen positions. Within each group the values are distinct. Different groups reuse the same
 * numbers, so a code only has meaning next to its own group; PLAY_LEVEL and MODE_INIT are both 1.
 * Apart from ISPURCHASE, every field is final. FLASHACT takes its value from the generated Android
 * resource class R instead of a literal.
 */
package com.MelnoTra.game.PumpkinsVsMonster_AD.Data;

import com.MelnoTra.game.PumpkinsVsMonster_AD.R;

///////////////////////////////////////////////////////////////////////////
//游戏常量的定义
public class C_DEF {
    /**
     * This is the only non-final field in the class, so unlike every other value here it can
     * change while the game runs; it starts false.
     */
    public static boolean ISPURCHASE = false;  //是否已购买

    public static final int	MAXSCENE = 5;				//场景数
    /**
     * The 75 stages divide evenly over the 5 scenes, giving 15 stages each.
     */
    public static final int	MAXSTAGE = 75;   	        //游戏关数

    /**
     * This is the only negative value here. It cannot clash with any other code in the class, all
     * of which are zero or positive apart from the resource ID in FLASHACT.
     */
    public static final int	Error = -1;				//返回错误
    /**
     * This equals MAXSTAGE / MAXSCENE (75 / 5 = 15), so changing one of the three without the
     * others breaks that ratio.
     */
    public static final int MAXGAMELEVEL = 15;           //游戏等级

    //普通事件提示
    public static final int EVT_MAXEFF		 	= 10;		//动画
    /**
     * Together with EVT_MAXEFF, these are per-kind counts. Monsters get the largest (70) and
     * Bosses the smallest (2).
     */
    public static final int EVT_MAXMENUBTN		= 10;		//按钮
    public static final int EVT_MAXBTN			= 6;		//按钮
    public static final int EVT_MAXPROP			= 15;		//物件
    public static final int EVT_MAXPRISE		= 20;		//奖项
    public static final int EVT_MAXBULLET		= 10;		//子弹事件
    public static final int EVT_MAXNPC			= 70;		//怪物事件
    public static final int EVT_MAXARMS			= 50;		//兵器事件
    public static final int EVT_MAXBOSS			= 2;		//Boss

    /**
     * Each kind has its own speed constant, so tuning one leaves the others untouched. Values
     * range from 1 for menu buttons, monsters, Bosses and prizes up to 7 for the touch menu.
     */
    public static final int SPD_MENUBTN			= 1;		//菜单按钮显示速度
    public static final int SPD_INFO			= 4;		//菜单InfoStr显示速度
    public static final int SPD_BTN			    = 7;		//触屏菜单显示速度
    public static final int SPD_Eff			    = 5;		//动画显示速度
    public static final int SPD_Wall			= 2;		//墙面显示速度
    public static final int SPD_NPC			    = 1;		//怪物移动速度
    public static final int SPD_ARMS			= 3;		//兵器移动速度
    public static final int SPD_BOSS           	= 1;		//Boss移动速度
    public static final int SPD_PROP			= 5;		//物件移动速度
    public static final int SPD_PRISE			= 1;		//奖项移动速度
    public static final int SPD_HELP		    = 6;		//帮助界面移动速度
    public static final int SPD_PAUSESCR	    = 6;		//暂停界面移动速度

    /**
     * The five alignment codes run 1 to 5 with no repeats.
     */
    public static final int	ALIGN_LEFT	    = 1;		//左对齐
    public static final int ALIGN_RIGHT	    = 2;		//右对齐
    public static final int	ALIGN_UP	    = 3;		//上对齐
    public static final int	ALIGN_DOWN		= 4;		//下对齐
    public static final int	ALIGN_MID		= 5;		//居中对齐

    /**
     * This is written as a product, 16 * 4 = 64.
     */
    public static final int FadeOutDLY		= 16*4;	    //静态图组退入时间
    /**
     * BTNCNT1 + BTNCNT2 = 4 + 2 = 6, the same as EVT_MAXBTN.
     */
    public static final int BTNCNT1  		= 4;		//图组的第一行按钮数目
    public static final int BTNCNT2  		= 2;		//图组的第二行按钮数目
    public static final int BTNDLY	 		= 8;		//图组第一行图标移动延迟
    /**
     * This holds an Android resource ID from R, not a small enumerated number like its neighbours,
     * so its value is set by the build.
     */
    public static final int FLASHACT	    = R.drawable.act_btn03;   //按钮闪烁活动序号

    /**
     * 255 is the top of Android's 0–255 alpha range, meaning fully opaque.
     */
    public static final int DEFALPHA	    = 255;		//ALPHA默认值

    public static final int VERSION_LOW	    = 0;		//低版本
    public static final int VERSION_HIGH	= 1;		//高版本

    public static final int NULLACT	        = 0;		//活动序号

    //游戏模式
    public static final int	MODE_INIT		= 1;		//初始化
    /**
     * Mode codes run 1 to 12 with no gaps or repeats.
     */
    public static final int	MODE_LOGO		= 2;		//画Logo
    public static final int	MODE_LOADRES	= 3; 	//导入资源
    public static final int	MODE_INITAGAIN	= 4;		//再初始化
    public static final int	MODE_MENU		= 5; 	//主菜单
    public static final int	MODE_STORY		= 6; 	//剧情
    public static final int	MODE_ENDLESS	= 7; 	//无尽模式
    public static final int	MODE_SCORES  	= 8; 	//积分排行榜
    public static final int	MODE_LEVELSEL  	= 9; 	//过关模式
    public static final int	MODE_SHOP  	    = 10; 	//商店模式
    public static final int	MODE_EXIT		= 11; 	//退出
    public static final int	MODE_HELP		= 12;    //帮助
    /**
     * PLAY_ codes form their own family: PLAY_ENDLESS is 2, not MODE_ENDLESS's 7, so the two must
     * not be mixed.
     */
    public static final int PLAY_ENDLESS    = 2;		//无尽模式
    public static final int PLAY_LEVEL      = 1;		//关卡模式

    //游戏状态
    public static final int	STATE_INIT		    = 1;		//初始化
    /**
     * State codes run 1 to 20 with no repeats. The first four share both names and numbers with
     * MODE_INIT through MODE_INITAGAIN.
     */
    public static final int	STATE_LOGO		    = 2;		//画Logo
    public static final int	STATE_LOADSCR	    = 3; 	//导入资源
    public static final int	STATE_INITAGAIN	    = 4; 	//再初始化
    public static final int	STATE_MAKE		    = 5; 	//新游戏
    public static final int	STATE_RESET		    = 6; 	//重新开始游戏
    public static final int	STATE_RUNNING	    = 7; 	//游戏中
    public static final int	STATE_PASS  	    = 8; 	//过关
    public static final int	STATE_FAIL  	    = 9; 	//游戏失败
    public static final int	STATE_EXIT		    = 10; 	//退出
    public static final int	STATE_PAUSE		    = 11; 	//暂停游戏
    public static final int	STATE_RESULT	    = 12; 	//结算界面
    public static final int	STATE_OVER		    = 13; 	//游戏结束
    public static final int	STATE_RATE  	    = 14; 	//评分提示
    public static final int STATE_HELP		    = 15;    //帮助
    public static final int STATE_MENUFIRST     = 16;	//菜单动画-MenuFirst
    public static final int STATE_MENUSECOND    = 17;	//菜单动画-MenuSecond
    public static final int STATE_SCENEEFF      = 18;	//场景效果---用于SceneDash_Y
    public static final int STATE_SHOP      = 19;	//商店
    public static final int STATE_PROMPT     = 20;      //提示是否购买

    //广告显示时场景下部需要移动的位置
    public static final int AD_H			= 48;

    //消息类型
    public static final int MSG_BTNEXEC         = 10;	//按钮执行
    /**
     * Message-type codes step by 10 (10, 20, 30, 40). The operation messages below then count up
     * from 41, just past MSG_OPERATE.
     */
    public static final int MSG_STATE           = 20;	//状态切换
    public static final int MSG_MODE            = 30;	//模式切换
    //按键操作
    public static final int	MSG_OPERATE         = 40;	// 主刷线程发的消息类型
    //////////////////////////////////////////////////////
    //操作消息
    public static final int MSG_LAUNCHING 	    = 41; 	//发射状态
    public static final int MSG_CLEAR   	    = 42; 	//帮助界面消失
    public static final int MSG_GETSCORE   	    = 43; 	//集合分数显示
    public static final int MSG_GETPRISE   	    = 44; 	//集奖励
    public static final int MSG_MAKEPUMPKIN 	= 45; 	//开炮
    public static final int MSG_MAKEPROP 	    = 46; 	//随机生成道具
    public static final int MSG_BOMBCLR  	    = 47; 	//BOOM,HP,POP集合清除球体
    public static final int MSG_COMBO  	        = 48; 	//连击显示
    public static final int MSG_BOSSA_B  	    = 49; 	//BossA攻击
    public static final int MSG_BOSSC_B  	    = 50; 	//BossC攻击
    public static final int MSG_BOSSD_B1  	    = 51; 	//BossD攻击1
    public static final int	MSG_BOSSD_B2  	    = 52; 	//BossD攻击2
    public static final int MSG_MAKENPCFLASH  	= 53; 	//生成刷怪提示
    public static final int MSG_MAKENPCWAVES  	= 54; 	//生成怪物队列
    public static final int MSG_PROMPT  	    = 55; 	//是否购买
    public static final int MSG_MAKEFAILBTN  	= 56; 	//失败菜单按钮队列
    public static final int MSG_MAKEOVERBTN  	= 57; 	//游戏结束菜单按钮队列
    public static final int MSG_MAKEPASSBTN  	= 58; 	//过关菜单按钮队列
    public static final int MSG_MAKERATE                 = 59;	//评价提示
    public static final int MSG_RETURN                 = 60;	//返回
    public static final int MSG_BOMBEFF                 = 61;	//消除球体时的效果
    public static final int MSG_WALLEFF                 = 62;	//墙面效果
    public static final int MSG_MAKEOBSTACLE                 = 63;	//创建墙柱障碍物
    public static final int MSG_CLROBSTACLE                 = 64;	//清除墙柱障碍物
    public static final int MSG_MAKEBOSS                 = 65;   //产生BOSS
    /**
     * The operation messages end here at 66, with each value from 41 used once.
     */
    public static final int MSG_NPCH_B                   = 66;   //定时刷新敌人

    ///////////////////////////////////////////////////////////////////
    //按钮的定义
    public static final int	BTN_PAUSE		        = 1; 		//游戏中暂停按钮
    /**
     * Each button ID in this chain is the previous one plus 1, so BTN_PAUSE at 1 leads to
     * BTN_START at 10. Inserting an entry mid-chain renumbers everything after it.
     */
    public static final int	BTN_RESUME		        = BTN_PAUSE+1;	//游戏中继续按钮
    public static final int	BTN_RESET		        = BTN_RESUME+1;  //重新开始
    public static final int BTN_HELP		        = BTN_RESET+1;	//帮助
    public static final int BTN_NEXT		        = BTN_HELP+1;	//下一关
    public static final int BTN_QUIT		        = BTN_NEXT+1;	//退出游戏
    public static final int BTN_SOUND		        = BTN_QUIT+1;	//音效按钮
    public static final int BTN_MUSIC		        = BTN_SOUND+1;	//音乐按钮
    public static final int BTN_SHAKE		        = BTN_MUSIC+1;	//震动按钮
    public static final int BTN_START		        = BTN_SHAKE+1;	//开始游戏按钮
    /**
     * The main-menu buttons take 101 to 107, well clear of the chained IDs 1 to 10.
     */
    public static final int	BTN_STORY		        = 101; 		//剧情模式按钮
    public static final int	BTN_ENDLESS		        = 102; 		//无尽模式按钮
    public static final int BTN_MORE  	            = 103;		//更多精彩应用
    public static final int BTN_NEWGAME  	        = 104;		//NewGame
    public static final int BTN_CONTINUE  	        = 105;		//Continue
    public static final int BTN_BACK  	            = 106;		//返回
    public static final int BTN_SCORES  	        = 107;		//排行版
    //评价提示按钮
    public static final int BTN_RATE  	            = 201;		//评价游戏
    public static final int BTN_LATER  	            = 202;		//以后在说
    public static final int BTN_NOSHOW  	        = 203;		//不再提示
    //分数过关按钮
    public static final int BTN_STAGE  	            = 14;		//分数通关按钮
    public static final int BTN_YES  	            = 12;		//Yes
    public static final int BTN_NO  	            = 13;		//No
    public static final int BTN_UNLOCK5  	        = 15;		//解锁按钮

    //按钮位置
    public static final int POS_PAUSE_X         = 300;
    public static final int POS_PAUSE_Y         = 3;
    /**
     * RESUME, RESET and QUIT share X = 160, with Y stepping by 60: 154, 214, 274. The next step,
     * 334, is the row used by SOUND, MUSIC and HELP.
     */
    public static final int POS_RESUME_X        = 160;
    public static final int POS_RESUME_Y        = 154;
    public static final int POS_RESET_X         = 160;
    public static final int POS_RESET_Y         = 214;
    public static final int POS_QUIT_X          = 160;
    public static final int POS_QUIT_Y          = 274;
    /**
     * SOUND, MUSIC and HELP share Y = 334, with X stepping by 60 (100, 160, 220), so MUSIC sits in
     * the 160 column shared by the buttons above.
     */
    public static final int POS_SOUND_X         = 100;
    public static final int POS_SOUND_Y         = 334;
    public static final int POS_MUSIC_X         = 160;
    public static final int POS_MUSIC_Y         = 334;
    public static final int POS_HELP_X          = 220;
    public static final int POS_HELP_Y          = 334;
    public static final int POS_SHAKE_X         = 70;
    public static final int POS_SHAKE_Y         = 310;
    public static final int POS_NEXT_X          = 240;
    public static final int POS_NEXT_Y          = 180;
    /**
     * The combo position shares X = 160 with the centre column of buttons.
     */
    public static final int POS_COMBO_X         = 160;
    public static final int POS_COMBO_Y         = 180;

}
