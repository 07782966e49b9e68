// Stand-in for the game engine's media: sounds through SoundPool, looping music through MediaPlayer
// and the system music volume through AudioManager.
package oms.GameEngine;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.util.SparseIntArray;

public class C_MediaManager {
	private final Activity m_Activity;
	private final SoundPool m_SoundPool = new SoundPool.Builder().setMaxStreams(8).build();
	private final SparseIntArray m_Sounds = new SparseIntArray();
	private MediaPlayer m_Music;

	C_MediaManager(Activity activity) { m_Activity = activity; }

	public void SetSystemVolume(int dir) {
		AudioManager audio = (AudioManager) m_Activity.getSystemService(Context.AUDIO_SERVICE);
		audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
				dir == 0 ? AudioManager.ADJUST_RAISE : AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
	}

	public void LoadSound(int rawId) {
		if (m_Sounds.get(rawId) == 0) m_Sounds.put(rawId, m_SoundPool.load(m_Activity, rawId, 1));
	}

	public void PlaySound(int rawId) {
		LoadSound(rawId);
		m_SoundPool.play(m_Sounds.get(rawId), 1f, 1f, 0, 0, 1f);
	}

	public synchronized void PlayMusic(int rawId) {
		StopMusic();
		m_Music = MediaPlayer.create(m_Activity, rawId);
		if (m_Music != null) {
			m_Music.setLooping(true);
			m_Music.start();
		}
	}

	public synchronized void StopMusic() {
		if (m_Music != null) {
			m_Music.stop();
			m_Music.release();
			m_Music = null;
		}
	}

	void Release() {
		StopMusic();
		m_SoundPool.release();
	}
}
