/*
 * Plays sound effects and music through the engine media manager, gated by the saved sound and
 * music flags. PlaySound plays one numbered effect at once; SetMediaCrl ORs bits during a frame
 * and MediaContrl, once per frame, plays each set bit's sound and clears them, so many hits in one
 * frame give one sound each.
 */
package com.MelnoTra.game.PumpkinsVsMonster_AD.Media;

import com.MelnoTra.game.PumpkinsVsMonster_AD.C_OPhoneApp;
import com.MelnoTra.game.PumpkinsVsMonster_AD.Data.C_Save;
import com.MelnoTra.game.PumpkinsVsMonster_AD.R;

///////////////////////////////////////////////////////////////////////////
//音效与音乐
public class C_Media {
	// {音效编号, 音效}
	private final static int[][] SOUNDTBL = {
		{1, R.raw.snd_click},		// 按钮
		{2, R.raw.snd_shot},		// 怪物射击
		{4, R.raw.snd_attack1},		// 怪物1攻击墙
		{6, R.raw.snd_mine},		// 地雷爆炸
		{11, R.raw.snd_attack2},	// 怪物3..8攻击墙
		{12, R.raw.snd_attack1},	// 怪物2攻击墙
		{24, R.raw.snd_refuse},		// 拒绝
		{28, R.raw.snd_warning},	// 墙面警告
	};
	// {SetMediaCrl 位, 音效}: 2 击中, 8..512 怪物死亡
	private final static int[][] MEDIATBL = {
		{2, R.raw.snd_hit},
		{8, R.raw.snd_dead1}, {16, R.raw.snd_dead1}, {32, R.raw.snd_dead1},
		{64, R.raw.snd_dead2}, {128, R.raw.snd_dead2}, {256, R.raw.snd_dead2}, {512, R.raw.snd_dead2},
	};

	private static int m_MediaBits = 0;	// 本帧收集的音效
	private static int m_Music = 0;		// 正在播放的音乐

	public static void Initialize() {
		m_Music = 0;	// a new run has a new media manager, with no music playing
		for (int[] s : SOUNDTBL) C_OPhoneApp.cLib.getMediaManager().LoadSound(s[1]);
		for (int[] s : MEDIATBL) C_OPhoneApp.cLib.getMediaManager().LoadSound(s[1]);
	}

	public static void PlaySound(int Idx) {
		if (!C_Save.g_isSound) return;
		for (int[] s : SOUNDTBL) {
			if (s[0] == Idx) {
				C_OPhoneApp.cLib.getMediaManager().PlaySound(s[1]);
				return;
			}
		}
	}

	public static void PlayMenuMusic() {
		PlayMusic(R.raw.mus_menu);
	}

	public static void PlayGameMusic() {
		PlayMusic(R.raw.mus_game);
	}

	private static void PlayMusic(int Music) {
		// A track already playing is not restarted; StopMusic resets m_Music to 0 so the next call
		// always plays.
		if (!C_Save.g_isMusic || m_Music == Music) return;
		C_OPhoneApp.cLib.getMediaManager().PlayMusic(Music);
		m_Music = Music;
	}

	public static void StopMusic() {
		C_OPhoneApp.cLib.getMediaManager().StopMusic();
		m_Music = 0;
	}

	public static void SetMediaCrl(int Bits) {
		m_MediaBits |= Bits;
	}

	// 每帧一次: 收集的音效各播一次
	public static void MediaContrl() {
		if (C_Save.g_isSound) {
			// Each set bit plays its own entry, so bits 8 and 16 together play snd_dead1 twice.
			for (int[] s : MEDIATBL) {
				if ((m_MediaBits & s[0]) != 0) C_OPhoneApp.cLib.getMediaManager().PlaySound(s[1]);
			}
		}
		// Cleared even with sound off, so bits never carry over to a later frame.
		m_MediaBits = 0;
	}
}
