// Stand-in for the game engine's sprite canvas: two background layers and a fixed list of sprites,
// each a bitmap from the app's resources (cached), drawn centred on its point into a 320x480 frame.
package oms.GameEngine;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.SparseArray;

import java.util.Arrays;

public class GameCanvas {
	public static final int WIDTH = 320, HEIGHT = 480;
	private static final int MAXACT = 1024;
	private final Resources m_Res;
	private final SparseArray<Bitmap> m_Cache = new SparseArray<Bitmap>();
	private final int[] m_Text = new int[2];
	// one row a sprite: act, x, y, layer, scale * 1000
	private final int[][] m_ACT = new int[MAXACT][5];
	private int m_ACTNum = 0;
	private final Paint m_Paint = new Paint(Paint.FILTER_BITMAP_FLAG);

	GameCanvas(Resources res) { m_Res = res; }

	private synchronized Bitmap getACT(int act) {
		Bitmap bmp = m_Cache.get(act);
		if (bmp == null) {
			BitmapFactory.Options opt = new BitmapFactory.Options();
			opt.inScaled = false;
			bmp = BitmapFactory.decodeResource(m_Res, act, opt);
			m_Cache.put(act, bmp);
		}
		return bmp;
	}

	public void LoadACT(int act) { getACT(act); }

	public synchronized void FreeACT(int act) { m_Cache.remove(act); }

	public synchronized void FreeAllACT() { m_Cache.clear(); }

	public int getACTWidth(int act) { return act == 0 ? 0 : getACT(act).getWidth(); }

	public int getACTHeight(int act) { return act == 0 ? 0 : getACT(act).getHeight(); }

	public void WriteSprite(int act, int x, int y, int layer) { WriteSprite(act, x, y, layer, 0.0f, 1.0f); }

	public synchronized void WriteSprite(int act, int x, int y, int layer, float rot, float scale) {
		if (act == 0 || m_ACTNum >= MAXACT) return;
		int[] row = m_ACT[m_ACTNum++];
		row[0] = act; row[1] = x; row[2] = y; row[3] = layer; row[4] = (int) (scale * 1000);
	}

	// A new layer 0 background drops the layer 1 one laid over the last.
	public synchronized void LoadText(int res, int layer, int flag) {
		if (layer == 0) m_Text[1] = 0;
		m_Text[layer] = res;
	}

	public synchronized void ClearACT() { m_ACTNum = 0; }

	public void SetViewRect(int l, int t, int r, int b) { }

	public void ViewDark(int n) { C_Lib.m_Self.ViewDark(n); }

	public boolean CHKACTTouch(int x, int y, int l, int u, int r, int d, int act, int ax, int ay) {
		int w = getACTWidth(act), h = getACTHeight(act);
		return x - l <= ax + w / 2 && x + r >= ax - w / 2 && y - u <= ay + h / 2 && y + d >= ay - h / 2;
	}

	public boolean CHKACTTouch(int actA, int xa, int ya, int actB, int xb, int yb) {
		int w = getACTWidth(actA) / 2, h = getACTHeight(actA) / 2;
		return CHKACTTouch(xa, ya, w, h, w, h, actB, xb, yb);
	}

	// Draws the backgrounds, then the sprites by layer and in call order, then the fade.
	synchronized void Draw(Canvas canvas, int fade) {
		canvas.drawColor(Color.BLACK);
		for (int res : m_Text) {
			if (res != 0) canvas.drawBitmap(getACT(res), 0, 0, m_Paint);
		}
		Integer[] order = new Integer[m_ACTNum];
		for (int i = 0; i < m_ACTNum; i++) order[i] = i;
		Arrays.sort(order, (a, b) -> m_ACT[a][3] - m_ACT[b][3]);
		for (int i : order) {
			int[] row = m_ACT[i];
			Bitmap bmp = getACT(row[0]);
			float w = bmp.getWidth() * row[4] / 2000f, h = bmp.getHeight() * row[4] / 2000f;
			canvas.drawBitmap(bmp, null, new RectF(row[1] - w, row[2] - h, row[1] + w, row[2] + h), m_Paint);
		}
		if (fade > 0) canvas.drawColor(Color.argb(fade, 0, 0, 0));
	}
}
