package com.fugu;

import android.media.MediaPlayer;

import java.util.Random;

public class Utils {
	public static Random random = new Random();

	/**
	 * Plays a short sound from its start, also when it is still playing.
	 */
	public static void playSound(MediaPlayer mp) {
		mp.seekTo(0);
		mp.start();
	}
}
