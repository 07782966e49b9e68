// Stand-in for the game engine's event base: one slot of a fixed pool with a position in 16.16
// fixed point and a sprite animation per Ctrl. ACTPtr[Ctrl] is the sprite row; the last two values
// of EVTPtr[Ctrl] are the ticks a frame and the frame count.
package oms.GameEngine;

public abstract class GameEvent {
	public final C_EVT EVT = new C_EVT();

	public abstract void EVTRUN();

	public void MakeEVENT(int x, int y, int ctrl) {
		EVT.Valid = true;
		EVT.XVal = x << 16;
		EVT.YVal = y << 16;
		EVT.Flag = 0;
		EVT.Status = 0;
		EVT.Attrib = 0;
		EVT.Alpha = 255;
		SetEVTCtrl(ctrl, 0);
	}

	public void SetEVTCtrl(int ctrl, int mode) {
		int[] row = EVT.EVTPtr[ctrl];
		EVT.Ctrl = ctrl;
		EVT.CurFRM = 0;
		EVT.CurCNT = 0;
		EVT.MaxFRM = row[row.length - 1];
		EVT.ACTIdx = EVT.ACTPtr[ctrl][0];
	}

	private int getTicks() {
		int[] row = EVT.EVTPtr[EVT.Ctrl];
		return Math.max(1, row[row.length - 2]);
	}

	public void ExecEVT(GameCanvas canvas) {
		if (!EVT.Valid) return;
		if (++EVT.CurCNT >= getTicks()) {
			EVT.CurCNT = 0;
			if (++EVT.CurFRM >= EVT.MaxFRM) EVT.CurFRM = 0;
		}
		EVT.ACTIdx = EVT.ACTPtr[EVT.Ctrl][EVT.CurFRM];
	}

	public boolean CHKEVTACTEnd() {
		return EVT.CurFRM == EVT.MaxFRM - 1 && EVT.CurCNT == getTicks() - 1;
	}

	public void ExecRUN(GameCanvas canvas) {
		if (EVT.Valid) EVTRUN();
	}

	public void ShowEVENT(GameCanvas canvas) {
		if (!EVT.Valid) return;
		if ((EVT.Status & 0x800) != 0) canvas.WriteSprite(EVT.ACTIdx, EVT.DispX, EVT.DispY, EVT.Attrib);
		else canvas.WriteSprite(EVT.ACTIdx, EVT.XVal >> 16, EVT.YVal >> 16, EVT.Attrib);
	}

	public void EVTCLR() {
		EVT.Valid = false;
		EVT.Ctrl = EVT.Flag = EVT.XVal = EVT.YVal = EVT.DispX = EVT.DispY = EVT.ACTIdx = 0;
		EVT.CurFRM = EVT.MaxFRM = EVT.CurCNT = EVT.Attrib = EVT.Status = 0;
	}
}
