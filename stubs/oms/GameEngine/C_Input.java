// Stand-in for the game engine's input: the UI thread queues touches and keys, and the game thread
// latches what arrived since its last read, once a frame.
package oms.GameEngine;

import java.util.ArrayDeque;
import java.util.HashSet;

public class C_Input {
	private static final int DOWN = 0, MOVE = 1, UP = 2;
	private final ArrayDeque<int[]> m_Touch = new ArrayDeque<int[]>();
	private final ArrayDeque<Integer> m_KeyUp = new ArrayDeque<Integer>();
	private final HashSet<Integer> m_KeyUpNow = new HashSet<Integer>();
	private boolean m_Down, m_Move, m_Up;
	private int m_DownX, m_DownY, m_MoveX, m_MoveY, m_UpX, m_UpY;

	public synchronized void SetTouchDown(int x, int y) { m_Touch.add(new int[] { DOWN, x, y }); }
	public synchronized void SetTouchMove(int x, int y) { m_Touch.add(new int[] { MOVE, x, y }); }
	public synchronized void SetTouchUp(int x, int y) { m_Touch.add(new int[] { UP, x, y }); }
	public synchronized void onKeyDown(int keyCode) { }
	public synchronized void onKeyUp(int keyCode) { m_KeyUp.add(keyCode); }

	// A second tap waits for the next read, so each read holds at most one down and one up.
	public synchronized void ReadTouch() {
		m_Down = m_Move = m_Up = false;
		while (!m_Touch.isEmpty()) {
			int[] t = m_Touch.peek();
			if (m_Up || (t[0] == DOWN && m_Down)) break;
			m_Touch.poll();
			if (t[0] == DOWN) { m_Down = true; m_DownX = t[1]; m_DownY = t[2]; }
			else if (t[0] == MOVE) { m_Move = true; m_MoveX = t[1]; m_MoveY = t[2]; }
			else { m_Up = true; m_UpX = t[1]; m_UpY = t[2]; }
		}
	}

	public synchronized void ReadKeyBoard() {
		m_KeyUpNow.clear();
		m_KeyUpNow.addAll(m_KeyUp);
		m_KeyUp.clear();
	}

	public synchronized boolean CHKTouchDown() { return m_Down; }
	public synchronized boolean CHKTouchMove() { return m_Move; }
	public synchronized boolean CHKTouchUp() { return m_Up; }
	public synchronized int GetTouchDownX() { return m_DownX; }
	public synchronized int GetTouchDownY() { return m_DownY; }
	public synchronized int GetTouchMoveX() { return m_MoveX; }
	public synchronized int GetTouchMoveY() { return m_MoveY; }
	public synchronized int GetTouchUpX() { return m_UpX; }
	public synchronized int GetTouchUpY() { return m_UpY; }
	public synchronized boolean CHKUpKey(int keyCode) { return m_KeyUpNow.contains(keyCode); }
}
