/*
 * Robolectric tests that drive Intro, MainMenu and Instruction through the ScreenSteps helpers as
 * a user would. They check which screen each step opens, using opened() to read the next started
 * activity. Several tests follow one background MediaPlayer from Lorvedex.getBGSound across screen
 * changes. Because newProcess gives every media source a 1000 ms length, a looping check can run
 * past the track's end. Other tests cover the sound dialog's SeekBar, the local top-five table,
 * the about text and the exit question.
 */
package com.lorvedex.ui.screen;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.fugu.Sound;
import com.lorvedex.Lorvedex;
import com.lorvedex.R;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

public class MenuTest extends ScreenSteps {
	@Test
	public void introTapOrBackOpensMenuWhileMusicLoopsPausesAndResumes() {
		ActivityController<Intro> intro = Robolectric.buildActivity(Intro.class).setup();
		MediaPlayer music = Lorvedex.getInstance().getBGSound(intro.get());
		// With no looping the player would have completed by now, so the two asserts below only
		// pass if Intro set it to loop.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3)); // past the end of the 1 s track
		assertTrue(music.isLooping());
		assertTrue(music.isPlaying());
		// Pausing the Intro activity pauses the shared player, and resuming starts it again.
		intro.pause();
		assertFalse(music.isPlaying());
		intro.resume();
		assertTrue(music.isPlaying());
		// tap() sends ACTION_DOWN at 240,160, the middle of the 480x320 screen from the @Config
		// qualifiers.
		tap(intro.get(), MotionEvent.ACTION_DOWN);
		assertEquals(MainMenu.class.getName(), opened(intro.get()));
		assertTrue(intro.get().isFinishing());
		// The steps follow Android's order for a screen change: the old screen pauses, the new one
		// is created, then the old one stops and is destroyed. assertSame shows getBGSound gives
		// back the one shared player rather than a new one.
		intro.pause();
		menu();
		intro.stop().destroy(); // after the menu took the music over
		assertSame(music, Lorvedex.getInstance().getBGSound(intro.get()));
		assertTrue(music.isPlaying());

		// On a fresh Intro, the Back key opens the menu just as a tap does.
		Intro again = Robolectric.buildActivity(Intro.class).setup().get();
		back(again);
		assertEquals(MainMenu.class.getName(), opened(again));
	}

	@Test
	public void startGameResetsTheTotalAndOpensSelectPlayerInstructionOpensInstructions() {
		// The running total is kept as a string under "localscore". Start game writes "0" over the
		// "120" stored here.
		prefs().edit().putString("localscore", "120").commit();
		MainMenu menu = menu();
		click(menu, R.id.TextView_startgame);
		assertEquals("0", prefs().getString("localscore", null));
		assertEquals(SelectPlayer.class.getName(), opened(menu));
		assertTrue(menu.isFinishing());

		MainMenu other = menu();
		click(other, R.id.TextView_instruction);
		assertEquals(Instruction.class.getName(), opened(other));
	}

	@Test
	public void musicGoesOnIntoInstructionsAndEndsWithTheMenuForAGame() {
		ActivityController<MainMenu> menu = Robolectric.buildActivity(MainMenu.class).setup();
		MediaPlayer music = Lorvedex.getInstance().getBGSound(menu.get());
		// The same pause, create, stop and destroy order as the Intro test, here going into
		// Instruction, keeps the music looping.
		click(menu.get(), R.id.TextView_instruction);
		menu.pause();
		Robolectric.buildActivity(Instruction.class).setup();
		menu.stop().destroy();
		assertSame(music, Lorvedex.getInstance().getBGSound(menu.get()));
		assertTrue(music.isPlaying());
		assertTrue(music.isLooping());

		ActivityController<MainMenu> again = Robolectric.buildActivity(MainMenu.class).setup();
		click(again.get(), R.id.TextView_startgame);
		again.pause();
		Robolectric.buildActivity(SelectPlayer.class).setup();
		again.stop().destroy();
		// After a game is started the player reaches END, the state ShadowMediaPlayer reports once
		// release() has run, so the music does not carry on into SelectPlayer.
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(music).getState());
	}

	@Test
	public void soundBarPreviewsTheMusicAndOnlyOkKeepsIt() {
		MainMenu menu = menu();
		MediaPlayer music = Lorvedex.getInstance().getBGSound(menu);
		click(menu, R.id.TextView_sound);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		SeekBar bar = dialog.findViewById(R.id.seekBar1);
		// The bar starts at 50. Moving it to 30 changes the live player's volume at once to 0.3,
		// the progress over 100.
		assertEquals(50, bar.getProgress());
		bar.setProgress(30);
		assertEquals(0.3f, shadowOf(music).getLeftVolume(), 0.001f);
		// The neutral button drops the preview: the saved sound and music levels stay at 50.
		press(dialog, DialogInterface.BUTTON_NEUTRAL);
		assertEquals(50, Sound.getInstance().getSoundV());
		assertEquals(50, Sound.getInstance().getMusicV());

		// The second click is checked through the bar and dialog found the first time. OK stores
		// 70 for both sound and music and sets the player's volume to 0.7.
		click(menu, R.id.TextView_sound);
		bar.setProgress(70);
		press(dialog, DialogInterface.BUTTON_POSITIVE);
		assertEquals(70, Sound.getInstance().getSoundV());
		assertEquals(70, Sound.getInstance().getMusicV());
		assertEquals(0.7f, shadowOf(music).getRightVolume(), 0.001f);
	}

	@Test
	public void topShowsTheRecordedTotalsBestFirstAfterARestart() throws Exception {
		// Start game sets the total to 0. The first board adds level 25, giving 25, and the second
		// adds 30, giving 55. Each total is recorded.
		click(menu(), R.id.TextView_startgame);
		board(3, 10, 25);
		board(4, 10, 30); // running total 25 + 30
		// Clearing the singletons makes Record read the list back from what was saved. The table
		// then shows 55 and 25, best first, and zeros fill the unused slots.
		restart();
		MainMenu menu = menu();
		click(menu, R.id.TextView_top);
		assertEquals(View.VISIBLE, menu.findViewById(R.id.tableLayout_topscore).getVisibility());
		assertArrayEquals(new String[] { "55", "25", "0", "0", "0" }, new String[] { text(menu, R.id.textView_tscore1),
				text(menu, R.id.textView_tscore2), text(menu, R.id.textView_tscore3), text(menu, R.id.textView_tscore4),
				text(menu, R.id.textView_tscore5) });
	}

	@Test
	public void aboutShowsItsTitleAndText() {
		MainMenu menu = menu();
		click(menu, R.id.TextView_about);
		assertEquals(View.VISIBLE, menu.findViewById(R.id.textView_abouttitle).getVisibility());
		assertEquals(View.VISIBLE, menu.findViewById(R.id.textView_abouttext).getVisibility());
		// About hides the top-score table, so only one panel shows at a time.
		assertEquals(View.GONE, menu.findViewById(R.id.tableLayout_topscore).getVisibility());
	}

	@Test
	public void exitAndBackAskFirstAndOkCloses() {
		MainMenu menu = menu();
		// Back only asks. The negative button leaves the menu open, while the Exit button asks the
		// same question and OK finishes the activity.
		back(menu);
		AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(ask.isShowing());
		press(ask, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(menu.isFinishing());
		click(menu, R.id.TextView_exit);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		press(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_POSITIVE);
		assertTrue(menu.isFinishing());
	}

	@Test
	public void instructionFadesInPagesAndIgnoresTapsDuringAFade() {
		// Leaving out visible() keeps the view from being drawn, so the fade-in animation sits at
		// its start, and a tap during a fade changes nothing.
		ActivityController<Instruction> shown = Robolectric.buildActivity(Instruction.class).create().start().resume();
		Instruction inst = shown.get();
		View first = inst.findViewById(R.id.imageView1), second = inst.findViewById(R.id.imageView3);
		assertNotNull(first.getAnimation());
		tap(inst, MotionEvent.ACTION_DOWN); // still fading in
		assertEquals(View.GONE, second.getVisibility());
		shown.visible(); // drawn until the fade ends
		tap(inst, MotionEvent.ACTION_DOWN);
		// Once the first fade is over, a tap shows the second page (imageView3) and hides the
		// first.
		assertEquals(View.VISIBLE, second.getVisibility());
		assertEquals(View.GONE, first.getVisibility());
		tap(inst, MotionEvent.ACTION_DOWN); // still fading in
		assertNull(opened(inst));
		// 600 ms of looper time lets the second page's fade finish. Only after that does a tap
		// leave for the menu.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(600));
		tap(inst, MotionEvent.ACTION_DOWN);
		assertEquals(MainMenu.class.getName(), opened(inst));

		Instruction again = Robolectric.buildActivity(Instruction.class).setup().get();
		back(again);
		assertEquals(MainMenu.class.getName(), opened(again));
	}
}
