package com.fugu;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

import com.fugu.http.HttpSession;
import com.lorvedex.R;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Fetches a game's global top list from the score server off the UI thread, then tells the listener on the UI thread.
 * The server answers the list as plain text, best first, one entry a line: the name, a tab, the score.
 */
public class Leadboard {
	/** The dialog telling that the server can't be reached; MainMenu's own dialogs are 1 and 2. */
	public static final int CONNECTFAILED = 3;
	private final Activity activity;
	private final String[][] content = new String[5][3];

	public Leadboard(final Activity activity, final GlobalScoreListener listener, String game) {
		this.activity = activity;
		for (String[] row : content)
			Arrays.fill(row, "");
		// ScoreBoard submits under the game's name tagged with the platform, so the list is asked for under that name.
		final String url = "http://www.scores.example/score/scorelist.asp?game=" + game + "____Android";
		new Thread() {
			public void run() {
				final byte[] answer = HttpSession.getByteArray(url);
				activity.runOnUiThread(new Runnable() {
					public void run() {
						if (answer == null) {
							activity.showDialog(CONNECTFAILED);
							listener.failed();
							return;
						}
						String[] lines = new String(answer, StandardCharsets.UTF_8).split("\n");
						for (int i = 0; i < content.length && i < lines.length; i++) {
							String[] entry = lines[i].split("\t");
							if (entry.length == 2)
								content[i] = new String[] { "" + (i + 1), entry[0], entry[1] };
						}
						listener.completed();
					}
				});
			}
		}.start();
	}

	/**
	 * Rows best first: [i][0] the place, [i][1] the name, [i][2] the score; blank where there is no entry.
	 */
	public String[][] getContent() {
		return content;
	}

	public Dialog onCreateDialog(int id) {
		if (id != CONNECTFAILED)
			return null;
		return new AlertDialog.Builder(activity)
				.setIcon(R.drawable.alert_dialog_icon)
				.setTitle(R.string.STR_FAILED)
				.setMessage(R.string.STR_CONNECTFAILED)
				.setPositiveButton(R.string.STR_OK, null).create();
	}
}
