package com.lorvedex.ui.screen;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.TextView;

import com.fugu.Record;
import com.fugu.Sound;
import com.lorvedex.Lorvedex;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

/** What the screen tests do as a user: start screens, tap, press Back, read what shows. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h320dp-land")
public abstract class ScreenSteps {
	@Before
	public void newProcess() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		restart();
	}

	/** As a new process: the app's player, volumes and records start again from what is saved. */
	static void restart() throws Exception {
		for (Class<?> c : new Class<?>[] { Lorvedex.class, Sound.class, Record.class }) {
			Field f = c.getDeclaredField("_instance");
			f.setAccessible(true);
			f.set(null, null);
		}
	}

	static SharedPreferences prefs() {
		return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	static MainMenu menu() {
		return Robolectric.buildActivity(MainMenu.class).setup().get();
	}

	static ScoreBoard board(int hit, int time, int level) {
		Intent in = new Intent(RuntimeEnvironment.getApplication(), ScoreBoard.class)
				.putExtra(ScoreBoard.SCORE, hit).putExtra(ScoreBoard.TIME, time).putExtra(ScoreBoard.LEVELSCORE, level);
		return Robolectric.buildActivity(ScoreBoard.class, in).setup().get();
	}

	static void tap(Activity a, int action) {
		a.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 240, 160, 0));
	}

	static void back(Activity a) {
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	static void click(Activity a, int id) {
		assertTrue(a.findViewById(id).performClick());
	}

	/** Presses a dialog's button; its listener runs from the main looper. */
	static void press(AlertDialog d, int which) {
		d.getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The screen that a has opened, or null. */
	static String opened(Activity a) {
		Intent in = shadowOf(a).getNextStartedActivity();
		return in == null ? null : in.getComponent().getClassName();
	}

	/** Lets the main looper run what other threads post, until done (or fails after 20 s). */
	static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 800 && !done.getAsBoolean(); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.getAsBoolean());
	}
}
