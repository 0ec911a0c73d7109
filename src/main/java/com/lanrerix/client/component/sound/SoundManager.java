/*
 * Lazy singleton that holds a SoundPool with the shake sound. loadAll creates the pool once and
 * later calls return early; playShake plays the sound only after it has been loaded.
 */
package com.lanrerix.client.component.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.fenlerio.bzb.R;

/**
 * 短音效：启动时由 ClientApplication 全部载入 SoundPool，之后随时播放
 */
public class SoundManager {

	private static SoundManager instance;

	private SoundPool soundPool;
	private int shakeId;

	private SoundManager() {
	}

	public static synchronized SoundManager getInstance() {
		if (instance == null) {
			instance = new SoundManager();
		}
		return instance;
	}

	@SuppressWarnings("deprecation")
	public synchronized void loadAll(Context context) {
		if (soundPool != null) {
			return;
		}
		// At most two sounds play at once, on the music stream.
		soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
		shakeId = soundPool.load(context, R.raw.shake, 1);
	}

	/**
	 * 摇一摇的声音；尚未载入时不发声
	 */
	public synchronized void playShake() {
		// shakeId stays 0 until loadAll has run.
		if (soundPool != null && shakeId != 0) {
			soundPool.play(shakeId, 1f, 1f, 0, 0, 1f);
		}
	}
}
