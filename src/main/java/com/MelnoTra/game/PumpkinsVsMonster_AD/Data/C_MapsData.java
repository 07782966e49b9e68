package com.MelnoTra.game.PumpkinsVsMonster_AD.Data;

import com.MelnoTra.game.PumpkinsVsMonster_AD.C_OPhoneApp;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Event.C_EVTArms;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Function.C_PUB;

/**
 * The pumpkin grid under the wall: 5 rows of 7 cells, one column per lane. A cell keeps its code
 * (0, a weapon bit, C_TBL.T_SHARE or C_TBL.T_OBST) in the low 8 bits, flag bits above them
 * (65536: tutorial arrow of row 0), and the arm slot that shows it. A move that makes a line of 3
 * or more matching codes (a non-zero AND) through a moved cell launches that line up its lanes.
 */
public class C_MapsData {
	private static final int MAXCOL = 7;
	private static final int MAXROW = 5;
	private static final int ROW_Y = 300;		// centre of row 0
	private static final int ROW_H = 36;
	private static final int CODE = 0xFF;
	public static final int FLAG_ARROW = 65536;

	private static final int[][] Map = new int[MAXROW][MAXCOL];
	private static final int[][] Slot = new int[MAXROW][MAXCOL];
	private static final int[][] Mark = new int[MAXROW][MAXCOL];
	private static C_EVTArms[] ArmsEVT = null;
	private static int Wave = 0;

	public static void setArmsEVT(C_EVTArms[] Arms) {
		ArmsEVT = Arms;
	}

	// Lays out the stage's start (stage 0's in endless); stages 0..2 get arrows over the lanes of
	// the lines ready to fire.
	public static void InitMap() {
		int Stage = (C_Global.g_PlayMode == C_DEF.PLAY_LEVEL) ? C_Global.g_GameStage : 0;
		int[][] Tbl = C_TBL.InitLevelArmsTBL[Stage];
		for (int r = 0; r < MAXROW; r++) {
			for (int c = 0; c < MAXCOL; c++) {
				Map[r][c] = 0;
				Slot[r][c] = -1;
			}
		}
		for (int r = 0; r < Tbl.length; r++) {
			for (int c = 0; c < MAXCOL; c++) {
				if (Tbl[r][c] != 0) AddElement(Tbl[r][c], r, c);
			}
		}
		if (C_Global.g_PlayMode == C_DEF.PLAY_LEVEL && Stage <= 2 && Scan(-1, -1) != 0) {
			for (int r = 0; r < MAXROW; r++) {
				for (int c = 0; c < MAXCOL; c++) {
					if (Mark[r][c] != 0) Map[0][c] |= FLAG_ARROW;
				}
			}
		}
	}

	public static boolean getBitFlag(int Mask, int Row, int Col) {
		return (Map[Row][Col] & Mask) != 0;
	}

	public static int getCellCenter_X(int Col) {
		return (2 * Col + 1) * 160 / MAXCOL;
	}

	public static int getElement_Col(int x) {
		return (x < 0 || x >= 320) ? -1 : x * MAXCOL / 320;
	}

	public static int getElement_Row(int y) {
		int Top = ROW_Y - ROW_H / 2;
		return (y < Top || y >= Top + MAXROW * ROW_H) ? -1 : (y - Top) / ROW_H;
	}

	public static boolean IsExistElement(int Row, int Col) {
		return (Map[Row][Col] & CODE) != 0;
	}

	// pumpkins in the grid, obstacles not counted
	public static int getElementCount() {
		int Num = 0;
		for (int i = 0; i < MAXROW * MAXCOL; i++) {
			if ((Map[i / MAXCOL][i % MAXCOL] & 127) != 0) Num++;
		}
		return Num;
	}

	// Puts Code into cell (Row, Col), or into a random empty cell when Row is -1 or the cell is taken.
	public static void AddElement(int Code, int Row, int Col) {
		if (Row < 0 || IsExistElement(Row, Col)) {
			int Free = MAXROW * MAXCOL;
			for (int i = 0; i < MAXROW * MAXCOL; i++) {
				if (IsExistElement(i / MAXCOL, i % MAXCOL)) Free--;
			}
			if (Free == 0) return;
			Free = C_PUB.Random(Free);
			for (int i = 0; ; i++) {
				if (!IsExistElement(i / MAXCOL, i % MAXCOL) && Free-- == 0) {
					Row = i / MAXCOL;
					Col = i % MAXCOL;
					break;
				}
			}
		}
		int S = C_EVTArms.CreateArms(ArmsEVT, Code, getCellCenter_X(Col), ROW_Y + Row * ROW_H);
		if (S < 0) return;
		Map[Row][Col] = (Map[Row][Col] & ~CODE) | Code;
		Slot[Row][Col] = S;
	}

	private static void setCell(int Row, int Col, int Code, int S) {
		Map[Row][Col] = (Map[Row][Col] & ~CODE) | Code;
		Slot[Row][Col] = S;
		if (S >= 0) ArmsEVT[S].MoveTo(getCellCenter_X(Col), ROW_Y + Row * ROW_H);
	}

	// Dire 1 up, 2 down, 3 right, 4 left: into an empty cell, or swapping with the element there.
	public static void setElementsMove(int Dire, int Row, int Col) {
		int R2 = Row, C2 = Col;
		switch (Dire) {
		case 1: R2--; break;
		case 2: R2++; break;
		case 3: C2++; break;
		case 4: C2--; break;
		}
		if (R2 < 0 || R2 >= MAXROW || C2 < 0 || C2 >= MAXCOL
				|| (Map[R2][C2] & CODE) == C_TBL.T_OBST) return;
		int Code = Map[Row][Col] & CODE;
		int S = Slot[Row][Col];
		setCell(Row, Col, Map[R2][C2] & CODE, Slot[R2][C2]);
		setCell(R2, C2, Code, S);
		if (Scan(R2 * MAXCOL + C2, Row * MAXCOL + Col) != 0) Launch();
	}

	// Marks the cells of every line of 3 or more whose codes AND to non-zero (an obstacle reads as
	// 0) and that holds cell M1 or M2 (M1 -1: every line). Each mark is the lowest weapon bit of the
	// line's AND. Returns the number of marked cells.
	private static int Scan(int M1, int M2) {
		int Num = 0;
		for (int i = 0; i < MAXROW * MAXCOL; i++) Mark[i / MAXCOL][i % MAXCOL] = 0;
		for (int r = 0; r < MAXROW; r++) Line(r, 0, 0, 1, MAXCOL, M1, M2);
		for (int c = 0; c < MAXCOL; c++) Line(0, c, 1, 0, MAXROW, M1, M2);
		for (int i = 0; i < MAXROW * MAXCOL; i++) {
			if (Mark[i / MAXCOL][i % MAXCOL] != 0) Num++;
		}
		return Num;
	}

	private static void Line(int R, int C, int DR, int DC, int Len, int M1, int M2) {
		for (int s = 0; s < Len; s++) {
			int And = 127;
			boolean Hit = M1 < 0;
			for (int e = s; e < Len; e++) {
				int Cell = (R + DR * e) * MAXCOL + C + DC * e;
				And &= Map[Cell / MAXCOL][Cell % MAXCOL] & 127;
				if (And == 0) break;
				Hit |= (Cell == M1 || Cell == M2);
				if (e - s >= 2 && Hit) {
					for (int k = s; k <= e; k++) Mark[R + DR * k][C + DC * k] = And & -And;
				}
			}
		}
	}

	// Sends every marked pumpkin up its lane as one launch wave, frees the obstacles beside them,
	// and a launch of 4 or more leaves a share pumpkin behind (message 45 at g_NULL_R/g_NULL_C).
	private static void Launch() {
		int Num = 0;
		Wave++;
		for (int r = 0; r < MAXROW; r++) {
			for (int c = 0; c < MAXCOL; c++) {
				if (Mark[r][c] == 0) continue;
				C_OPhoneApp.cLib.getMessageMgr().SendMessage(C_DEF.MSG_OPERATE, C_DEF.MSG_LAUNCHING, Slot[r][c], Mark[r][c], Wave, 0);
				Map[r][c] &= ~CODE;
				Slot[r][c] = -1;
				Map[0][c] &= ~FLAG_ARROW;
				for (int d = 0; d < 4; d++) {
					int r2 = r + (d == 0 ? -1 : d == 1 ? 1 : 0);
					int c2 = c + (d == 2 ? -1 : d == 3 ? 1 : 0);
					if (r2 >= 0 && r2 < MAXROW && c2 >= 0 && c2 < MAXCOL
							&& (Map[r2][c2] & CODE) == C_TBL.T_OBST) {
						C_OPhoneApp.cLib.getMessageMgr().SendMessage(C_DEF.MSG_OPERATE, C_DEF.MSG_CLROBSTACLE, 0, 0, c2, r2);
					}
				}
				C_Global.g_NULL_R = r;
				C_Global.g_NULL_C = c;
				Num++;
			}
		}
		if (Num >= 4) {
			C_OPhoneApp.cLib.getMessageMgr().SendMessage(C_DEF.MSG_OPERATE, C_DEF.MSG_MAKEPUMPKIN, C_TBL.T_SHARE);
		}
	}

	// double tap: the element bursts and leaves the grid
	public static void ClrElementsEVT(int Row, int Col) {
		if (Slot[Row][Col] >= 0) {
			C_OPhoneApp.cLib.getMessageMgr().SendMessage(C_DEF.MSG_OPERATE, C_DEF.MSG_CLEAR, Slot[Row][Col]);
		}
		Map[Row][Col] &= ~CODE;
		Slot[Row][Col] = -1;
	}

	public static void ClrObstacleEVT(int Row, int Col) {
		if ((Map[Row][Col] & CODE) == C_TBL.T_OBST) ClrElementsEVT(Row, Col);
	}
}
