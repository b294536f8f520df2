/*
 * Robolectric tests that send a ScoreBoard total and read the Global list in MainMenu against a
 * ScoreServer on a free local port. Setting http.proxyHost and http.proxyPort sends the app's
 * plain HTTP requests to a local port. The submit helper walks the name prompt and returns the
 * dialog shown next. waitFor lets the main looper run what network threads post. After each test,
 * noProxy clears the proxy and stops any server so later tests cannot reach it.
 */
package com.lorvedex.ui.screen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.lorvedex.R;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import scoreserver.ScoreServer;

public class OnlineScoreTest extends ScreenSteps {
	private ScoreServer server;

	/**
	 * java.net's HTTP handler reads these system properties for http URLs, so requests to any host
	 * go to this local port.
	 */
	private static void proxyTo(int port) {
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "" + port);
	}

	/**
	 * This runs after every test, failing ones too. server stays null in the tests that use bare
	 * sockets.
	 */
	@After
	public void noProxy() {
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		if (server != null)
			server.stop();
	}

	/** Taps the board, types a name and an email and submits them; gives the dialog that it shows. */
	private static AlertDialog submit(ScoreBoard board) {
		// With a nonzero level score, an ACTION_UP tap shows the name prompt rather than opening
		// the menu.
		tap(board, MotionEvent.ACTION_UP);
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		((EditText) prompt.findViewById(R.id.username_edit)).append("Ann Lee");
		((EditText) prompt.findViewById(R.id.EditText_email)).append("ann@example.org");
		press(prompt, DialogInterface.BUTTON_POSITIVE);
		// This is the wait dialog. If the request ends before this line runs, it is whatever
		// dialog replaced it.
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	@Test
	public void aSubmittedTotalShowsInGlobal() throws Exception {
		// Port 0 asks the system for any free port, and getPort reports the one chosen.
		server = new ScoreServer(0);
		proxyTo(server.getPort());
		AlertDialog wait = submit(board(5, 10, 40));
		waitFor(() -> !wait.isShowing());
		// The total accumulates in "localscore": 40 from the first board plus level 2 gives 42,
		// which the second submission sends.
		ScoreBoard board = board(6, 10, 2); // the running total is now 42
		AlertDialog again = submit(board);
		waitFor(() -> !again.isShowing());
		// Once a total has been sent, a tap opens the menu instead of the prompt.
		tap(board, MotionEvent.ACTION_UP);
		assertEquals(MainMenu.class.getName(), opened(board));

		MainMenu menu = menu();
		click(menu, R.id.TextView_global);
		View spinner = menu.findViewById(R.id.progressBar1);
		assertEquals(View.VISIBLE, spinner.getVisibility());
		waitFor(() -> spinner.getVisibility() == View.GONE);
		// The Global rows list entries best first, 42 then 40. Rows with no entry show empty text,
		// checked down to the fifth row.
		assertArrayEquals(new String[] { "Ann Lee", "42", "Ann Lee", "40", "", "", "" },
				new String[] { text(menu, R.id.TextView_name1), text(menu, R.id.TextView_score1),
						text(menu, R.id.TextView_name2), text(menu, R.id.TextView_score2),
						text(menu, R.id.TextView_name3), text(menu, R.id.TextView_score3),
						text(menu, R.id.TextView_name5) });
	}

	@Test
	public void submitOrGlobalWithTheServerDownTellsTheUser() throws Exception {
		// Binding and then closing a socket gives a loopback port that nothing listens on, so a
		// connection attempt there fails.
		ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		closed.close();
		proxyTo(closed.getLocalPort());
		ScoreBoard board = board(5, 10, 40);
		submit(board); // the wait, or at once what follows it
		// Wait until a newer alert dialog replaces the progress dialog. The next assert checks
		// that no progress dialog is still showing behind it.
		waitFor(() -> !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog));
		assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
		AlertDialog notSent = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(notSent.isShowing());
		assertEquals(board.getString(R.string.STR_CONNECTFAILED), shadowOf(notSent).getMessage().toString());
		press(notSent, DialogInterface.BUTTON_POSITIVE);
		// A failed send counts as not submitted, so the board asks for a name again instead of
		// opening the menu.
		tap(board, MotionEvent.ACTION_UP); // not submitted: the prompt again
		assertNull(opened(board));
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(prompt.isShowing());

		MainMenu menu = menu();
		click(menu, R.id.TextView_global);
		// The Global fetch fails on the same dead port and shows a new dialog with the
		// connect-failed message.
		waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != prompt);
		AlertDialog failed = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(failed.isShowing());
		assertEquals(menu.getString(R.string.STR_CONNECTFAILED), shadowOf(failed).getMessage().toString());
		press(failed, DialogInterface.BUTTON_POSITIVE);
		assertFalse(menu.isFinishing());
	}

	@Test
	public void cancelEndsTheWaitOfARunningSubmission() throws Exception {
		// This socket accepts the request but never answers. The 20 s accept timeout keeps the
		// test from hanging if no request arrives.
		try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			proxyTo(silent.getLocalPort());
			silent.setSoTimeout(20000);
			ScoreBoard board = board(5, 10, 40);
			AlertDialog wait = submit(board);
			try (Socket request = silent.accept()) { // under way, and no answer comes
				assertTrue(wait.isShowing());
				// The wait dialog's positive button cancels. After that the next tap opens the
				// menu rather than the prompt.
				press(wait, DialogInterface.BUTTON_POSITIVE);
				assertFalse(wait.isShowing());
			}
			tap(board, MotionEvent.ACTION_UP);
			assertEquals(MainMenu.class.getName(), opened(board));
		}
	}
}
