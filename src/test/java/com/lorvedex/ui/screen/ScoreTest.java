/*
 * Robolectric tests for ScoreBoard and Record. ScoreBoard shows the hit, time, level and total
 * lines, adds the level to the running "localscore" total and inserts it into Record. A tap either
 * opens the menu or shows the name prompt, and Back only asks. Record keeps a top-five list that
 * load() replaces from what save() stored.
 */
package com.lorvedex.ui.screen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.EditText;

import com.fugu.Record;
import com.lorvedex.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class ScoreTest extends ScreenSteps {
	@Test
	public void showsTheLinesAddsTheLevelToTheRunningTotalAndRecordsIt() {
		// Starting from 100, the level score of 25 gives a total of 125. Hit and time are only
		// shown, and 125 is saved and recorded first.
		prefs().edit().putString("localscore", "100").commit();
		ScoreBoard board = board(7, 30, 25);
		assertEquals(board.getString(R.string.STR_Hit) + ": 7", text(board, R.id.textView_Hit));
		assertEquals(board.getString(R.string.STR_Time) + ": 30", text(board, R.id.textView_Time));
		assertEquals(board.getString(R.string.STR_Level) + ": 25", text(board, R.id.textView_Level));
		assertEquals(board.getString(R.string.STR_Total) + ": 125", text(board, R.id.textView_Total));
		assertEquals("125", prefs().getString("localscore", null));
		assertEquals(125, Record.getInstance(board).getTopScoreArray()[0]);
	}

	@Test
	public void tapWithNoScoreOpensTheMenuElseTheNamePromptRefusesSymbolsAndCancelOpensTheMenuAsBackDoes() {
		// With a zero score there is nothing to send, so a tap goes straight to the menu.
		ScoreBoard none = board(0, 10, 0);
		tap(none, MotionEvent.ACTION_UP);
		assertEquals(MainMenu.class.getName(), opened(none));

		ScoreBoard board = board(5, 10, 20);
		tap(board, MotionEvent.ACTION_UP);
		assertNull(opened(board));
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(prompt.isShowing());
		EditText name = prompt.findViewById(R.id.username_edit);
		// An append that holds any refused character is dropped whole: "!" and "o#k" add nothing,
		// not "ok", which leaves "Ann Lee".
		name.append("Ann");
		name.append("!");
		name.append("o#k");
		name.append(" Lee");
		assertEquals("Ann Lee", name.getText().toString());
		// The neutral button cancels the prompt and leaves for the menu.
		press(prompt, DialogInterface.BUTTON_NEUTRAL);
		assertEquals(MainMenu.class.getName(), opened(board));
		assertTrue(board.isFinishing());

		ScoreBoard backed = board(5, 10, 20);
		back(backed);
		// Back, sent as both down and up events, shows the prompt and keeps the board open.
		backed.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertFalse(backed.isFinishing());
	}

	@Test
	public void topFiveKeepsTheFiveBestInOrderAndLoadReplacesThem() throws Exception {
		// A new Record holds five zeros. Inserting 30, 10, 50, 20, 40, 60 and 5 keeps 60, 50, 40,
		// 30, 20, so 10 and 5 fall out.
		Record record = Record.getInstance(RuntimeEnvironment.getApplication());
		assertArrayEquals(new int[5], record.getTopScoreArray());
		for (int score : new int[] { 30, 10, 50, 20, 40, 60, 5 })
			record.insertScore(score);
		assertArrayEquals(new int[] { 60, 50, 40, 30, 20 }, record.getTopScoreArray());
		record.save();
		// 99 is only inserted in memory. load() puts back the saved five and drops it.
		record.insertScore(99);
		record.load();
		assertArrayEquals(new int[] { 60, 50, 40, 30, 20 }, record.getTopScoreArray());
	}
}
