/*
 * Buffers sprite draw requests for a frame and draws them in ascending Y order. AddAct fills a
 * fixed 50-row buffer; ShowAct sorts, draws and empties it, so entries must be added again every
 * frame.
 */
package com.MelnoTra.game.PumpkinsVsMonster_AD.Function;

import com.MelnoTra.game.PumpkinsVsMonster_AD.C_OPhoneApp;

/*
 * ACT依照Y座標排序
 */

public class C_SortAct {

	// 最大數量
	private final static int BUFF_MAX = 50;
	// 條目内容
	private final static int COL_MAX = 8;
	// 條目成員
	private final static int COL_SORTID = 0;
	private final static int COL_ACT = 1;
	private final static int COL_X = 2;
	private final static int COL_OFFSETX = 3;
	private final static int COL_Y = 4;
	private final static int COL_OFFSETY = 5;
	private final static int COL_SPD = 6;
	private final static int COL_ALPHA = 7;
	// 條目數量
	private static int ActIdx = 0;
	// 排序過的條目
	private static int ActBuff[][] = new int[BUFF_MAX][COL_MAX];

	// 條目順序初始化
	public static void InitAct() {
		ActIdx = 0;
	}

	// 追加條目
	public static void AddAct(int Act, int X, int setoff_X, int Y, int setoff_Y,
			int SPD, int Alpha) {
		/* Act : 圖片
		 * X : 位置
		 * Y : 位置
		 * SPD : 影像
		 */
		
		// 檢查
		if (Act == 0)
			return;
		// Entries past the fiftieth in a frame are dropped.
		if (ActIdx >= BUFF_MAX)
			return;

		// The sort id starts as the row's own index; sorting permutes only this column, leaving
		// data rows in place.
		ActBuff[ActIdx][COL_SORTID] = ActIdx;
		ActBuff[ActIdx][COL_ACT] = Act;
		ActBuff[ActIdx][COL_X] = X;
		ActBuff[ActIdx][COL_OFFSETX] = setoff_X;
		ActBuff[ActIdx][COL_Y] = Y;
		ActBuff[ActIdx][COL_OFFSETY] = setoff_Y;
		ActBuff[ActIdx][COL_SPD] = SPD;
		ActBuff[ActIdx][COL_ALPHA] = Alpha;

		ActIdx++;
	}

	// 【描画】
	public static void ShowAct() {
		int SortId = 0;

		SortAct();
		for (int Idx = 0; Idx < ActIdx; Idx++) {

			// 依順序取得圖
			SortId = ActBuff[Idx][COL_SORTID];

			// 描画
			C_OPhoneApp.cLib.getGameCanvas().WriteSprite(ActBuff[SortId][COL_ACT],
					ActBuff[SortId][COL_X] + ActBuff[SortId][COL_OFFSETX],
					ActBuff[SortId][COL_Y] + ActBuff[SortId][COL_OFFSETY],
					ActBuff[SortId][COL_SPD]);
		}

		InitAct();
	}

	// 排序
	private static void SortAct() {
		// Exchange sort on the id column: each pair of positions compares Y without its offset for
		// the rows they point to and swaps ids when the first is larger.
		for (int Idx1 = 0; Idx1 < ActIdx; Idx1++) {
			for (int Idx2 = Idx1 + 1; Idx2 < ActIdx; Idx2++) {
				// 預先儲存排序Id
				int Id1 = ActBuff[Idx1][COL_SORTID];
				int Id2 = ActBuff[Idx2][COL_SORTID];

				// 比較
				if (ActBuff[Id1][COL_Y] > ActBuff[Id2][COL_Y]) {
					ActBuff[Idx2][COL_SORTID] = Id1;
					ActBuff[Idx1][COL_SORTID] = Id2;
				}
			}
		}
	}
}
