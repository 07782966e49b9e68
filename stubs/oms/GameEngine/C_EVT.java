// Stand-in for the game engine's event record (see GameEvent).
package oms.GameEngine;

public class C_EVT {
	public boolean Valid;
	public int Ctrl, Flag, XVal, YVal, DispX, DispY, ACTIdx;
	public int[][] ACTPtr, EVTPtr;
	public int CurFRM, MaxFRM, CurCNT, Attrib, Status, Alpha;
}
