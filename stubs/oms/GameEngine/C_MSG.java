// Stand-in for the game engine's message record (the engine itself is not part of this project).
package oms.GameEngine;

public class C_MSG {
	int m_hWnd, m_Message, m_wParam, m_X, m_Y;
	long m_lParam;

	public int GetMsgHWnd() { return m_hWnd; }
	public int GetMsgMessage() { return m_Message; }
	public int GetwParam() { return m_wParam; }
	public long GetMsgTime() { return m_lParam; }
	public int GetCursorX() { return m_X; }
	public int GetCursorY() { return m_Y; }
}
