package com.fugu;

/**
 * The game's two volumes, sound effects and music, each 0 to 100.
 */
public class Sound {
	private static Sound _instance = null;
	private int soundV = 50;
	private int musicV = 50;

	public static synchronized Sound getInstance() {
		if (_instance == null) _instance = new Sound();
		return _instance;
	}

	public int getSoundV() {
		return soundV;
	}

	public void setSoundV(int v) {
		soundV = v;
	}

	public int getMusicV() {
		return musicV;
	}

	public void setMusicV(int v) {
		musicV = v;
	}
}
