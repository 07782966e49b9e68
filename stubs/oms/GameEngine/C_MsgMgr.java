// Stand-in for the game engine's message queue: messages are read in the order sent, and one sent
// while the queue is being read is visible at once.
package oms.GameEngine;

import java.util.ArrayList;

public class C_MsgMgr {
	private final ArrayList<C_MSG> m_Queue = new ArrayList<C_MSG>();

	public void SendMessage(int hWnd, int message, int wParam) {
		SendMessage(hWnd, message, wParam, 0, 0, 0);
	}

	public void SendMessage(int hWnd, int message, int wParam, long lParam, int x, int y) {
		C_MSG msg = new C_MSG();
		msg.m_hWnd = hWnd;
		msg.m_Message = message;
		msg.m_wParam = wParam;
		msg.m_lParam = lParam;
		msg.m_X = x;
		msg.m_Y = y;
		m_Queue.add(msg);
	}

	public int GetMessageQueueLength() { return m_Queue.size(); }

	public C_MSG GetMessageQueue(int i) { return m_Queue.get(i); }

	public void RemoveAllMsgQueue() { m_Queue.clear(); }
}
