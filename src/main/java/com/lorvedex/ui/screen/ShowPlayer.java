/*
 * Pre-match versus screen: in onResume the player portrait slides in from the left and the
 * opponent's from the right, and a VS image fades in once the opponent's slide ends, over a
 * randomly chosen ground background. A tap hands the chosen ids, surface and level to GamePannel
 * as intent extras and closes this screen. The back key opens an exit dialog whose OK button opens
 * ScoreBoard with all-zero results.
 */
package com.lorvedex.ui.screen;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.fugu.Utils;
import com.lorvedex.R;
import com.lorvedex.ui.game.GamePannel;

public class ShowPlayer extends Activity {

	private AlertDialog alertDialog;

	/**
	 * Intent extra keys shared with GamePannel; PlayerSelect is also the incoming extra this
	 * screen reads.
	 */
	public static final String PlayerSelect = "PlayerSelect";

	public static final String OppSelect = "OppSelect";

	public static final String SufaceSelect = "SufaceSelect";
	
	public static final String Level="Level";

	private int playerid;

	private int oppid;

	private int suface;
	
	private int level;
	
	private String []TITLE={"QUARTER FINAL","SEMI FINAL","FINAL","GOLDEN FINAL","TOTAL FINAL"};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.showplayer);

	}

	@Override
	public void onResume() {
		super.onResume();

		ImageView player = (ImageView) findViewById(R.id.ImageView_player);
		playerid = 1;
		// Masking the sign bit keeps the value non-negative, so % 4 gives 0..3, the cases
		// getGround handles; e.g. nextInt() = -5 becomes 2147483643, and 2147483643 % 4 = 3.
		suface = (Utils.random.nextInt() & Integer.MAX_VALUE) % 4;
		// Level is the incoming PlayerSelect extra minus 2, so an extra of 3 gives level 1, and a
		// missing extra (default 0) gives -2.
		level=getIntent().getIntExtra(PlayerSelect, 0)-2;
		player.setImageResource(getIcon(playerid));
		Animation anime = AnimationUtils.loadAnimation(this, R.anim.slide_left);
		// Keeps the player image at its slid-in position after the animation ends.
		anime.setFillAfter(true);
		player.startAnimation(anime);

		ImageView opp = (ImageView) findViewById(R.id.ImageView_opponent);
		// The opponent id comes from the same extra as the level, so both follow one incoming
		// value.
		oppid=getIntent().getIntExtra(PlayerSelect,0);
		opp.setImageResource(getIcon(oppid));
		anime = AnimationUtils.loadAnimation(this, R.anim.slide_right);
		opp.startAnimation(anime);
		
		((TextView)findViewById(R.id.textView_TITLE)).setText("ROUND");

		// The listener hangs on the opponent's slide, so VS appears only after that slide ends.
		anime.setAnimationListener(new Animation.AnimationListener() {

			public void onAnimationEnd(Animation anim) {
				ImageView vs = (ImageView) findViewById(R.id.ImageView_VS);
				vs.setVisibility(ImageView.VISIBLE);
				vs.startAnimation(AnimationUtils.loadAnimation(ShowPlayer.this, R.anim.fade));
			}

			public void onAnimationRepeat(Animation anim) {

			}

			public void onAnimationStart(Animation anim) {

			}

		});

		ImageView bg = (ImageView) findViewById(R.id.imageView_bg);
		bg.setImageResource(getGround(suface));
	}

	/**
	 * Maps surface 0..3 to a background drawable; any other id returns 0.
	 */
	private int getGround(int id) {
		int g = 0;
		switch (id) {
		case 0: {
			g = R.drawable.s_1;
		}
			break;
		case 1: {
			g = R.drawable.s_2;
		}
			break;
		case 2: {
			g = R.drawable.s_3;
		}
			break;
		case 3: {
			g = R.drawable.s_4;
		}
			break;
		}
		return g;
	}

	// Picks a random opponent id in 1..5 that differs from the given player id.
	private int getOppID(int playerid) {
		// Yields 1..5; on a clash with playerid it recurses until the ids differ, and a playerid
		// outside 1..5 never clashes.
		int oppid = (Utils.random.nextInt() & Integer.MAX_VALUE) % 5 + 1;
		if (oppid == playerid)
			oppid = getOppID(playerid);
		return oppid;
	}

	/**
	 * Maps ids 1..5 to portrait drawables and anything else to 0; getIconID below is the inverse,
	 * returning 0 for unknown resources.
	 */
	public static int getIcon(int s) {
		int i = 0;
		switch (s) {
		case 1:
			i = R.drawable.p1nwk0;
			break;
		case 2:
			i = R.drawable.p2nwk0;
			break;
		case 3:
			i = R.drawable.p3nwk0;
			break;
		case 4:
			i = R.drawable.p4nwk0;
			break;
		case 5:
			i = R.drawable.p5nwk0;
			break;
		}
		return i;
	}

	public static int getIconID(int s) {
		int i = 0;
		switch (s) {
		// Switching on resource ids needs them to be compile-time constants, as Java case labels
		// require.
		case R.drawable.p1nwk0:
			i = 1;
			break;
		case R.drawable.p2nwk0:
			i = 2;
			break;
		case R.drawable.p3nwk0:
			i = 3;
			break;
		case R.drawable.p4nwk0:
			i = 4;
			break;
		case R.drawable.p5nwk0:
			i = 5;
			break;
		}
		return i;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent e) {
		switch (e.getAction()) {
		// Only lifting the finger starts the match, so one tap launches it once.
		case MotionEvent.ACTION_UP: {
			Intent i = new Intent(this, GamePannel.class);
			i.putExtra(PlayerSelect, playerid);
			i.putExtra(OppSelect, oppid);
			i.putExtra(SufaceSelect, suface);
			i.putExtra(Level, level);
			startActivity(i);
			// Finishing removes this screen from the back stack, so backing out of the game does
			// not return here.
			finish();
		}
		}
		return true;
	}

	private static final int BREAK = 0;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// showDialog builds the dialog through onCreateDialog the first time and reuses it
			// afterwards.
			showDialog(BREAK);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	public Dialog onCreateDialog(int id) {
		if (id == BREAK) {
			alertDialog = new AlertDialog.Builder(ShowPlayer.this)
					.setIcon(R.drawable.alert_dialog_icon)
					.setTitle(R.string.STR_EXIT)
					.setMessage(R.string.STR_EXIT_HINT)
					.setPositiveButton(R.string.STR_OK,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									Intent i = new Intent(ShowPlayer.this,
											ScoreBoard.class);
									// ScoreBoard gets zero time, score and level score for a match
									// left before it began.
									i.putExtra("time", 0);
									i.putExtra("score", 0);
									i.putExtra("levelscore", 0);
									startActivity(i);
									finish();
								}
							})
					.setNegativeButton(R.string.STR_CANCEL, null).create();
			return alertDialog;
		}
		// Ids other than BREAK produce no dialog.
		return null;
	}

}
