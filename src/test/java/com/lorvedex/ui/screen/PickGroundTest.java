/*
 * Robolectric tests for SelectGround and ShowPlayer, each started with a "PlayerSelect" extra on a
 * 480x320 landscape screen. They reuse PickPlayerTest.touch for swipes and taps, and
 * PickPlayerTest.backThenOk for the Back question. They check the extras each screen passes on
 * ("PlayerSelect", "OppSelect", "SufaceSelect", "Level", "score"). One test fixes the shared
 * Utils.random so ShowPlayer's choices are known.
 */
package com.lorvedex.ui.screen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.fugu.Utils;
import com.lorvedex.R;

import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** SelectGround, and ShowPlayer that both pickers open. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h320dp-land")
public class PickGroundTest {

	/**
	 * setup() runs create, start, resume and visible, so the screen is built and drawn before the
	 * test touches it.
	 */
	private <T extends android.app.Activity> T open(Class<T> screen, int player) {
		Intent in = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("PlayerSelect", player);
		return Robolectric.buildActivity(screen, in).setup().get();
	}

	@Test
	public void aFlipAndATapPickTheGroundInFront() {
		SelectGround a = open(SelectGround.class, 3);
		// A finger down at x 200 and up at 50 swipes left and flips one ground forward. The tap at
		// 100 then picks the ground in front, which arrives as "SufaceSelect" 1.
		PickPlayerTest.touch(a, 200, 50);
		PickPlayerTest.touch(a, 100, 100);
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(ShowPlayer.class.getName(), i.getComponent().getClassName());
		assertEquals(3, i.getIntExtra("PlayerSelect", 0));
		assertEquals(1, i.getIntExtra("SufaceSelect", -1));
	}

	@Test
	public void groundBackOpensSelectPlayer() {
		SelectGround a = open(SelectGround.class, 3);
		// Only a Back key-down event is sent; it alone opens SelectPlayer and finishes the screen.
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(SelectPlayer.class.getName(),
				shadowOf(a).getNextStartedActivity().getComponent().getClassName());
		assertTrue(a.isFinishing());
	}

	@Test
	public void vsShowsAfterTheSlideAndATapStartsTheFight() {
		// A Random whose nextInt() always returns 6 makes ShowPlayer's choices repeat from run to
		// run. The finally block puts the shared generator back for later tests.
		Random random = Utils.random;
		Utils.random = new Random() {
			@Override
			public int nextInt() {
				return 6;
			}
		};
		try {
			// Without visible(), nothing is drawn and the looper has not run the slide, so the VS
			// image stays invisible.
			ActivityController<ShowPlayer> c = Robolectric.buildActivity(ShowPlayer.class,
					new Intent().putExtra("PlayerSelect", 4)).create().start().resume();
			View vs = c.get().findViewById(R.id.ImageView_VS);
			assertEquals(View.INVISIBLE, vs.getVisibility());
			// shown, the looper runs the frames (and the clock) until the slides and the fade are over
			c.visible();
			assertEquals(View.VISIBLE, vs.getVisibility());
			ShowPlayer a = c.get();
			PickPlayerTest.touch(a, 100, 100);
			Intent i = shadowOf(a).getNextStartedActivity();
			// The game screen is named by string because its class is in another package.
			assertEquals("com.lorvedex.ui.game.GamePannel", i.getComponent().getClassName());
			assertEquals(1, i.getIntExtra("PlayerSelect", 0));
			assertEquals(4, i.getIntExtra("OppSelect", 0));
			assertEquals(2, i.getIntExtra("SufaceSelect", -1));
			assertEquals(2, i.getIntExtra("Level", -1));
		} finally {
			Utils.random = random;
		}
	}

	@Test
	public void showPlayerBackAsksAndOkOpensScoreBoard() {
		// Backing out of ShowPlayer and confirming goes to ScoreBoard with a score of 0.
		Intent i = PickPlayerTest.backThenOk(open(ShowPlayer.class, 4));
		assertEquals(ScoreBoard.class.getName(), i.getComponent().getClassName());
		assertEquals(0, i.getIntExtra("score", -1));
	}
}
