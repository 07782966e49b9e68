/*
 * Runs one NPC on a lane of the map. Each frame, EVTRUN advances a tick counter, hands off to one
 * of five state handlers chosen by EVT.Ctrl, then adjusts transparency. An NPC walks down the
 * screen in 16.16 fixed-point Y until the barrier row. There it strikes the wall column picked
 * from its X until that column becomes passable, then it may go on to a lower floor limit.
 * CreateNPC fills the first free slot of a shared pool and sets the type, column, speed and sprite
 * tables the handlers read. Other code switches states through setNPCCtrl, for example on a hit or
 * a kill.
 */
package com.MelnoTra.game.PumpkinsVsMonster_AD.Event;

import com.MelnoTra.game.PumpkinsVsMonster_AD.C_OPhoneApp;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Data.C_DEF;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Data.C_Global;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Data.C_MapsData;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Data.C_TBL;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Function.C_PUB;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Function.C_SafeWall;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Function.C_SortAct;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Media.C_Media;
import com.MelnoTra.game.PumpkinsVsMonster_AD.R;

import oms.GameEngine.GameEvent;

/**
 * Per-NPC state sits in the inherited EVT record. The m_ fields below hold the gameplay values
 * that EVT does not carry.
 */
public class C_EVTNPC extends GameEvent{
	
	/**
	 * Type codes stored in EVT.Flag. They choose the sprite tables, attack sound and death media
	 * value, and only T_NPC8 fires projectiles and keeps walking state at the wall.
	 */
	public static final int T_NPC1 = 1;
	public static final int T_NPC2 = 2;
	public static final int T_NPC3 = 3;
	public static final int T_NPC4 = 4;
	public static final int T_NPC5 = 5;
	public static final int T_NPC6 = 6;
	public static final int T_NPC7 = 7;
	public static final int T_NPC8 = 8;
	
	/**
	 * Lists all eight type codes in ascending order, from T_NPC1 to T_NPC8.
	 */
	public static final int[] NPCTYPETBL = {T_NPC1,T_NPC2,T_NPC3,T_NPC4,T_NPC5,T_NPC6,T_NPC7,T_NPC8};
	
	/**
	 * State codes kept in EVT.Ctrl and dispatched by EVTRUN. Each per-type sprite table and EVT
	 * table below has five rows, one for each of these five values.
	 */
	public static final int CTRL_RUN = 0;
	public static final int CTRL_BYHIT = 1;
	public static final int CTRL_ATTACK = 2;
	public static final int CTRL_DEAD = 3;
	public static final int CTRL_FLASH = 4;
	
	public static final int MAKENPC_Y = 50;
	
	/**
	 * The launch effect stops drawing once m_LaunchFRM reaches this value. CreateNPC starts the
	 * counter here, so no effect shows until the first shot resets it to 0.
	 */
	private static final int LAUNCHFRMMAX = 3;
	
	// Y limits in 16.16 fixed point
	private static final int TAR_Y_PASS = 280<<16;
	/**
	 * Pixel row 320 in the same fixed point. Once the wall column is passable, NPCExe00 clamps Y
	 * here, so an NPC never walks past it.
	 */
	private static final int TAR_Y_END = 320<<16;
	
	/**
	 * Drawable ids for the type-1 walking cycle: six frames repeated four times, 24 entries in
	 * all.
	 */
	private static final int[] NPCSpriteA00 ={
		R.drawable.act_npca00,
		R.drawable.act_npca01,
		R.drawable.act_npca02,
		R.drawable.act_npca03,
		R.drawable.act_npca04,
		R.drawable.act_npca05,
		R.drawable.act_npca00,
		R.drawable.act_npca01,
		R.drawable.act_npca02,
		R.drawable.act_npca03,
		R.drawable.act_npca04,
		R.drawable.act_npca05,
		R.drawable.act_npca00,
		R.drawable.act_npca01,
		R.drawable.act_npca02,
		R.drawable.act_npca03,
		R.drawable.act_npca04,
		R.drawable.act_npca05,
		R.drawable.act_npca00,
		R.drawable.act_npca01,
		R.drawable.act_npca02,
		R.drawable.act_npca03,
		R.drawable.act_npca04,
		R.drawable.act_npca05
	};
	private static final int[] NPCSpriteA02 ={
		R.drawable.act_npca0a,
		R.drawable.act_npca0a,
		R.drawable.act_npca0a,
		R.drawable.act_npca0a,
		R.drawable.act_npca0a,
		R.drawable.act_npca0a,
		R.drawable.act_npca0a,
		R.drawable.act_npca0a
	};
	private static final int[] NPCSpriteA03 ={
		R.drawable.act_npca06,
		R.drawable.act_npca07,
		R.drawable.act_npca08,
		R.drawable.act_npca09,
		R.drawable.act_npca06,
		R.drawable.act_npca07,
		R.drawable.act_npca08,
		R.drawable.act_npca09,
		R.drawable.act_npca00,
		R.drawable.act_npca01,
		R.drawable.act_npca02,
		R.drawable.act_npca03,
		R.drawable.act_npca04,
		R.drawable.act_npca05,
		R.drawable.act_npca00,
		R.drawable.act_npca01,
		R.drawable.act_npca02,
		R.drawable.act_npca03,
		R.drawable.act_npca04,
		R.drawable.act_npca05
	};
	/**
	 * After the first two frames, zero entries alternate with a repeated frame. Other tables of
	 * this role below keep the same layout.
	 */
	private static final int[] NPCSpriteA04 ={
		R.drawable.act_npca0b,
		R.drawable.act_npca0c,
		0,
		R.drawable.act_npca0c,
		0,
		R.drawable.act_npca0c,
		0
	};
	private static final int[] NPCSpriteA05 ={
		R.drawable.act_npca00,
		R.drawable.act_npca00,
		R.drawable.act_npca00,
		R.drawable.act_npca00,
		R.drawable.act_npca00,
		R.drawable.act_npca00,
		R.drawable.act_npca00,
		R.drawable.act_npca00,
		R.drawable.act_npca00,
		R.drawable.act_npca00,
		R.drawable.act_npca00
	};
	/**
	 * The five type-1 sequences. The constructor and setNPCType install this array into
	 * EVT.ACTPtr.
	 */
	private static final int[][] NPCSpriteA={
		NPCSpriteA00,NPCSpriteA02,NPCSpriteA03,NPCSpriteA04,NPCSpriteA05
	};
	
	/**
	 * One row for each of the five sequences in NPCSpriteA. Only the last two columns are
	 * non-zero. In most rows the last value equals the entry count of the matching sequence.
	 */
	public static final int[][] NPCSpriteAEVT = {
		{0,0,0,0,0,0,3,20},
		{0,0,0,0,0,0,3,8},
		{0,0,0,0,0,0,3,20},
		{0,0,0,0,0,0,6,7},
		{0,0,0,0,0,0,2,11}
	};
	
	private static final int[] NPCSpriteB00 ={
		R.drawable.act_npcb00,
		R.drawable.act_npcb01,
		R.drawable.act_npcb02,
		R.drawable.act_npcb03,
		R.drawable.act_npcb04,
		R.drawable.act_npcb05,
		R.drawable.act_npcb00,
		R.drawable.act_npcb01,
		R.drawable.act_npcb02,
		R.drawable.act_npcb03,
		R.drawable.act_npcb04,
		R.drawable.act_npcb05,
		R.drawable.act_npcb00,
		R.drawable.act_npcb01,
		R.drawable.act_npcb02,
		R.drawable.act_npcb03,
		R.drawable.act_npcb04,
		R.drawable.act_npcb05,
		R.drawable.act_npcb00,
		R.drawable.act_npcb01,
		R.drawable.act_npcb02,
		R.drawable.act_npcb03,
		R.drawable.act_npcb04,
		R.drawable.act_npcb05
	};
	private static final int[] NPCSpriteB02 ={
		R.drawable.act_npcb0a,
		R.drawable.act_npcb0a,
		R.drawable.act_npcb0a,
		R.drawable.act_npcb0a,
		R.drawable.act_npcb0a,
		R.drawable.act_npcb0a,
		R.drawable.act_npcb0a,
		R.drawable.act_npcb0a
	};
	private static final int[] NPCSpriteB03 ={
		R.drawable.act_npcb06,
		R.drawable.act_npcb07,
		R.drawable.act_npcb08,
		R.drawable.act_npcb09,
		R.drawable.act_npcb06,
		R.drawable.act_npcb07,
		R.drawable.act_npcb08,
		R.drawable.act_npcb09,
		R.drawable.act_npcb00,
		R.drawable.act_npcb01,
		R.drawable.act_npcb02,
		R.drawable.act_npcb03,
		R.drawable.act_npcb04,
		R.drawable.act_npcb05,
		R.drawable.act_npcb00,
		R.drawable.act_npcb01,
		R.drawable.act_npcb02,
		R.drawable.act_npcb03,
		R.drawable.act_npcb04,
		R.drawable.act_npcb05
	};
	private static final int[] NPCSpriteB04 ={
		R.drawable.act_npcb0b,
		R.drawable.act_npcb0c,
		R.drawable.act_npcb0d,
		R.drawable.act_npcb0e,
		R.drawable.act_npcb0f,
		R.drawable.act_npcb10,
		R.drawable.act_npcb10,
		0,
		R.drawable.act_npcb10,
		0
	};
	private static final int[] NPCSpriteB05 ={
		R.drawable.act_npcb00,
		R.drawable.act_npcb00,
		R.drawable.act_npcb00,
		R.drawable.act_npcb00,
		R.drawable.act_npcb00,
		R.drawable.act_npcb00,
		R.drawable.act_npcb00,
		R.drawable.act_npcb00,
		R.drawable.act_npcb00,
		R.drawable.act_npcb00,
		R.drawable.act_npcb00
	};
	private static final int[][] NPCSpriteB={
		NPCSpriteB00,NPCSpriteB02,NPCSpriteB03,NPCSpriteB04,NPCSpriteB05
	};
	
	public static final int[][] NPCSpriteBEVT = {
		{0,0,0,0,0,0,3,20},
		{0,0,0,0,0,0,3,8},
		{0,0,0,0,0,0,3,20},
		{0,0,0,0,0,0,4,10},
		{0,0,0,0,0,0,2,11}
	};
	
	private static final int[] NPCSpriteC00 ={
		R.drawable.act_npcc00,
		R.drawable.act_npcc01,
		R.drawable.act_npcc02,
		R.drawable.act_npcc03,
		R.drawable.act_npcc04,
		R.drawable.act_npcc05,
		R.drawable.act_npcc00,
		R.drawable.act_npcc01,
		R.drawable.act_npcc02,
		R.drawable.act_npcc03,
		R.drawable.act_npcc04,
		R.drawable.act_npcc05,
		R.drawable.act_npcc00,
		R.drawable.act_npcc01,
		R.drawable.act_npcc02,
		R.drawable.act_npcc03,
		R.drawable.act_npcc04,
		R.drawable.act_npcc05,
		R.drawable.act_npcc00,
		R.drawable.act_npcc01,
		R.drawable.act_npcc02,
		R.drawable.act_npcc03,
		R.drawable.act_npcc04,
		R.drawable.act_npcc05
	};
	private static final int[] NPCSpriteC02 ={
		R.drawable.act_npcc0b,
		R.drawable.act_npcc0b,
		R.drawable.act_npcc0b,
		R.drawable.act_npcc0b,
		R.drawable.act_npcc0b,
		R.drawable.act_npcc0b,
		R.drawable.act_npcc0b,
		R.drawable.act_npcc0b
	};
	private static final int[] NPCSpriteC03 ={
		R.drawable.act_npcc06,
		R.drawable.act_npcc07,
		R.drawable.act_npcc08,
		R.drawable.act_npcc09,
		R.drawable.act_npcc0a,
		R.drawable.act_npcc0a,
		R.drawable.act_npcc0a,
		R.drawable.act_npcc0a,
		R.drawable.act_npcc00,
		R.drawable.act_npcc01,
		R.drawable.act_npcc02,
		R.drawable.act_npcc03,
		R.drawable.act_npcc04,
		R.drawable.act_npcc05,
		R.drawable.act_npcc00,
		R.drawable.act_npcc01,
		R.drawable.act_npcc02,
		R.drawable.act_npcc03,
		R.drawable.act_npcc04,
		R.drawable.act_npcc05
	};
	private static final int[] NPCSpriteC04 ={
		R.drawable.act_npcc0b,
		R.drawable.act_npcc0c,
		R.drawable.act_npcc0d,
		R.drawable.act_npcc0e,
		R.drawable.act_npcc0f,
		R.drawable.act_npcc0f,
		0,
		R.drawable.act_npcc0f,
		0,
		R.drawable.act_npcc0f,
		0
	};
	private static final int[] NPCSpriteC05 ={
		R.drawable.act_npcc00,
		R.drawable.act_npcc00,
		R.drawable.act_npcc00,
		R.drawable.act_npcc00,
		R.drawable.act_npcc00,
		R.drawable.act_npcc00,
		R.drawable.act_npcc00,
		R.drawable.act_npcc00,
		R.drawable.act_npcc00,
		R.drawable.act_npcc00,
		R.drawable.act_npcc00
	};
	private static final int[][] NPCSpriteC={
		NPCSpriteC00,NPCSpriteC02,NPCSpriteC03,NPCSpriteC04,NPCSpriteC05
	};
	
	public static final int[][] NPCSpriteCEVT = {
		{0,0,0,0,0,0,3,20},
		{0,0,0,0,0,0,3,8},
		{0,0,0,0,0,0,3,20},
		{0,0,0,0,0,0,4,10},
		{0,0,0,0,0,0,2,11}
	};
	
	private static final int[] NPCSpriteD00 ={
		R.drawable.act_npcd00,
		R.drawable.act_npcd01,
		R.drawable.act_npcd02,
		R.drawable.act_npcd03,
		R.drawable.act_npcd04,
		R.drawable.act_npcd05,
		R.drawable.act_npcd00,
		R.drawable.act_npcd01,
		R.drawable.act_npcd02,
		R.drawable.act_npcd03,
		R.drawable.act_npcd04,
		R.drawable.act_npcd05,
		R.drawable.act_npcd00,
		R.drawable.act_npcd01,
		R.drawable.act_npcd02,
		R.drawable.act_npcd03,
		R.drawable.act_npcd04,
		R.drawable.act_npcd05,
		R.drawable.act_npcd00,
		R.drawable.act_npcd01,
		R.drawable.act_npcd02,
		R.drawable.act_npcd03,
		R.drawable.act_npcd04,
		R.drawable.act_npcd05
	};
	private static final int[] NPCSpriteD02 ={
		R.drawable.act_npcd0b,
		R.drawable.act_npcd0b,
		R.drawable.act_npcd0b,
		R.drawable.act_npcd0b,
		R.drawable.act_npcd0b,
		R.drawable.act_npcd0b,
		R.drawable.act_npcd0b,
		R.drawable.act_npcd0b
	};
	private static final int[] NPCSpriteD03 ={
		R.drawable.act_npcd06,
		R.drawable.act_npcd07,
		R.drawable.act_npcd08,
		R.drawable.act_npcd09,
		R.drawable.act_npcd0a,
		R.drawable.act_npcd0a,
		R.drawable.act_npcd0a,
		R.drawable.act_npcd0a,
		R.drawable.act_npcd00,
		R.drawable.act_npcd01,
		R.drawable.act_npcd02,
		R.drawable.act_npcd03,
		R.drawable.act_npcd04,
		R.drawable.act_npcd05,
		R.drawable.act_npcd00,
		R.drawable.act_npcd01,
		R.drawable.act_npcd02,
		R.drawable.act_npcd03,
		R.drawable.act_npcd04,
		R.drawable.act_npcd05
	};
	private static final int[] NPCSpriteD04 ={
		R.drawable.act_npcd0b,
		R.drawable.act_npcd0c,
		R.drawable.act_npcd0d,
		R.drawable.act_npcd0e,
		R.drawable.act_npcd0f,
		R.drawable.act_npcd0f,
		0,
		R.drawable.act_npcd0f,
		0,
		R.drawable.act_npcd0f,
		0
	};
	private static final int[] NPCSpriteD05 ={
		R.drawable.act_npcd00,
		R.drawable.act_npcd00,
		R.drawable.act_npcd00,
		R.drawable.act_npcd00,
		R.drawable.act_npcd00,
		R.drawable.act_npcd00,
		R.drawable.act_npcd00,
		R.drawable.act_npcd00,
		R.drawable.act_npcd00,
		R.drawable.act_npcd00,
		R.drawable.act_npcd00
	};
	private static final int[][] NPCSpriteD={
		NPCSpriteD00,NPCSpriteD02,NPCSpriteD03,NPCSpriteD04,NPCSpriteD05
	};
	
	public static final int[][] NPCSpriteDEVT = {
		{0,0,0,0,0,0,4,20},
		{0,0,0,0,0,0,3,8},
		{0,0,0,0,0,0,3,20},
		{0,0,0,0,0,0,6,10},
		{0,0,0,0,0,0,2,11}
	};
	
	private static final int[] NPCSpriteE00 ={
		R.drawable.act_npce00,
		R.drawable.act_npce01,
		R.drawable.act_npce02,
		R.drawable.act_npce03,
		R.drawable.act_npce04,
		R.drawable.act_npce05,
		R.drawable.act_npce00,
		R.drawable.act_npce01,
		R.drawable.act_npce02,
		R.drawable.act_npce03,
		R.drawable.act_npce04,
		R.drawable.act_npce05,
		R.drawable.act_npce00,
		R.drawable.act_npce01,
		R.drawable.act_npce02,
		R.drawable.act_npce03,
		R.drawable.act_npce04,
		R.drawable.act_npce05,
		R.drawable.act_npce00,
		R.drawable.act_npce01,
		R.drawable.act_npce02,
		R.drawable.act_npce03,
		R.drawable.act_npce04,
		R.drawable.act_npce05
	};
	private static final int[] NPCSpriteE02 ={
		R.drawable.act_npce0a,
		R.drawable.act_npce0a,
		R.drawable.act_npce0a,
		R.drawable.act_npce0a,
		R.drawable.act_npce0a,
		R.drawable.act_npce0a,
		R.drawable.act_npce0a,
		R.drawable.act_npce0a
	};
	private static final int[] NPCSpriteE03 ={
		R.drawable.act_npce05,
		R.drawable.act_npce06,
		R.drawable.act_npce07,
		R.drawable.act_npce08,
		R.drawable.act_npce09,
		R.drawable.act_npce09,
		R.drawable.act_npce09,
		R.drawable.act_npce09,
		R.drawable.act_npce00,
		R.drawable.act_npce01,
		R.drawable.act_npce02,
		R.drawable.act_npce03,
		R.drawable.act_npce04,
		R.drawable.act_npce05,
		R.drawable.act_npce00,
		R.drawable.act_npce01,
		R.drawable.act_npce02,
		R.drawable.act_npce03,
		R.drawable.act_npce04,
		R.drawable.act_npce05
	};
	private static final int[] NPCSpriteE04 ={
		R.drawable.act_npce0b,
		R.drawable.act_npce0c,
		R.drawable.act_npce0d,
		R.drawable.act_npce0e,
		R.drawable.act_npce0e,
		0,
		R.drawable.act_npce0e,
		0,
		R.drawable.act_npce0e,
		0
	};
	private static final int[] NPCSpriteE05 ={
		R.drawable.act_npce00,
		R.drawable.act_npce00,
		R.drawable.act_npce00,
		R.drawable.act_npce00,
		R.drawable.act_npce00,
		R.drawable.act_npce00,
		R.drawable.act_npce00,
		R.drawable.act_npce00,
		R.drawable.act_npce00,
		R.drawable.act_npce00,
		R.drawable.act_npce00
	};
	private static final int[][] NPCSpriteE={
		NPCSpriteE00,NPCSpriteE02,NPCSpriteE03,NPCSpriteE04,NPCSpriteE05
	};
	
	public static final int[][] NPCSpriteEEVT = {
		{0,0,0,0,0,0,4,20},
		{0,0,0,0,0,0,3,8},
		{0,0,0,0,0,0,3,20},
		{0,0,0,0,0,0,6,10},
		{0,0,0,0,0,0,2,11}
	};
	
	private static final int[] NPCSpriteF00 ={
		R.drawable.act_npcf00,
		R.drawable.act_npcf01,
		R.drawable.act_npcf02,
		R.drawable.act_npcf03,
		R.drawable.act_npcf04,
		R.drawable.act_npcf05,
		R.drawable.act_npcf00,
		R.drawable.act_npcf01,
		R.drawable.act_npcf02,
		R.drawable.act_npcf03,
		R.drawable.act_npcf04,
		R.drawable.act_npcf05,
		R.drawable.act_npcf00,
		R.drawable.act_npcf01,
		R.drawable.act_npcf02,
		R.drawable.act_npcf03,
		R.drawable.act_npcf04,
		R.drawable.act_npcf05,
		R.drawable.act_npcf00,
		R.drawable.act_npcf01,
		R.drawable.act_npcf02,
		R.drawable.act_npcf03,
		R.drawable.act_npcf04,
		R.drawable.act_npcf05
	};
	private static final int[] NPCSpriteF02 ={
		R.drawable.act_npcf0b,
		R.drawable.act_npcf0b,
		R.drawable.act_npcf0b,
		R.drawable.act_npcf0b,
		R.drawable.act_npcf0b,
		R.drawable.act_npcf0b,
		R.drawable.act_npcf0b,
		R.drawable.act_npcf0b
	};
	private static final int[] NPCSpriteF03 ={
		R.drawable.act_npcf06,
		R.drawable.act_npcf07,
		R.drawable.act_npcf08,
		R.drawable.act_npcf09,
		R.drawable.act_npcf0a,
		R.drawable.act_npcf0a,
		R.drawable.act_npcf0a,
		R.drawable.act_npcf0a,
		R.drawable.act_npcf00,
		R.drawable.act_npcf01,
		R.drawable.act_npcf02,
		R.drawable.act_npcf03,
		R.drawable.act_npcf04,
		R.drawable.act_npcf05,
		R.drawable.act_npcf00,
		R.drawable.act_npcf01,
		R.drawable.act_npcf02,
		R.drawable.act_npcf03,
		R.drawable.act_npcf04,
		R.drawable.act_npcf05
	};
	private static final int[] NPCSpriteF04 ={
		R.drawable.act_npcf0b,
		R.drawable.act_npcf0c,
		R.drawable.act_npcf0d,
		R.drawable.act_npcf0e,
		R.drawable.act_npcf0f,
		R.drawable.act_npcf0f,
		0,
		R.drawable.act_npcf0f,
		0,
		R.drawable.act_npcf0f,
		0
	};
	private static final int[] NPCSpriteF05 ={
		R.drawable.act_npcf00,
		R.drawable.act_npcf00,
		R.drawable.act_npcf00,
		R.drawable.act_npcf00,
		R.drawable.act_npcf00,
		R.drawable.act_npcf00,
		R.drawable.act_npcf00,
		R.drawable.act_npcf00,
		R.drawable.act_npcf00,
		R.drawable.act_npcf00,
		R.drawable.act_npcf00
	};
	private static final int[][] NPCSpriteF={
		NPCSpriteF00,NPCSpriteF02,NPCSpriteF03,NPCSpriteF04,NPCSpriteF05
	};
	
	public static final int[][] NPCSpriteFEVT = {
		{0,0,0,0,0,0,4,20},
		{0,0,0,0,0,0,3,8},
		{0,0,0,0,0,0,3,20},
		{0,0,0,0,0,0,6,10},
		{0,0,0,0,0,0,2,11}
	};
	
	private static final int[] NPCSpriteG00 ={
		R.drawable.act_npcg00,
		R.drawable.act_npcg01,
		R.drawable.act_npcg02,
		R.drawable.act_npcg03,
		R.drawable.act_npcg04,
		R.drawable.act_npcg05,
		R.drawable.act_npcg00,
		R.drawable.act_npcg01,
		R.drawable.act_npcg02,
		R.drawable.act_npcg03,
		R.drawable.act_npcg04,
		R.drawable.act_npcg05,
		R.drawable.act_npcg00,
		R.drawable.act_npcg01,
		R.drawable.act_npcg02,
		R.drawable.act_npcg03,
		R.drawable.act_npcg04,
		R.drawable.act_npcg05,
		R.drawable.act_npcg00,
		R.drawable.act_npcg01,
		R.drawable.act_npcg02,
		R.drawable.act_npcg03,
		R.drawable.act_npcg04,
		R.drawable.act_npcg05
	};
	private static final int[] NPCSpriteG02 ={
		R.drawable.act_npcg0a,
		R.drawable.act_npcg0a,
		R.drawable.act_npcg0a,
		R.drawable.act_npcg0a,
		R.drawable.act_npcg0a,
		R.drawable.act_npcg0a,
		R.drawable.act_npcg0a,
		R.drawable.act_npcg0a
	};
	private static final int[] NPCSpriteG03 ={
		R.drawable.act_npcg06,
		R.drawable.act_npcg07,
		R.drawable.act_npcg08,
		R.drawable.act_npcg09,
		R.drawable.act_npcg09,
		R.drawable.act_npcg09,
		R.drawable.act_npcg09,
		R.drawable.act_npcg09,
		R.drawable.act_npcg00,
		R.drawable.act_npcg01,
		R.drawable.act_npcg02,
		R.drawable.act_npcg03,
		R.drawable.act_npcg04,
		R.drawable.act_npcg05,
		R.drawable.act_npcg00,
		R.drawable.act_npcg01,
		R.drawable.act_npcg02,
		R.drawable.act_npcg03,
		R.drawable.act_npcg04,
		R.drawable.act_npcg05
	};
	private static final int[] NPCSpriteG04 ={
		R.drawable.act_npcg0b,
		R.drawable.act_npcg0c,
		R.drawable.act_npcg0d,
		R.drawable.act_npcg0e,
		R.drawable.act_npcg0f,
		R.drawable.act_npcg0f,
		0,
		R.drawable.act_npcg0f,
		0,
		R.drawable.act_npcg0f,
		0
	};
	private static final int[] NPCSpriteG05 ={
		R.drawable.act_npcg00,
		R.drawable.act_npcg00,
		R.drawable.act_npcg00,
		R.drawable.act_npcg00,
		R.drawable.act_npcg00,
		R.drawable.act_npcg00,
		R.drawable.act_npcg00,
		R.drawable.act_npcg00,
		R.drawable.act_npcg00,
		R.drawable.act_npcg00,
		R.drawable.act_npcg00
	};
	private static final int[][] NPCSpriteG={
		NPCSpriteG00,NPCSpriteG02,NPCSpriteG03,NPCSpriteG04,NPCSpriteG05
	};
	
	public static final int[][] NPCSpriteGEVT = {
		{0,0,0,0,0,0,4,20},
		{0,0,0,0,0,0,3,8},
		{0,0,0,0,0,0,3,20},
		{0,0,0,0,0,0,6,10},
		{0,0,0,0,0,0,2,11}
	};
	
	private static final int[] NPCSpriteH00 ={
		R.drawable.act_npch00,
		R.drawable.act_npch01,
		R.drawable.act_npch02,
		R.drawable.act_npch03,
		R.drawable.act_npch02,
		R.drawable.act_npch01,
		R.drawable.act_npch00,
		R.drawable.act_npch01,
		R.drawable.act_npch02,
		R.drawable.act_npch03,
		R.drawable.act_npch02,
		R.drawable.act_npch01,
		R.drawable.act_npch00,
		R.drawable.act_npch01,
		R.drawable.act_npch02,
		R.drawable.act_npch03,
		R.drawable.act_npch02,
		R.drawable.act_npch01
	};
	private static final int[] NPCSpriteH02 ={
		R.drawable.act_npch04,
		R.drawable.act_npch04,
		R.drawable.act_npch04,
		R.drawable.act_npch04,
		R.drawable.act_npch04,
		R.drawable.act_npch04,
		R.drawable.act_npch04,
		R.drawable.act_npch04
	};
	/**
	 * Type 8 reuses the type-2 drawables for this sequence rather than its own.
	 */
	private static final int[] NPCSpriteH03 ={
		R.drawable.act_npcb06,
		R.drawable.act_npcb07,
		R.drawable.act_npcb08,
		R.drawable.act_npcb09,
		R.drawable.act_npcb06,
		R.drawable.act_npcb07,
		R.drawable.act_npcb08,
		R.drawable.act_npcb09,
		R.drawable.act_npcb00,
		R.drawable.act_npcb01,
		R.drawable.act_npcb02,
		R.drawable.act_npcb03,
		R.drawable.act_npcb04,
		R.drawable.act_npcb05,
		R.drawable.act_npcb00,
		R.drawable.act_npcb01,
		R.drawable.act_npcb02,
		R.drawable.act_npcb03,
		R.drawable.act_npcb04,
		R.drawable.act_npcb05
	};
	private static final int[] NPCSpriteH04 ={
		R.drawable.act_npch04,
		R.drawable.act_npch05,
		R.drawable.act_npch06,
		R.drawable.act_npch07,
		R.drawable.act_npch08,
		R.drawable.act_npch08,
		0,
		R.drawable.act_npch08,
		0,
		R.drawable.act_npch08,
		0
	};
	/**
	 * This sequence also reuses a type-2 drawable.
	 */
	private static final int[] NPCSpriteH05 ={
		R.drawable.act_npcb00,
		R.drawable.act_npcb00,
		R.drawable.act_npcb00,
		R.drawable.act_npcb00,
		R.drawable.act_npcb00,
		R.drawable.act_npcb00,
		R.drawable.act_npcb00,
		R.drawable.act_npcb00,
		R.drawable.act_npcb00,
		R.drawable.act_npcb00,
		R.drawable.act_npcb00
	};
	private static final int[][] NPCSpriteH={
		NPCSpriteH00,NPCSpriteH02,NPCSpriteH03,NPCSpriteH04,NPCSpriteH05
	};
	
	public static final int[][] NPCSpriteHEVT = {
		{0,0,0,0,0,0,2,18},
		{0,0,0,0,0,0,3,8},
		{0,0,0,0,0,0,3,18},
		{0,0,0,0,0,0,4,11},
		{0,0,0,0,0,0,2,11}
	};
	
	/**
	 * Indexed by m_LaunchFRM in SetArmsLaunch. Only indices 1 and 2 hold a drawable, so index 0
	 * and index 3 (the cap) draw id 0.
	 */
	private static final int[] LaunchEffTBL = {
			0,
			R.drawable.act_npcheff00,
			R.drawable.act_npcheff01,
			0,
			0
	};
	
	/**
	 * Indexed by EVT.CurFRM in NPCExe01 to fill m_ByHitACT. The 12 entries cover the hit frames,
	 * and from frame 4 onward the value is 0.
	 */
	private static final int[] BloodACTTBL = {
			R.drawable.act_blooda00,
			R.drawable.act_blooda01,
			R.drawable.act_blooda02,
			R.drawable.act_blooda03,
			0,
			0,
			0,
			0,
			0,
			0,
			0,
			0
	};
	
	/**
	 * Indexed by EVT.CurFRM in NPCExe04 as an overlay. It has 11 entries, and the last one repeats
	 * the first.
	 */
	private static final int[] BossbEffTBL = {
			R.drawable.act_bossbeff00,
			R.drawable.act_bossbeff01,
			R.drawable.act_bossbeff02,
			R.drawable.act_bossbeff03,
			R.drawable.act_bossbeff04,
			R.drawable.act_bossbeff05,
			R.drawable.act_bossbeff06,
			R.drawable.act_bossbeff07,
			R.drawable.act_bossbeff08,
			R.drawable.act_bossbeff09,
			R.drawable.act_bossbeff00,
	};
	
	public int m_MapData=0;
	/**
	 * Slot index in the pool passed to CreateNPC.
	 */
	public int m_SortId=0;
	/**
	 * Set from C_TBL by setNPCType. NPCExe01 checks it against zero when a hit sequence ends,
	 * choosing death or walking again.
	 */
	public int m_Health = 0;
	/**
	 * Damage passed to C_SafeWall.ByAttack once per attack cycle.
	 */
	public int m_Attack = 0;
	/**
	 * Wall column taken from the spawn X by C_MapsData.getElement_Col. It decides which wall
	 * segment blocks and is struck.
	 */
	public int m_Col = 0;
	/**
	 * Fixed-point amount added to EVT.YVal on each moving tick.
	 */
	public int m_MoveSpeed = 0;
	/**
	 * Blood-splash drawable for the current hit frame. It is 0 outside the first four frames.
	 */
	public int m_ByHitACT = 0;
	/**
	 * Knockback strength given through setNPCCtrl. NPCExe01 reduces it modulo 3 before using it as
	 * a table index.
	 */
	public int m_ByHitPower = 0;
	public int m_AlphaIdx = 0;
	public boolean m_isHidden = false;
	/**
	 * Ticks since spawn, counted in every state. SetArmsLaunch uses it for the effect pacing and
	 * the firing interval.
	 */
	private int m_RunTime = 0;
	/**
	 * Current launch-effect frame, from 0 up to LAUNCHFRMMAX.
	 */
	private int m_LaunchFRM = 0;
	
	/**
	 * Starts with the type-1 tables so the event has valid sprite pointers even before setNPCType
	 * is called.
	 */
	public C_EVTNPC(){
		EVT.ACTPtr=NPCSpriteA;
		EVT.EVTPtr=NPCSpriteAEVT;
	}

	@Override
	public void EVTRUN() {
		// Counted before the handlers run, so SetArmsLaunch sees the value of the current tick.
		m_RunTime++;
		switch(EVT.Ctrl){
		// Only the walking state can fire. An NPC that is attacking, hit or flashing does not
		// launch.
		case CTRL_RUN:		NPCExe00();	SetArmsLaunch();	break;
		case CTRL_BYHIT:	NPCExe01();	break;
		case CTRL_ATTACK:	NPCExe02();	break;
		case CTRL_DEAD:		NPCExe03();	break;
		case CTRL_FLASH:	NPCExe04();	break;
		}
		// Runs after the handler so the alpha reflects any state change made in this tick.
		AlphaCtrl();
	}
	
	/**
	 * Plays the launch effect and may fire a projectile. After a reset to 0, the next even tick
	 * raises the counter to 1 and draws eff00. Later even ticks reach 2 and eff01, then 3, which
	 * draws id 0 and ends the effect. Odd ticks redraw the current entry.
	 */
	private void SetArmsLaunch(){
		// Every other type returns at once.
		if(EVT.Flag!=T_NPC8){return;}
		int XVal=EVT.XVal>>16;
		int YVal=EVT.YVal>>16;
		//---設定發射特效ACT
		if(m_LaunchFRM<LAUNCHFRMMAX){
			if(m_RunTime%2==0){
				m_LaunchFRM++;
			}
			C_SortAct.AddAct(LaunchEffTBL[m_LaunchFRM], XVal, C_Global.g_SceneDash_X, YVal+1, C_Global.g_SceneDash_Y-15, EVT.Attrib, C_DEF.DEFALPHA);
		}
		// Fires only at or above the barrier row, on every 48th tick, and only when
		// C_PUB.Random(5) returns 1. The message carries the NPC's pixel position, 10 pixels
		// higher.
		if(EVT.YVal<=TAR_Y_PASS&&m_RunTime%48==0&&C_PUB.Random(5)==1){
			m_LaunchFRM = 0;
			C_Media.PlaySound(2);
			C_OPhoneApp.cLib.getMessageMgr().SendMessage(C_DEF.MSG_OPERATE, C_DEF.MSG_NPCH_B, 0, 0, XVal, YVal-10);
		}
	}
	
	/**
	 * Only applies while m_isHidden is set. Crossing the barrier row clears the flag and restores
	 * normal alpha for good.
	 */
	private void AlphaCtrl(){
		//---檢查BOSS保護罩
		if(m_isHidden){
			if(EVT.YVal>TAR_Y_PASS){
				m_isHidden = false;
				EVT.Alpha = C_DEF.DEFALPHA;
			}
			else if(EVT.Ctrl==CTRL_RUN||EVT.Ctrl==CTRL_ATTACK){
				if(C_OPhoneApp.cLib.getVBLCount()%3==0){
					m_AlphaIdx++;
					m_AlphaIdx%=32;
					EVT.Alpha=16;
				}
			}
			else{
				EVT.Alpha=C_DEF.DEFALPHA;
			}
		}
	}
	
	/**
	 * Walking handler. Y advances only while CurFRM is past half of MaxFRM, so an NPC moves during
	 * the second half of each cycle and stands still in the first.
	 */
	private void NPCExe00(){
		if(EVT.CurFRM>EVT.MaxFRM/2){ EVT.YVal+=m_MoveSpeed; }
		// Example: at 281<<16 with the column still blocked, Y snaps back to 280<<16 and the NPC
		// switches to attacking. T_NPC8 is the exception and stays walking while held at the row.
		if(EVT.YVal>TAR_Y_PASS){
			if(!C_SafeWall.isPass(m_Col)){
				EVT.YVal=TAR_Y_PASS;
				if(EVT.Flag!=T_NPC8){
					SetEVTCtrl(CTRL_ATTACK,0);
				}
			}
			// Reached only when the column is passable. The NPC keeps walking, but its Y is capped
			// at row 320.
			if(EVT.YVal>TAR_Y_END){
				EVT.YVal=TAR_Y_END;
			}
		}
	}
	
	/**
	 * Hit handler. Knockback moves the NPC up the screen by a per-power speed on each tick of the
	 * hit sequence.
	 */
	private void NPCExe01(){
		// Keeps the index in the range 0 to 2 for whatever power the caller passed.
		m_ByHitPower%=3;
		EVT.YVal-=C_TBL.NPCBYHHITSPEEDTBL[m_ByHitPower];
		m_ByHitACT=BloodACTTBL[EVT.CurFRM];
		// When the sequence ends, an NPC with no health left goes to the death state and any other
		// returns to walking.
		if(CHKEVTACTEnd()){
			if(m_Health<=0){	SetEVTCtrl(CTRL_DEAD,0);	}
			else{	SetEVTCtrl(CTRL_RUN,0);	}
		}
	}
	
	/**
	 * Attack handler. The type's sound plays on the first tick of frame 0, at the start of each
	 * attack cycle.
	 */
	private void NPCExe02(){
		if(EVT.CurCNT==0&&EVT.CurFRM==0){
			switch(EVT.Flag){
			case T_NPC1:C_Media.PlaySound(4);	break;
			case T_NPC2:C_Media.PlaySound(12);	break;
			case T_NPC3:C_Media.PlaySound(11);break;
			case T_NPC4:C_Media.PlaySound(11);break;
			case T_NPC5:C_Media.PlaySound(11);break;
			case T_NPC6:C_Media.PlaySound(11);break;
			case T_NPC7:C_Media.PlaySound(11);break;
			case T_NPC8:C_Media.PlaySound(11);break;
			}
		}
		// Damage lands once per cycle, on the first tick of frame 8.
		if(EVT.CurCNT==0&&EVT.CurFRM==8){
			C_SafeWall.ByAttack(m_Col, m_Attack);
		}
		// Checked every tick, so an NPC stops attacking as soon as its wall column becomes
		// passable, even mid-swing.
		if(C_SafeWall.isPass(m_Col)){
			SetEVTCtrl(CTRL_RUN, 0);
		}
	}
	
	/**
	 * Death handler. When the death sequence finishes, the slot is cleared and becomes free again
	 * for CreateNPC.
	 */
	private void NPCExe03(){
		if(CHKEVTACTEnd()){	EVTCLR();	}
	}
	
	/**
	 * Flash handler. Draws the BossbEffTBL frame matching CurFRM over the NPC's pixel position,
	 * then returns to walking when the sequence ends.
	 */
	private void NPCExe04(){

		int XVal=EVT.XVal>>16;
		int YVal=EVT.YVal>>16;
		C_SortAct.AddAct(BossbEffTBL[EVT.CurFRM], XVal, 0, YVal+1, 0, EVT.Attrib, C_DEF.DEFALPHA);
		if(CHKEVTACTEnd()){
			SetEVTCtrl(CTRL_RUN, 0);
		}
	}
	
	/**
	 * Entry point for other code to change state. Para is used only for the hit state, where it
	 * becomes the knockback power.
	 */
	public void setNPCCtrl(int Ctrl, int Mode, int Para){
		SetEVTCtrl(Ctrl,Mode);
		switch(Ctrl){
		case CTRL_BYHIT:	m_ByHitPower=Para;	break;
		// On death, passes a per-type power of two to C_Media.SetMediaCrl. T_NPC8 shares 64 with
		// T_NPC4.
		case CTRL_DEAD:
			switch(EVT.Flag){
			case T_NPC1:C_Media.SetMediaCrl(8);		break;
			case T_NPC2:C_Media.SetMediaCrl(16);		break;
			case T_NPC3:C_Media.SetMediaCrl(32);		break;
			case T_NPC4:C_Media.SetMediaCrl(64);		break;
			case T_NPC5:C_Media.SetMediaCrl(128);		break;
			case T_NPC6:C_Media.SetMediaCrl(256);		break;
			case T_NPC7:C_Media.SetMediaCrl(512);		break;
			case T_NPC8:C_Media.SetMediaCrl(64);		break;
			}
			break;
		}
	}
	
	/**
	 * Loads health and attack from C_TBL and swaps in the type's sprite and EVT tables. An unknown
	 * Type still loads the stats but leaves the previous tables in place.
	 */
	public void setNPCType(int Type){
		m_Health = C_TBL.getNPCHeadlth(Type);
		m_Attack = C_TBL.getNPCAttack(Type);
		switch(Type){
		case T_NPC1:EVT.ACTPtr=NPCSpriteA;EVT.EVTPtr=NPCSpriteAEVT;		break;
		case T_NPC2:EVT.ACTPtr=NPCSpriteB;EVT.EVTPtr=NPCSpriteBEVT;		break;
		case T_NPC3:EVT.ACTPtr=NPCSpriteC;EVT.EVTPtr=NPCSpriteCEVT;		break;
		case T_NPC4:EVT.ACTPtr=NPCSpriteD;EVT.EVTPtr=NPCSpriteDEVT;		break;
		case T_NPC5:EVT.ACTPtr=NPCSpriteE;EVT.EVTPtr=NPCSpriteEEVT;		break;
		case T_NPC6:EVT.ACTPtr=NPCSpriteF;EVT.EVTPtr=NPCSpriteFEVT;		break;
		case T_NPC7:EVT.ACTPtr=NPCSpriteG;EVT.EVTPtr=NPCSpriteGEVT;		break;
		case T_NPC8:EVT.ACTPtr=NPCSpriteH;EVT.EVTPtr=NPCSpriteHEVT;		break;
		}
	}
	
	/**
	 * Uses the first slot in NPCEVT, up to C_DEF.EVT_MAXNPC, whose EVT is not Valid. If every slot
	 * is taken, nothing is created and the counter is not raised. The receiver's own fields are
	 * not used.
	 */
	public void CreateNPC(C_EVTNPC[] NPCEVT, int Flag, int XVal, int YVal, int Ctrl){
		for(int i=0;i<C_DEF.EVT_MAXNPC;i++){
			if(!NPCEVT[i].EVT.Valid){
				// The slot starts in the walking state and switches to the requested Ctrl only
				// after its type tables are set, further down.
				NPCEVT[i].MakeEVENT(XVal, YVal, CTRL_RUN);
				NPCEVT[i].EVT.Flag = Flag;
				NPCEVT[i].EVT.Attrib = 1;
				NPCEVT[i].EVT.Status|=0x2000;
				// Random starting frame so NPCs spawned together do not walk in step.
				NPCEVT[i].EVT.CurFRM=C_PUB.Random(6);
				NPCEVT[i].EVT.Status|=0x2080;
				NPCEVT[i].m_Col = C_MapsData.getElement_Col(XVal);
				NPCEVT[i].m_MoveSpeed = C_TBL.getNPCMoveSpeed(Flag);
				NPCEVT[i].m_SortId = i;
				NPCEVT[i].m_ByHitACT = 0;
				NPCEVT[i].m_AlphaIdx = 0;
				NPCEVT[i].m_RunTime = 0;
				// Set to the cap so a new type-8 NPC draws no launch effect before its first shot.
				NPCEVT[i].m_LaunchFRM = LAUNCHFRMMAX;
				// Must come after the fields above and before SetEVTCtrl, so the requested state
				// starts with this type's tables.
				NPCEVT[i].setNPCType(Flag);
				NPCEVT[i].SetEVTCtrl(Ctrl, 0);
				// Raises the global spawn count only when a slot was actually filled.
				C_Global.g_MakeNPCCount++;
				// Resets any hidden state a previous occupant of the slot may have left behind.
				NPCEVT[i].m_isHidden = false;
				NPCEVT[i].EVT.Alpha = C_DEF.DEFALPHA;
				break;
			}
		}
	}

}
