/*
 * Holds the game's fixed balance data and a few static lookups that turn type codes into table
 * entries. The data covers NPC and weapon stats, per-level starting weapon grids, weapon-drop
 * schedules, and number and scene drawable tables. Weapon codes are single bits from 2 to 64, and
 * NPC codes run from 1 to 8. getArmsTypeIdx and getNPCTypeIdx convert these codes to zero-based
 * indexes, which the NPC and weapon stat getters use for every lookup. Several getters also read
 * the current scene and boss mode from C_Global and the saved weapon level from C_Save, so the
 * same arguments can give different results depending on when they are called. InitLevelArmsTBL
 * holds seven-column grids whose cells use the weapon bits plus 126 and 128. MakeNPCLoop_Boss
 * sends spawn messages through the app's message manager, and ReadNPCLevelTBL routes spawn-table
 * reads to C_TBL1 or C_TBL2 by stage.
 */
package com.MelnoTra.game.PumpkinsVsMonster_AD.Data;

import com.MelnoTra.game.PumpkinsVsMonster_AD.C_OPhoneApp;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Function.C_PUB;
import com.MelnoTra.game.PumpkinsVsMonster_AD.R;

/**
 * Every member is static, so the tables act as one shared set of data with no instances and no
 * per-object state.
 */
public class C_TBL {
	public static final int OFFSET_TRUE		= 1;
	public static final int OFFSET_FALSE	= 0;
	
	// 地面物品、配置地图、NPC属性
	public static final int T_NULL		= 65534;
	public static final int T_NPCBEG	= 2;
	/**
	 * NPC codes 1 to 8 are consecutive, and getNPCTypeIdx maps code n to index n-1 of the NPC
	 * tables; for example, T_NPC5 maps to index 4.
	 */
	public static final int T_NPC1		= 1;
	public static final int T_NPC2		= 2;
	public static final int T_NPC3		= 3;
	public static final int T_NPC4		= 4;
	public static final int T_NPC5		= 5;
	public static final int T_NPC6		= 6;
	public static final int T_NPC7		= 7;
	public static final int T_NPC8		= 8;
	/**
	 * getNPCTypeIdx has no case for 10, so a boss code falls through to index 0 and reads NPC1's
	 * row in every NPC table.
	 */
	public static final int T_BOSS		= 10;
	/**
	 * Each weapon code is a distinct single bit, and getArmsTypeIdx maps 2, 4, 8, 16, 32 and 64 to
	 * indexes 0 through 5.
	 */
	public static final int T_ARMS1		= 2;
	public static final int T_ARMS2		= 4;
	public static final int T_ARMS3		= 8;
	public static final int T_ARMS4		= 16;
	public static final int T_ARMS5		= 32;
	public static final int T_ARMS6		= 64;
	/**
	 * T_SHARE equals all six weapon bits OR-ed together (2+4+8+16+32+64 = 126), and getArmsTypeIdx
	 * maps it to index 6, the last row of the weapon tables.
	 */
	public static final int T_SHARE		= 126;
	/**
	 * 128 is the next bit above all the weapon bits, so it never overlaps T_SHARE; getArmsTypeIdx
	 * has no case for it and returns 0.
	 */
	public static final int T_OBST		= 128;

	// NPC属性
	public static final int NPC1HEALTH = 10;
	/**
	 * These values fill NPCHEALTHTBL in code order, so NPCnHEALTH sits at index n-1.
	 */
	public static final int NPC2HEALTH = 20;
	public static final int NPC3HEALTH = 30;
	public static final int NPC4HEALTH = 20;
	public static final int NPC5HEALTH = 30;
	public static final int NPC6HEALTH = 20;
	public static final int NPC7HEALTH = 40;
	public static final int NPC8HEALTH = 40;

	/**
	 * These values fill NPCATTACKTBL in code order; for example, getNPCAttack(T_NPC2) reads index
	 * 1 and returns 17.
	 */
	public static final int NPC1ATTACK = 5;
	public static final int NPC2ATTACK = 17;
	public static final int NPC3ATTACK = 25;
	public static final int NPC4ATTACK = 20;
	public static final int NPC5ATTACK = 15;
	public static final int NPC6ATTACK = 25;
	public static final int NPC7ATTACK = 35;
	public static final int NPC8ATTACK = 25;

	/**
	 * These values fill NPCMOVESPEEDTBL in code order, which getNPCMoveSpeed reads.
	 */
	public static final int NPC1SPEED = 32768;
	public static final int NPC2SPEED = 24576;
	public static final int NPC3SPEED = 24576;
	public static final int NPC4SPEED = 40960;
	public static final int NPC5SPEED = 40960;
	public static final int NPC6SPEED = 40960;
	public static final int NPC7SPEED = 49152;
	public static final int NPC8SPEED = 32768;

	/**
	 * The three values fill NPCBYHHITSPEEDTBL at indexes 0 to 2, in rising order.
	 */
	public static final int NPCBYHHITSPEED1 = 16384;
	public static final int NPCBYHHITSPEED2 = 98304;
	public static final int NPCBYHHITSPEED3 = 196608;

	public static final int WALLHEALTH		= 100;
	public static final int NULL			= 0;
	public static final int MAKE_END		= Integer.MAX_VALUE; 		// 发怪结束

	public static final int ADDEATTACK 		= 10;
	public static final int MINEATTACK 		= 30;
	public static final int BOMBATTACK 		= 30;
	public static final int SUBATTACK 		= 2;

	public static final int BOSSASPEED 		= 16384;
	public static final int BOSSBSPEED 		= 16384;
	public static final int BOSSCSPEED 		= 16384;
	public static final int BOSSDSPEED 		= 12288;

	// 武器攻击属性
	public static final int ARMS1ATTACK = 10;
	/**
	 * These values fill ARMSATTACKTBL at the indexes getArmsTypeIdx returns: entry 0 is for
	 * T_ARMS1, and entry 6 (value 0) is for T_SHARE.
	 */
	public static final int ARMS2ATTACK = 10;
	public static final int ARMS3ATTACK = 10;
	public static final int ARMS4ATTACK = 10;
	public static final int ARMS5ATTACK = 10;
	public static final int ARMS6ATTACK = 25;
	public static final int ARMS7ATTACK = 0;

	// NPC血量配置、武器攻击符增益
	public static final float NPCHEALTHUPGRADE1 = 0.00f;
	/**
	 * All six factors are 0.00f, so every "value + value * factor" step in the getters returns the
	 * base value unchanged; for example, 10 + 10 * 0.0 gives 10.
	 */
	public static final float NPCHEALTHUPGRADE2 = 0.00f;
	public static final float NPCHEALTHUPGRADE3 = 0.00f;
	public static final float ARMSUPGRADE1 = 0.00f;
	public static final float ARMSUPGRADE2 = 0.00f;
	public static final float ARMSUPGRADE3 = 0.00f;

	// Boss受击减速幅度
	public static final int BOSSYHHITSPEED1 = 16384;
	/**
	 * Each value doubles the one before (16384, 32768, 65536), and BOSSYHHITSPEEDTBL lists them at
	 * indexes 0 to 2.
	 */
	public static final int BOSSYHHITSPEED2 = 32768;
	public static final int BOSSYHHITSPEED3 = 65536;
	public static final int[] BOSSYHHITSPEEDTBL = {BOSSYHHITSPEED1, BOSSYHHITSPEED2, BOSSYHHITSPEED3};

	// NPC移动速度配置
	public static final int[] NPCMOVESPEEDTBL = {
		NPC1SPEED,	NPC2SPEED,	NPC3SPEED,
		NPC4SPEED,	NPC5SPEED,	NPC6SPEED,
		NPC7SPEED,	NPC8SPEED,
	};

	// NPC受击减速幅度
	public static final int[] NPCBYHHITSPEEDTBL = {NPCBYHHITSPEED1, NPCBYHHITSPEED2, NPCBYHHITSPEED3};

	// NPC血量配置
	public static final int[] NPCHEALTHTBL = {
		NPC1HEALTH,	NPC2HEALTH,	NPC3HEALTH,
		NPC4HEALTH,	NPC5HEALTH,	NPC6HEALTH,
		NPC7HEALTH,	NPC8HEALTH,
	};

	// NPC攻击配置
	public static final int[] NPCATTACKTBL = {
		NPC1ATTACK,	NPC2ATTACK,	NPC3ATTACK,
		NPC4ATTACK,	NPC5ATTACK,	NPC6ATTACK,
		NPC7ATTACK,	NPC8ATTACK,
	};

	// 武器攻击配置
	public static final int[] ARMSATTACKTBL = {
		ARMS1ATTACK,
		ARMS2ATTACK,
		ARMS3ATTACK,
		ARMS4ATTACK,
		ARMS5ATTACK,
		ARMS6ATTACK,
		ARMS7ATTACK,
	};

	// Boss血量配置
	public static final int BOSSAHEALTH = 350;	// A类型Boss血量
	public static final int BOSSBHEALTH = 450;	// B类型Boss血量
	public static final int BOSSCHEALTH = 1200;	// C类型Boss血量
	public static final int BOSSDHEALTH = 1500;	// D类型Boss血量

	// Boss相关配置
	public static final int BOSSA_B			= 35;
	public static final int BOSSC_B			= 35;
	public static final int BOSSD_B1		= 35;
	public static final int BOSSD_B2		= 100;
	public static final int BOSSCATTACK		= 35;
	public static final int BOSSDATTACK		= 35;
	/**
	 * 12 matches the row width of MakeArmsBoss_LevelTBL and MakeArmsLoop_LevelTBL, so the Idx
	 * passed to getMakeArmsArea must stay within 0 to 11.
	 */
	public static final int MAKEARMSAREA	= 12;	// 列数
	public static final int NPCH_B			= 25;

	// 场景背景图
	public static final int[] SCRTBL = {
		R.drawable.scr_scene00,
		R.drawable.scr_scene01,
		R.drawable.scr_scene02,
		R.drawable.scr_scene03,
		R.drawable.scr_scene04,
	};

	// 金币、道具数字配置
	public static final int[] COINNUMTBL = {
		R.drawable.act_coinnum00,
		R.drawable.act_coinnum01,
		R.drawable.act_coinnum02,
		R.drawable.act_coinnum03,
		R.drawable.act_coinnum04,
		R.drawable.act_coinnum05,
		R.drawable.act_coinnum06,
		R.drawable.act_coinnum07,
		R.drawable.act_coinnum08,
		R.drawable.act_coinnum09,
	};

	/**
	 * Index i of this table selects the drawable whose name ends in 0i, for i from 0 to 9.
	 */
	public static final int[] PROPNUMTBL= {
		R.drawable.act_prop00,
		R.drawable.act_prop01,
		R.drawable.act_prop02,
		R.drawable.act_prop03,
		R.drawable.act_prop04,
		R.drawable.act_prop05,
		R.drawable.act_prop06,
		R.drawable.act_prop07,
		R.drawable.act_prop08,
		R.drawable.act_prop09,
	};

	/**
	 * Indexes 0 to 15 follow the suffixes 00 to 0f, and index 16 is t11, so the table has 17
	 * entries.
	 */
	public static final int[] TESTNUMTBL = {
		R.drawable.act_num_t00,
		R.drawable.act_num_t01,
		R.drawable.act_num_t02,
		R.drawable.act_num_t03,
		R.drawable.act_num_t04,
		R.drawable.act_num_t05,
		R.drawable.act_num_t06,
		R.drawable.act_num_t07,
		R.drawable.act_num_t08,
		R.drawable.act_num_t09,
		R.drawable.act_num_t0a,
		R.drawable.act_num_t0b,
		R.drawable.act_num_t0c,
		R.drawable.act_num_t0d,
		R.drawable.act_num_t0e,
		R.drawable.act_num_t0f,
		R.drawable.act_num_t11,
	};

	// 武器对各类NPC的攻击力
	public static final int[] ArmsVSNpcTBL[] = {
		new int[] {10, 10, 10, 10, 10, 10, 10, 10},
		new int[] {10, 10, 10, 10, 10, 10, 10, 10},
		new int[] {10, 10, 10, 4, 30, 10, 10, 10},
		new int[] {10, 10, 10, 20, 5, 10, 10, 10},
		new int[] {10, 10, 10, 10, 10, 20, 20, 10},
		new int[] {25, 25, 25, 25, 25, 25, 25, 25},
		new int[8],
	};

	/**
	 * Stages below this value read C_TBL1's spawn table, and stages from this value up read
	 * C_TBL2, shifted down by 45.
	 */
	private static final int OTHERSECTIONBEG = 45;	// 第45关之前是C_TBL1

	// 每关武器最大数量
	private static final int LevelMakeArmsMAXTBL[] = {
		16, 16, 16, 16, 16, 16, 16, 16, 16, 16, 16, 16, 16, 16, 20, 20,
		20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 20, 22, 22,
		22, 22, 22, 22, 22, 22, 22, 22, 22, 22, 22, 22, 22, 22, 22, 22,
		22, 22, 22, 22, 22, 22, 22, 22, 22, 22, 22, 22, 22, 22, 22, 22,
		22, 22, 22, 22, 22, 22, 22, 22, 22, 22, 22,
	};

	// Boss关发武器间隔
	private static final int BossMakeArmsDlyTBL[] = {96, 96, 80, 80, 64};

	// 普通关发武器间隔
	private static final int LevelMakeArmsDlyTBL[] = {
		112, 112, 112, 112,
		112, 112, 112, 112,
		112, 112, 112, 112,
		112, 112, 112, 112,
		112, 112, 112, 112,
		112, 112, 112, 112,
		112, 112, 112, 112,
		112, 112, 112, 112,
		112, 112, 112, 112,
		112, 112, 112, 112,
		112, 112, 112, 112,
		112, 112, 112, 112,
		112, 112, 112, 112,
		112, 112, 112, 112,
		112, 112, 112, 112,
		112, 112, 112, 112,
		112, 112, 112, 112,
		112, 112, 112, 112,
		112, 112, 112,
	};

	// 一些典型的地图配置
	private static final int[] EVTNULL00ACT = new int[60];	// 空的
	/**
	 * All six rows refer to the same 60-element array, so a write through any row is seen in every
	 * row; each element starts at 0.
	 */
	public static final int[][] EVTNULLACT = {
		EVTNULL00ACT,
		EVTNULL00ACT,
		EVTNULL00ACT,
		EVTNULL00ACT,
		EVTNULL00ACT,
		EVTNULL00ACT,
	};
	// 初始化地编，总共75关，每行7格（第一关5行，其余4行）
	public static final int[][][] InitLevelArmsTBL = {
		{
			{2, 2, 2, 0, 0, 4, 0},
			{0, 0, 0, 0, 0, 4, 0},
			{0, 0, 0, 0, 0, 4, 0},
			{0, 0, 2, 4, 0, 4, 0},
			{0, 0, 2, 4, 0, 0, 0},
		},
		{
			{2, 0, 0, 0, 0, 2, 0},
			{0, 0, 4, 4, 4, 0, 0},
			{0, 0, 0, 2, 0, 0, 0},
			{0, 0, 0, 0, 0, 0, 0},
		},
		{
			{2, 0, 2, 0, 0, 0, 0},
			{0, 2, 0, 0, 4, 2, 0},
			{4, 4, 4, 0, 0, 2, 0},
			{0, 0, 0, 0, 0, 0, 0},
		},
		{
			{2, 4, 0, 0, 0, 0, 0},
			{4, 2, 0, 0, 0, 4, 2},
			{0, 0, 0, 0, 0, 2, 4},
			{0, 0, 0, 0, 0, 0, 0},
		},
		{
			{0, 0, 0, 0, 0, 0, 0},
			{0, 2, 0, 0, 0, 4, 0},
			{2, 0, 2, 0, 4, 0, 4},
			{0, 0, 0, 128, 0, 0, 0},
		},
		{
			{0, 0, 2, 4, 2, 0, 0},
			{2, 2, 2, 0, 4, 4, 128},
			{0, 0, 0, 0, 0, 0, 0},
			{0, 0, 0, 0, 0, 0, 0},
		},
		{
			{0, 4, 4, 0, 2, 2, 0},
			{0, 4, 0, 0, 0, 2, 0},
			{0, 4, 0, 128, 0, 2, 0},
			{0, 0, 0, 0, 0, 0, 0},
		},
		{
			{0, 4, 0, 0, 0, 2, 0},
			{4, 0, 4, 128, 2, 0, 2},
			{0, 4, 0, 0, 0, 2, 0},
			{0, 0, 0, 0, 0, 0, 0},
		},
		{
			{0, 2, 0, 0, 0, 4, 0},
			{2, 2, 2, 0, 4, 4, 4},
			{0, 0, 0, 0, 0, 0, 0},
			{128, 0, 0, 0, 0, 0, 128},
		},
		{
			{2, 0, 0, 4, 0, 0, 8},
			{2, 0, 0, 4, 0, 0, 8},
			{2, 0, 0, 4, 0, 0, 8},
			{2, 128, 0, 4, 0, 128, 8},
		},
		{
			{2, 2, 2, 0, 0, 0, 0},
			{0, 0, 4, 4, 4, 0, 0},
			{0, 0, 0, 0, 8, 8, 8},
			{0, 0, 0, 0, 0, 128, 0},
		},
		{
			{0, 2, 2, 0, 0, 0, 0},
			{0, 2, 8, 8, 4, 0, 0},
			{0, 2, 8, 8, 4, 0, 0},
			{0, 0, 0, 4, 4, 0, 0},
		},
		{
			{0, 0, 0, 0, 0, 0, 0},
			{2, 2, 2, 0, 4, 4, 4},
			{2, 128, 2, 0, 4, 128, 4},
			{0, 0, 0, 8, 0, 0, 0},
		},
		{
			{0, 0, 0, 0, 0, 0, 0},
			{0, 4, 2, 4, 2, 4, 2},
			{128, 0, 0, 8, 8, 0, 0},
			{0, 0, 0, 8, 8, 0, 0},
		},
		{
			{0, 0, 2, 0, 4, 0, 0},
			{0, 0, 2, 0, 4, 0, 0},
			{0, 0, 2, 0, 4, 0, 0},
			{128, 0, 2, 128, 4, 0, 128},
		},
		{
			{0, 0, 0, 0, 0, 0, 0},
			{2, 0, 2, 0, 2, 0, 2},
			{0, 4, 0, 4, 0, 4, 0},
			{8, 0, 8, 0, 8, 0, 8},
		},
		{
			{0, 0, 0, 0, 0, 0, 0},
			{2, 0, 2, 0, 2, 0, 2},
			{0, 0, 4, 4, 4, 0, 0},
			{8, 0, 8, 128, 8, 0, 8},
		},
		{
			{0, 0, 0, 0, 0, 0, 0},
			{16, 0, 2, 0, 2, 0, 16},
			{0, 0, 4, 128, 4, 0, 0},
			{16, 0, 8, 0, 8, 0, 16},
		},
		{
			{0, 0, 0, 0, 0, 0, 0},
			{0, 2, 16, 128, 16, 2, 0},
			{0, 0, 4, 0, 4, 0, 0},
			{0, 8, 16, 0, 16, 8, 0},
		},
		{
			{2, 0, 4, 0, 16, 0, 8},
			{2, 0, 4, 0, 16, 0, 8},
			{128, 0, 4, 0, 16, 0, 128},
			{2, 0, 4, 0, 16, 0, 8},
		},
		{
			{8, 8, 0, 4, 0, 8, 8},
			{0, 0, 16, 16, 16, 0, 0},
			{0, 0, 126, 126, 126, 0, 0},
			{128, 0, 0, 0, 0, 0, 128},
		},
		{
			{2, 0, 0, 8, 0, 0, 16},
			{2, 126, 0, 8, 0, 126, 16},
			{2, 126, 0, 8, 0, 126, 16},
			{0, 128, 0, 0, 0, 128, 0},
		},
		{
			{2, 16, 2, 4, 2, 16, 2},
			{0, 126, 0, 126, 0, 126, 0},
			{0, 16, 0, 4, 0, 16, 0},
			{0, 0, 0, 0, 0, 0, 0},
		},
		{
			{0, 0, 0, 0, 0, 4, 126},
			{0, 2, 2, 2, 0, 4, 126},
			{0, 128, 8, 2, 0, 0, 0},
			{0, 0, 8, 8, 8, 0, 0},
		},
		{
			{0, 0, 0, 64, 64, 64, 0},
			{8, 8, 8, 126, 64, 128, 0},
			{0, 0, 16, 16, 16, 0, 0},
			{0, 0, 0, 0, 0, 0, 0},
		},
		{
			{0, 0, 0, 0, 0, 0, 0},
			{0, 4, 126, 126, 126, 16, 0},
			{0, 4, 0, 0, 0, 16, 128},
			{0, 64, 64, 64, 64, 64, 0},
		},
		{
			{0, 4, 8, 0, 8, 4, 0},
			{128, 4, 8, 0, 8, 4, 0},
			{126, 126, 126, 0, 126, 126, 126},
			{0, 126, 0, 0, 0, 126, 0},
		},
		{
			{8, 8, 64, 0, 64, 16, 16},
			{8, 0, 64, 64, 64, 0, 16},
			{0, 0, 64, 128, 64, 0, 0},
			{0, 0, 126, 126, 126, 0, 0},
		},
		{
			{0, 126, 0, 64, 0, 126, 0},
			{2, 2, 2, 64, 16, 16, 16},
			{0, 0, 128, 64, 128, 0, 0},
			{0, 0, 0, 64, 0, 0, 0},
		},
		{
			{0, 64, 64, 126, 64, 64, 0},
			{0, 64, 128, 126, 128, 64, 0},
			{0, 2, 0, 126, 0, 8, 0},
			{2, 0, 0, 126, 0, 0, 8},
		},
		{
			{0, 0, 0, 8, 0, 0, 0},
			{2, 126, 0, 0, 0, 4, 8},
			{2, 126, 0, 128, 0, 4, 8},
			{2, 126, 0, 8, 0, 4, 8},
		},
		{
			{0, 8, 0, 0, 0, 16, 0},
			{8, 8, 8, 128, 16, 16, 16},
			{0, 8, 2, 0, 4, 16, 0},
			{0, 0, 2, 0, 4, 0, 0},
		},
		{
			{4, 4, 0, 128, 0, 16, 16},
			{4, 4, 0, 0, 0, 16, 16},
			{0, 8, 8, 0, 32, 32, 0},
			{0, 8, 8, 0, 32, 32, 0},
		},
		{
			{8, 8, 8, 8, 0, 0, 0},
			{0, 16, 16, 16, 16, 0, 0},
			{128, 0, 32, 32, 32, 32, 0},
			{0, 0, 0, 64, 64, 64, 64},
		},
		{
			{0, 0, 16, 0, 0, 0, 0},
			{128, 16, 16, 32, 32, 32, 128},
			{0, 0, 64, 16, 32, 126, 0},
			{0, 64, 64, 64, 0, 126, 0},
		},
		{
			{0, 0, 0, 126, 0, 0, 0},
			{32, 32, 32, 126, 64, 64, 64},
			{128, 0, 0, 126, 0, 0, 128},
			{0, 0, 2, 126, 2, 0, 0},
		},
		{
			{0, 0, 0, 0, 0, 0, 0},
			{64, 64, 64, 0, 126, 126, 126},
			{64, 128, 64, 0, 126, 128, 126},
			{2, 2, 2, 0, 4, 4, 4},
		},
		{
			{2, 0, 4, 4, 4, 0, 16},
			{2, 0, 8, 8, 8, 0, 16},
			{2, 0, 0, 0, 0, 0, 16},
			{2, 128, 0, 0, 0, 128, 16},
		},
		{
			{0, 0, 0, 0, 0, 0, 0},
			{8, 8, 4, 4, 4, 16, 16},
			{8, 0, 0, 0, 0, 0, 16},
			{0, 32, 32, 32, 32, 32, 0},
		},
		{
			{0, 0, 0, 0, 0, 16, 0},
			{8, 0, 8, 8, 32, 16, 16},
			{16, 0, 128, 32, 0, 8, 0},
			{32, 0, 0, 16, 32, 0, 0},
		},
		{
			{0, 0, 0, 0, 0, 0, 0},
			{0, 16, 32, 0, 64, 126, 0},
			{0, 16, 32, 0, 64, 126, 0},
			{128, 16, 32, 128, 64, 126, 128},
		},
		{
			{0, 0, 32, 0, 32, 0, 0},
			{2, 2, 2, 32, 126, 126, 126},
			{0, 128, 0, 128, 0, 128, 0},
			{0, 0, 64, 64, 64, 0, 0},
		},
		{
			{64, 126, 126, 0, 4, 4, 2},
			{64, 126, 126, 0, 4, 4, 2},
			{64, 64, 0, 0, 0, 2, 128},
			{0, 0, 0, 126, 0, 0, 0},
		},
		{
			{0, 2, 0, 4, 0, 8, 0},
			{0, 2, 126, 4, 126, 8, 126},
			{128, 2, 0, 4, 0, 8, 128},
			{0, 0, 0, 0, 0, 0, 0},
		},
		{
			{0, 16, 0, 126, 0, 32, 0},
			{16, 16, 16, 126, 32, 32, 32},
			{0, 0, 0, 126, 0, 0, 0},
			{64, 64, 128, 126, 128, 64, 64},
		},
		{
			{0, 0, 0, 0, 0, 0, 0},
			{0, 0, 16, 16, 16, 0, 0},
			{0, 0, 128, 0, 128, 0, 0},
			{32, 32, 32, 0, 64, 64, 64},
		},
		{
			{0, 0, 126, 126, 126, 0, 0},
			{16, 16, 128, 0, 128, 32, 32},
			{16, 16, 128, 128, 128, 32, 32},
			{0, 0, 0, 0, 0, 0, 0},
		},
		{
			{0, 32, 0, 0, 0, 64, 0},
			{0, 32, 2, 128, 2, 64, 0},
			{0, 32, 128, 2, 128, 64, 0},
			{0, 32, 0, 0, 0, 64, 0},
		},
		{
			{0, 0, 4, 4, 4, 0, 0},
			{0, 0, 128, 128, 128, 0, 0},
			{0, 64, 64, 0, 126, 126, 0},
			{128, 64, 0, 0, 0, 126, 128},
		},
		{
			{0, 0, 128, 0, 128, 0, 0},
			{0, 0, 126, 126, 126, 0, 0},
			{128, 0, 2, 2, 2, 0, 128},
			{0, 0, 4, 4, 4, 0, 0},
		},
		{
			{0, 0, 0, 0, 0, 0, 0},
			{128, 8, 0, 0, 0, 16, 128},
			{2, 2, 2, 0, 4, 4, 4},
			{0, 8, 0, 0, 0, 16, 0},
		},
		{
			{0, 4, 0, 32, 0, 8, 0},
			{128, 4, 0, 32, 0, 8, 128},
			{0, 4, 0, 32, 0, 8, 0},
			{0, 4, 128, 128, 128, 8, 0},
		},
		{
			{32, 0, 0, 128, 0, 0, 64},
			{32, 0, 8, 128, 8, 0, 64},
			{32, 0, 8, 128, 8, 0, 64},
			{0, 0, 0, 0, 0, 0, 0},
		},
		{
			{0, 128, 0, 0, 0, 128, 0},
			{16, 0, 16, 0, 64, 0, 64},
			{32, 128, 32, 0, 32, 128, 32},
			{32, 128, 32, 0, 32, 128, 32},
		},
		{
			{0, 0, 0, 128, 0, 0, 0},
			{32, 0, 0, 126, 0, 0, 64},
			{32, 32, 128, 128, 128, 64, 64},
			{0, 0, 0, 0, 0, 0, 0},
		},
		{
			{0, 64, 128, 128, 128, 2, 0},
			{0, 64, 0, 126, 0, 2, 0},
			{0, 64, 0, 126, 0, 2, 0},
			{0, 0, 0, 128, 0, 0, 0},
		},
		{
			{2, 0, 126, 126, 126, 0, 8},
			{2, 128, 0, 128, 0, 128, 8},
			{2, 128, 0, 128, 0, 128, 8},
			{2, 0, 4, 4, 4, 0, 8},
		},
		{
			{0, 16, 0, 32, 0, 8, 0},
			{16, 128, 128, 32, 128, 128, 8},
			{16, 128, 128, 32, 128, 128, 8},
			{0, 16, 0, 32, 0, 8, 0},
		},
		{
			{0, 128, 0, 128, 0, 128, 0},
			{0, 8, 0, 16, 0, 32, 0},
			{128, 8, 128, 16, 128, 32, 128},
			{0, 8, 0, 16, 0, 32, 0},
		},
		{
			{0, 16, 64, 64, 64, 32, 0},
			{16, 0, 16, 128, 32, 0, 32},
			{0, 0, 0, 0, 0, 0, 0},
			{0, 0, 0, 128, 0, 0, 0},
		},
		{
			{0, 0, 0, 0, 0, 8, 0},
			{4, 8, 2, 126, 0, 0, 0},
			{4, 8, 2, 126, 0, 128, 0},
			{4, 8, 2, 126, 0, 8, 0},
		},
		{
			{16, 0, 0, 8, 0, 0, 0},
			{16, 16, 8, 8, 8, 0, 16},
			{16, 0, 0, 8, 2, 0, 4},
			{0, 0, 128, 0, 128, 0, 4},
		},
		{
			{16, 16, 0, 0, 0, 4, 4},
			{16, 16, 0, 0, 0, 4, 4},
			{32, 128, 0, 8, 0, 128, 32},
			{32, 0, 8, 8, 8, 0, 32},
		},
		{
			{0, 0, 8, 8, 8, 8, 0},
			{0, 0, 0, 16, 16, 16, 16},
			{32, 0, 128, 0, 32, 32, 32},
			{64, 64, 0, 0, 0, 64, 64},
		},
		{
			{128, 0, 0, 0, 16, 0, 128},
			{126, 0, 0, 16, 16, 16, 0},
			{126, 32, 32, 32, 64, 0, 0},
			{126, 0, 32, 64, 64, 64, 0},
		},
		{
			{0, 0, 0, 0, 0, 126, 0},
			{64, 64, 32, 32, 32, 126, 64},
			{0, 0, 0, 128, 0, 0, 0},
			{0, 0, 0, 128, 2, 126, 2},
		},
		{
			{0, 4, 4, 0, 4, 4, 0},
			{126, 0, 64, 64, 64, 0, 126},
			{126, 0, 128, 64, 0, 128, 126},
			{126, 0, 0, 0, 0, 0, 126},
		},
		{
			{0, 16, 2, 0, 4, 4, 4},
			{0, 16, 2, 0, 8, 8, 8},
			{0, 16, 2, 0, 0, 0, 0},
			{128, 16, 2, 0, 0, 0, 128},
		},
		{
			{0, 0, 0, 0, 0, 0, 0},
			{16, 16, 8, 8, 0, 0, 0},
			{0, 16, 8, 0, 32, 4, 0},
			{0, 0, 0, 32, 32, 4, 4},
		},
		{
			{16, 0, 0, 0, 8, 0, 0},
			{16, 8, 0, 0, 8, 16, 0},
			{0, 8, 32, 0, 128, 16, 32},
			{0, 0, 32, 0, 0, 0, 32},
		},
		{
			{0, 0, 0, 0, 0, 0, 0},
			{126, 0, 0, 16, 32, 0, 64},
			{126, 0, 0, 16, 32, 0, 64},
			{126, 128, 0, 16, 32, 128, 64},
		},
		{
			{0, 0, 0, 0, 32, 32, 32},
			{126, 126, 126, 2, 2, 2, 0},
			{0, 128, 0, 0, 0, 128, 0},
			{0, 0, 0, 0, 64, 64, 64},
		},
		{
			{2, 0, 64, 126, 126, 4, 0},
			{2, 0, 64, 126, 126, 4, 0},
			{2, 128, 64, 64, 4, 4, 0},
			{0, 0, 0, 0, 0, 0, 0},
		},
		{
			{8, 0, 0, 2, 0, 4, 0},
			{8, 0, 126, 2, 126, 4, 126},
			{8, 128, 128, 2, 0, 4, 0},
			{0, 0, 0, 0, 0, 0, 0},
		},
		{
			{32, 0, 0, 16, 0, 126, 0},
			{32, 32, 16, 16, 16, 126, 32},
			{0, 0, 0, 0, 0, 126, 0},
			{64, 128, 64, 64, 64, 128, 0},
		},
	};

	// Boss关发武器配置
	private static final int MakeArmsBoss_LevelTBL[][] = {
		{2, 2, 2, 2, 4, 4, 4, 4, 8, 8, 8, 8},
		{2, 2, 2, 4, 4, 4, 16, 16, 16, 126, 126, 126},
		{4, 4, 4, 8, 8, 8, 32, 32, 32, 126, 126, 126},
		{8, 8, 8, 16, 16, 16, 32, 32, 32, 64, 64, 64},
		{4, 4, 4, 8, 8, 8, 32, 32, 32, 126, 126, 126},
	};

	// 普通关发武器配置
	private static final int MakeArmsLoop_LevelTBL[][] = {
		{2, 2, 2, 2, 2, 2, 4, 4, 4, 4, 4, 4},
		{2, 2, 2, 2, 2, 2, 4, 4, 4, 4, 4, 4},
		{2, 2, 2, 2, 2, 2, 4, 4, 4, 4, 4, 4},
		{2, 2, 2, 2, 2, 2, 4, 4, 4, 4, 4, 4},
		{2, 2, 2, 2, 2, 2, 4, 4, 4, 4, 4, 4},
		{2, 2, 2, 2, 2, 2, 4, 4, 4, 4, 4, 4},
		{2, 2, 2, 2, 2, 2, 4, 4, 4, 4, 4, 4},
		{2, 2, 2, 2, 2, 2, 4, 4, 4, 4, 4, 4},
		{2, 2, 2, 2, 2, 2, 4, 4, 4, 4, 4, 4},
		{2, 2, 2, 2, 4, 4, 4, 4, 8, 8, 8, 8},
		{2, 2, 2, 2, 4, 4, 4, 4, 8, 8, 8, 8},
		{2, 2, 2, 2, 4, 4, 4, 4, 8, 8, 8, 8},
		{2, 2, 2, 2, 4, 4, 4, 4, 8, 8, 8, 8},
		{2, 2, 2, 2, 4, 4, 4, 4, 8, 8, 8, 8},
		{2, 2, 2, 2, 4, 4, 4, 4, 8, 8, 8, 8},
		{2, 2, 2, 2, 4, 4, 4, 4, 8, 8, 8, 8},
		{2, 2, 2, 2, 4, 4, 4, 4, 8, 8, 8, 8},
		{2, 2, 2, 4, 4, 4, 8, 8, 8, 16, 16, 16},
		{2, 2, 2, 4, 4, 4, 8, 8, 8, 16, 16, 16},
		{2, 2, 2, 4, 4, 4, 8, 8, 8, 16, 16, 16},
		{2, 2, 2, 4, 4, 4, 8, 8, 8, 126, 126, 126},
		{2, 2, 2, 4, 4, 4, 16, 16, 16, 126, 126, 126},
		{2, 2, 2, 8, 8, 8, 16, 16, 16, 126, 126, 126},
		{4, 4, 4, 8, 8, 8, 16, 16, 16, 126, 126, 126},
		{8, 8, 8, 16, 16, 16, 64, 64, 64, 126, 126, 126},
		{4, 4, 4, 16, 16, 16, 64, 64, 64, 126, 126, 126},
		{4, 4, 4, 8, 8, 8, 64, 64, 64, 126, 126, 126},
		{8, 8, 8, 16, 16, 16, 64, 64, 64, 126, 126, 126},
		{2, 2, 2, 16, 16, 16, 64, 64, 64, 126, 126, 126},
		{2, 2, 2, 8, 8, 8, 64, 64, 64, 126, 126, 126},
		{126, 126, 126, 2, 2, 2, 4, 4, 4, 8, 8, 8},
		{2, 2, 2, 4, 4, 4, 8, 8, 8, 16, 16, 16},
		{4, 4, 4, 8, 8, 8, 16, 16, 16, 32, 32, 32},
		{8, 8, 8, 16, 16, 16, 32, 32, 32, 64, 64, 64},
		{16, 16, 16, 32, 32, 32, 64, 64, 64, 126, 126, 126},
		{32, 32, 32, 64, 64, 64, 126, 126, 126, 2, 2, 2},
		{64, 64, 64, 126, 126, 126, 2, 2, 2, 4, 4, 4},
		{2, 2, 2, 2, 4, 4, 8, 8, 8, 16, 16, 16},
		{4, 4, 4, 8, 8, 8, 16, 16, 16, 32, 32, 32},
		{8, 8, 8, 16, 16, 16, 32, 32, 32, 64, 64, 64},
		{16, 16, 16, 32, 32, 32, 64, 64, 64, 126, 126, 126},
		{32, 32, 32, 64, 64, 64, 126, 126, 126, 2, 2, 2},
		{64, 64, 64, 126, 126, 126, 2, 2, 2, 4, 4, 4},
		{126, 126, 126, 2, 2, 2, 4, 4, 4, 8, 8, 8},
		{16, 16, 16, 32, 32, 32, 64, 64, 64, 126, 126, 126},
		{8, 8, 8, 16, 16, 16, 32, 32, 32, 64, 64, 64},
		{16, 16, 16, 32, 32, 32, 64, 64, 64, 126, 126, 126},
		{32, 32, 32, 64, 64, 64, 126, 126, 126, 2, 2, 2},
		{64, 64, 64, 126, 126, 126, 32, 32, 32, 4, 4, 4},
		{126, 126, 126, 2, 2, 2, 4, 4, 4, 8, 8, 8},
		{2, 2, 2, 4, 4, 4, 8, 8, 8, 16, 16, 16},
		{4, 4, 4, 8, 8, 8, 16, 16, 16, 32, 32, 32},
		{8, 8, 8, 16, 16, 16, 32, 32, 32, 64, 64, 64},
		{16, 16, 16, 32, 32, 32, 64, 64, 64, 126, 126, 126},
		{32, 32, 32, 64, 64, 64, 126, 126, 126, 2, 2, 2},
		{64, 64, 64, 126, 126, 126, 2, 2, 2, 4, 4, 4},
		{126, 126, 126, 2, 2, 2, 4, 4, 4, 8, 8, 8},
		{32, 32, 32, 32, 8, 8, 8, 8, 16, 16, 16, 16},
		{4, 4, 4, 8, 8, 8, 16, 16, 16, 32, 32, 32},
		{8, 8, 8, 16, 16, 16, 32, 32, 32, 64, 64, 64},
		{126, 126, 126, 2, 2, 2, 4, 4, 4, 8, 8, 8},
		{2, 2, 2, 4, 4, 4, 8, 8, 8, 16, 16, 16},
		{4, 4, 4, 8, 8, 8, 16, 16, 16, 32, 32, 32},
		{8, 8, 8, 16, 16, 16, 32, 32, 32, 64, 64, 64},
		{16, 16, 16, 32, 32, 32, 64, 64, 64, 126, 126, 126},
		{32, 32, 32, 64, 64, 64, 126, 126, 126, 2, 2, 2},
		{64, 64, 64, 126, 126, 126, 2, 2, 2, 4, 4, 4},
		{2, 2, 2, 2, 4, 4, 8, 8, 8, 16, 16, 16},
		{4, 4, 4, 8, 8, 8, 16, 16, 16, 32, 32, 32},
		{8, 8, 8, 16, 16, 16, 32, 32, 32, 64, 64, 64},
		{16, 16, 16, 32, 32, 32, 64, 64, 64, 126, 126, 126},
		{32, 32, 32, 64, 64, 64, 126, 126, 126, 2, 2, 2},
		{64, 64, 64, 126, 126, 126, 2, 2, 2, 4, 4, 4},
		{126, 126, 126, 2, 2, 2, 4, 4, 4, 8, 8, 8},
		{16, 16, 16, 32, 32, 32, 64, 64, 64, 126, 126, 126},
	}; 

	/**
	 * Turns a weapon bit code into a row index for ARMSATTACKTBL and ArmsVSNpcTBL; for example, 16
	 * (T_ARMS4) gives 3.
	 */
	public static int getArmsTypeIdx(int ArmsType) 
	{
		switch (ArmsType) {
			case T_ARMS2: return 1;
			case T_ARMS3: return 2;
			case T_ARMS4: return 3;
			case T_ARMS5: return 4;
			case T_ARMS6: return 5;
			case T_SHARE: return 6;
		} 
		// T_ARMS1 has no case and reaches here, so it shares index 0 with any unmatched code, such
		// as 0 or T_OBST.
		return 0; 
	} 

	/**
	 * Turns an NPC code into a column index for the NPC tables and ArmsVSNpcTBL; T_NPC1, T_BOSS
	 * and any other unmatched code all return 0.
	 */
	public static int getNPCTypeIdx(int NPCType) 
	{
		switch (NPCType) {
			case T_NPC2: return 1;
			case T_NPC3: return 2;
			case T_NPC4: return 3;
			case T_NPC5: return 4;
			case T_NPC6: return 5;
			case T_NPC7: return 6;
			case T_NPC8: return 7;
		} 
		return 0; 
	} 

	/**
	 * The index from getNPCTypeIdx picks the entry; for example, T_NPC7 gives index 6 and returns
	 * 35.
	 */
	public static int getNPCAttack(int NPCType) 
	{
		return NPCATTACKTBL[getNPCTypeIdx(NPCType)];
	}

	/**
	 * An unmatched code falls to index 0, so it returns NPC1's speed rather than failing.
	 */
	public static int getNPCMoveSpeed(int NPCType) 
	{
		return NPCMOVESPEEDTBL[getNPCTypeIdx(NPCType)];
	}

	/**
	 * Base health is scaled by a factor chosen by the current scene: scene 1 and scene 2 each have
	 * their own factor, and any other scene uses the third.
	 */
	public static int getNPCHeadlth(int NPCType) 
	{
		// The result is truncated to int after scaling; because all factors are 0, T_NPC3 gives 30
		// + 30 * 0.0 = 30 in any scene.
		int Headlth = NPCHEALTHTBL[getNPCTypeIdx(NPCType)];
		switch (C_Global.g_SceneIdx) {
			case 1: return (int)(Headlth + Headlth * NPCHEALTHUPGRADE1);
			case 2: return (int)(Headlth + Headlth * NPCHEALTHUPGRADE2);
			default: return (int)(Headlth + Headlth * NPCHEALTHUPGRADE3);
		} 
	}

	/**
	 * The base attack comes from the weapon's table row, and the saved level from
	 * C_Save.getArmsPara picks the factor: level 1 uses the first, level 2 the second, and any
	 * other level, including 0, the third.
	 */
	public static int getArmsAttack(int ArmsType) 
	{
		int Attack = ARMSATTACKTBL[getArmsTypeIdx(ArmsType)]; 
		int Upgrade = C_Save.getArmsPara(ArmsType); 
		switch (Upgrade) {
			case 1: return (int)(Attack + Attack * ARMSUPGRADE1);
			case 2: return (int)(Attack + Attack * ARMSUPGRADE2);
			default: return (int)(Attack + Attack * ARMSUPGRADE3);
		} 
	}

	/**
	 * Reads the damage one weapon type does to one NPC type; for example, T_ARMS3 (8, row 2)
	 * against T_NPC5 (column 4) gives 30.
	 */
	public static int getArmsVSNpcAttack(int ArmsType, int NPCType) 
	{
		// 武器对敌人的攻击硬调
		int Attack = ArmsVSNpcTBL[getArmsTypeIdx(ArmsType)][getNPCTypeIdx(NPCType)];
		// The same saved-level factor as getArmsAttack is applied; row 6 (T_SHARE) is all zeros,
		// so it stays 0 after scaling.
		int Upgrade = C_Save.getArmsPara(ArmsType);

		switch (Upgrade) {
			case 1: return (int)(Attack + Attack * ARMSUPGRADE1);
			case 2: return (int)(Attack + Attack * ARMSUPGRADE2);
			default: return (int)(Attack + Attack * ARMSUPGRADE3);
		} 
	}

	/**
	 * The table has 75 entries: stages 0 to 13 give 16, stages 14 to 29 give 20, and stages 30 to
	 * 74 give 22. Stage must be in 0 to 74, or the array access throws.
	 */
	public static int getMakeArmsMAX(int Stage) 
	{
		return LevelMakeArmsMAXTBL[Stage];
	}

	// Boss关按场景取间隔，普通关按关卡取间隔
	public static int getMakeArmsDly(int Stage) 
	{
		// Any boss type other than -1 switches to the per-scene table, so in boss mode the Stage
		// argument is ignored.
		if (C_Global.g_MakeBossType != -1) {
			// BossMakeArmsDlyTBL has five entries, so g_SceneIdx must be 0 to 4; scene 2, for
			// example, gives 80.
			return BossMakeArmsDlyTBL[C_Global.g_SceneIdx];
		}
		// All 75 entries are 112, so every normal stage uses the same interval.
		return LevelMakeArmsDlyTBL[Stage];
	}

	public static int getMakeArmsArea(int Stage, int Idx) 
	{
		// Boss types 1 to 4 take rows 0 to 3 of the boss table, whatever the stage.
		switch (C_Global.g_MakeBossType) {
			case 1: return MakeArmsBoss_LevelTBL[0][Idx];
			case 2: return MakeArmsBoss_LevelTBL[1][Idx];
			case 3: return MakeArmsBoss_LevelTBL[2][Idx];
			case 4: return MakeArmsBoss_LevelTBL[3][Idx];
			// Every other value, including -1, reads the per-stage row, so Stage must index a row
			// of MakeArmsLoop_LevelTBL.
			default: return MakeArmsLoop_LevelTBL[Stage][Idx];
		} 
	}

	// Boss关循环发怪，每192帧随机发一批
	public static boolean MakeNPCLoop_Boss() 
	{
		// Returns false for boss type 1 and for non-boss values. Returns true for types 2, 3 and
		// 4; only types 3 and 4 ever send spawn messages.
		switch (C_Global.g_MakeBossType) {
			case 1: return false;
			case 2: return true;
			case 3: 
			{
				// Spawning runs only when the VBL count is an exact multiple of 192, such as 0,
				// 192 or 384; on every other call nothing is sent.
				if (C_OPhoneApp.cLib.getVBLCount() % 192 == 0) {
					// Rate picks one of four branches, and branches 2 and 3 share one case. Num is
					// Random(3) plus 1, used only as the T_NPC1 count.
					int Rate = C_PUB.Random(4);
					int Num = C_PUB.Random(3) + 1;
					switch (Rate) {
						case 0:
							// In type 3, the single T_NPC7 spawn also needs an extra Random(2)
							// draw to be 0, so this branch can send nothing.
							if (C_PUB.Random(2) == 0) {
								C_OPhoneApp.cLib.getMessageMgr().SendMessage(C_DEF.MSG_OPERATE, C_DEF.MSG_MAKENPCWAVES, T_NPC7, 1, 0, 0);
							}
							break;
						case 1:
							C_OPhoneApp.cLib.getMessageMgr().SendMessage(C_DEF.MSG_OPERATE, C_DEF.MSG_MAKENPCWAVES, T_NPC3, 1, 0, 0);
							break;
						case 2:
						case 3:
							C_OPhoneApp.cLib.getMessageMgr().SendMessage(C_DEF.MSG_OPERATE, C_DEF.MSG_MAKENPCWAVES, T_NPC1, Num, 0, 0);
							break;
					}
				}
				// True is returned whether or not a message was sent on this call.
				return true;
			}
			case 4: 
			{
				// Type 4 follows the same 192-count schedule as type 3, but branch 0 always sends
				// one T_NPC7 without the extra draw.
				if (C_OPhoneApp.cLib.getVBLCount() % 192 == 0) {
					int Rate = C_PUB.Random(4);
					int Num = C_PUB.Random(3) + 1;
					switch (Rate) {
						case 0:
							C_OPhoneApp.cLib.getMessageMgr().SendMessage(C_DEF.MSG_OPERATE, C_DEF.MSG_MAKENPCWAVES, T_NPC7, 1, 0, 0);
							break;
						case 1:
							C_OPhoneApp.cLib.getMessageMgr().SendMessage(C_DEF.MSG_OPERATE, C_DEF.MSG_MAKENPCWAVES, T_NPC3, 1, 0, 0);
							break;
						case 2:
						case 3:
							C_OPhoneApp.cLib.getMessageMgr().SendMessage(C_DEF.MSG_OPERATE, C_DEF.MSG_MAKENPCWAVES, T_NPC1, Num, 0, 0);
							break;
					}
				}
				return true;
			}
			default: return false;
		} 
	}

	// 前45关的发怪表在C_TBL1，其余在C_TBL2
	public static int ReadNPCLevelTBL(int Stage, int AttackWave, int Idx) 
	{
		// Stages 0 to 44 index C_TBL1 directly, and AttackWave and Idx are passed through
		// unchanged.
		if (Stage < OTHERSECTIONBEG) {
			return C_TBL1.NPCLevelTBL[Stage][AttackWave][Idx];
		}
		// Later stages are shifted down by 45, so stage 50 reads row 5 of C_TBL2.
		return C_TBL2.NPCLevelTBL[Stage - OTHERSECTIONBEG][AttackWave][Idx];
	}
}
