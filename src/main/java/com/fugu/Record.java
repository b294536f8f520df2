package com.fugu;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.Arrays;

/**
 * The five best totals, best first, kept across runs in the app's private file "record", one a line.
 */
public class Record {
	private static final String FILE = "record";
	private static Record _instance = null;
	private final Context context;
	private final int[] top = new int[5];

	private Record(Context context) {
		this.context = context.getApplicationContext();
	}

	/**
	 * The first call loads what an earlier run saved.
	 */
	public static synchronized Record getInstance(Context context) {
		if (_instance == null) {
			_instance = new Record(context);
			try {
				_instance.load();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return _instance;
	}

	/**
	 * Puts the score in its place among the best; the lowest one drops out.
	 */
	public void insertScore(int score) {
		for (int i = 0; i < top.length; i++) {
			if (score > top[i]) {
				System.arraycopy(top, i, top, i + 1, top.length - i - 1);
				top[i] = score;
				return;
			}
		}
	}

	public void save() throws Exception {
		try (Writer w = new OutputStreamWriter(context.openFileOutput(FILE, Context.MODE_PRIVATE), "UTF-8")) {
			for (int score : top)
				w.write(score + "\n");
		}
	}

	/**
	 * Replaces the scores in memory with the saved ones; with nothing saved, all are 0.
	 */
	public void load() throws Exception {
		Arrays.fill(top, 0);
		if (!new File(context.getFilesDir(), FILE).exists())
			return;
		try (BufferedReader r = new BufferedReader(new InputStreamReader(context.openFileInput(FILE), "UTF-8"))) {
			String line;
			for (int i = 0; i < top.length && (line = r.readLine()) != null; i++)
				top[i] = Integer.parseInt(line.trim());
		}
	}

	/**
	 * The five best totals, best first, 0 where there is none yet.
	 */
	public int[] getTopScoreArray() {
		return top.clone();
	}
}
