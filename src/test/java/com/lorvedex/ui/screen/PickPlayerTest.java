/*
 * Robolectric tests for SelectPlayer's fighter flipper on a 480x320 landscape screen. They cover
 * what it draws, how arrows and swipes page through the four fighters, and how the "passed"
 * preference locks pages. They also check the Back question. The static touch and backThenOk
 * helpers are shared with PickGroundTest.
 */
package com.lorvedex.ui.screen;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.lorvedex.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h320dp-land")
public class PickPlayerTest {

	/**
	 * The preference is committed before the activity is built, so the screen sees it when it is
	 * created. Passing null leaves it as the test found it.
	 */
	private SelectPlayer open(String passed) {
		if (passed != null)
			ScreenSteps.prefs().edit().putString("passed", passed).commit();
		return Robolectric.buildActivity(SelectPlayer.class).setup().get();
	}

	/** A finger down at fromX and up at toX, at y 100 (a tap when they are equal). */
	static void touch(Activity a, float fromX, float toX) {
		// Both events use down time 0, and the up event comes 10 ms later. A swipe's direction
		// comes only from fromX and toX.
		a.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 100, 0));
		a.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, toX, 100, 0));
	}

	/** Back, then OK in the dialog that it asks: what that starts. */
	static Intent backThenOk(Activity a) {
		ScreenSteps.back(a);
		// Nothing starts before the dialog is answered. This checks that Back asks first instead
		// of leaving at once.
		assertNull(shadowOf(a).getNextStartedActivity());
		ScreenSteps.press(ShadowAlertDialog.getLatestAlertDialog(), AlertDialog.BUTTON_POSITIVE);
		assertTrue(a.isFinishing());
		return shadowOf(a).getNextStartedActivity();
	}

	private void click(Activity a, int arrow, int times) {
		for (int i = 0; i < times; i++)
			a.findViewById(arrow).performClick();
	}

	/** Draws the flipper; gives the bitmaps drawn and adds the x of each to xs. */
	private List<Bitmap> draw(Activity a, final List<Float> xs) {
		final List<Bitmap> drawn = new ArrayList<Bitmap>();
		((ViewGroup) a.findViewById(R.id.RelativeLayout_Flipper)).getChildAt(0).draw(new Canvas() {
			@Override
			public void drawBitmap(Bitmap b, float x, float y, Paint p) {
				assertEquals(20f, y, 0); // S_PLAYER_DY
				drawn.add(b);
				xs.add(x);
			}
		});
		return drawn;
	}

	@Test
	public void fourFightersSideBySideTheFrontOneMovesAndFillsTheInfo() {
		SelectPlayer a = open(null);
		assertEquals(a.getString(R.string.STR_PLAYNAME1), ScreenSteps.text(a, R.id.textView_name));
		List<Float> xs = new ArrayList<Float>();
		List<Bitmap> before = draw(a, xs);
		// the front one at S_PLAYER_DX, then 60 wide and PlayerSP apart, the three locked ones under a lock
		assertEquals(Arrays.asList(40f, 160f, 160f, 280f, 280f, 400f, 400f), xs);
		// After 150 ms the front fighter shows a different bitmap while the next one keeps the
		// same object, so only the front one is animated. xs keeps growing but is not checked
		// again.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(150));
		List<Bitmap> after = draw(a, xs);
		assertNotSame(before.get(0), after.get(0));
		assertSame(before.get(1), after.get(1));
	}

	@Test
	public void arrowsAndSwipesFlipOnePageAndStopAtTheEnds() {
		SelectPlayer a = open(null);
		// The left arrow on the first page does nothing. Swipes work the same way: down at 200 and
		// up at 50 moves forward, the reverse moves back.
		click(a, R.id.imageView_arrl, 1);
		assertEquals(a.getString(R.string.STR_PLAYNAME1), ScreenSteps.text(a, R.id.textView_name));
		click(a, R.id.imageView_arrr, 1);
		assertEquals(a.getString(R.string.STR_PLAYNAME2), ScreenSteps.text(a, R.id.textView_name));
		touch(a, 200, 50);
		assertEquals(a.getString(R.string.STR_PLAYNAME3), ScreenSteps.text(a, R.id.textView_name));
		touch(a, 50, 200);
		assertEquals(a.getString(R.string.STR_PLAYNAME2), ScreenSteps.text(a, R.id.textView_name));
		// From page 2, three right arrows stop at page 4, the last. Flipping never starts another
		// screen.
		click(a, R.id.imageView_arrr, 3);
		assertEquals(a.getString(R.string.STR_PLAYNAME4), ScreenSteps.text(a, R.id.textView_name));
		assertNull(shadowOf(a).getNextStartedActivity());
	}

	@Test
	public void pagesBeyondPassedIgnoreTapsAndAnOpenOneOpensShowPlayer() {
		// With "passed" set to "1", a tap on the page reached by two right arrows is ignored. One
		// page back, a tap opens ShowPlayer with "PlayerSelect" 3.
		SelectPlayer a = open("1");
		click(a, R.id.imageView_arrr, 2);
		touch(a, 100, 100);
		assertNull(shadowOf(a).getNextStartedActivity());
		assertFalse(a.isFinishing());
		click(a, R.id.imageView_arrl, 1);
		touch(a, 100, 100);
		Intent i = shadowOf(a).getNextStartedActivity();
		assertEquals(ShowPlayer.class.getName(), i.getComponent().getClassName());
		assertEquals(3, i.getIntExtra("PlayerSelect", 0));
		assertTrue(a.isFinishing());
	}

	@Test
	public void backAsksAndOkOpensScoreBoardWithZeros() {
		Intent i = backThenOk(open(null));
		assertEquals(ScoreBoard.class.getName(), i.getComponent().getClassName());
		// Confirming Back from SelectPlayer sends zero for every ScoreBoard extra.
		for (String key : new String[] { "score", "time", "levelscore" })
			assertEquals(0, i.getIntExtra(key, -1));
	}
}
