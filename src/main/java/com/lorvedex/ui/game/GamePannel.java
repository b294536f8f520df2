/*
 * Hosts one fight in a full-screen cocos2d view. onCreate reads the surface, player, opponent and
 * level choices from the launching intent and passes them to onInit. onInit builds the stick and
 * buttons, initialises the GameLogical singleton and runs the scene. Lifecycle callbacks pause and
 * resume the logic thread and the director together, unless the exit dialog is showing. A touch
 * after the round ends moves on to the next screen, and onDestroy tears down the logic, sounds and
 * cocos2d caches.
 */
package com.lorvedex.ui.game;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import com.fugu.gamecontrolor.BtnController;
import com.fugu.gamecontrolor.MoverController;
import com.lorvedex.R;
import com.lorvedex.game.layer.BGLayer;
import com.lorvedex.game.layer.PanelLayer;
import com.lorvedex.game.layer.UnitLayer;
import com.lorvedex.game.logical.GameLogical;
import com.lorvedex.ui.screen.ScoreBoard;
import com.lorvedex.ui.screen.SelectPlayer;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSpriteFrameCache;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.types.CGPoint;

public class GamePannel extends Activity
{
	private static final boolean DEBUG = true;
	private CCGLSurfaceView mGLSurfaceView;
	public static final int PanelLayer = 3;
	public static int ScreenW;
	public static int ScreenH;
	public static final int EXIT = 1;
	public static final int ControlLayer = 2;
	static int sceneIdx = -1;
	private AlertDialog dg;

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Hide the window title.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		// Make full screen
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

		mGLSurfaceView = new CCGLSurfaceView(this) {
			@Override
			public boolean onTouchEvent(MotionEvent ev)
			{
				// Only a finger press acts here. Every event still reaches the base view at the
				// end.
				if (ev.getAction() == MotionEvent.ACTION_DOWN)
				{
					if (GameLogical.getInstance().getEnd())
					{
						Intent intent;
						// A player with less life than the enemy goes to the score board.
						// Otherwise the player goes back to selection, with the totals saved.
						if (GameLogical.getInstance().getPlayer().getLife() < GameLogical.getInstance().getEnemy().getLife())
						{
							intent = new Intent(GamePannel.this,
									ScoreBoard.class);
							intent.putExtra("score", GameLogical.getInstance().getHitScore());
							// Remaining time out of 99000 ms, truncated to whole seconds, e.g.
							// 45500 ms passed gives 53500 / 1000 = 53.
							intent.putExtra("time", (int) (99000 - GameLogical.getInstance().getTimePassed()) / 1000);
							intent.putExtra("levelscore", GameLogical.getInstance().getHitScore());
						}
						else
						{

							intent = new Intent(GamePannel.this,
									SelectPlayer.class);
							SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
							String record = mPrefs.getString("localscore", "0");
							int score = Integer.parseInt(record);
							// Adds remaining seconds, hit score and remaining life to the stored
							// total, e.g. "120" + 53 + 30 + 40 = 243. The total is kept as a
							// string preference.
							score = score + (int) (99000 - GameLogical.getInstance().getTimePassed()) / 1000 + GameLogical.getInstance().getHitScore() + GameLogical.getInstance().getPlayer().getLife();
							int passed = Integer.parseInt(mPrefs.getString("passed", "0"));
							SharedPreferences.Editor editor = mPrefs.edit();
							editor.putString("localscore", score + "");
							// The unlock mark only grows: finishing level 2 with "1" stored writes
							// "3", while a lower level leaves it unchanged.
							if (passed < getIntent().getIntExtra("Level", 0) + 1)
								editor.putString("passed", (getIntent().getIntExtra("Level", 0) + 1) + "");
							editor.commit();
						}
						startActivity(intent);
						finish();
					}
					else
					{
						// Before the round has started, the first press starts it.
						if (!GameLogical.getInstance().getStart())
							GameLogical.getInstance().setStart();
					}
				}
				return super.onTouchEvent(ev);
			}
		};
		setContentView(mGLSurfaceView);
		// Public statics filled before onInit runs, so they hold the display size for this
		// activity.
		ScreenW = getWindowManager().getDefaultDisplay().getWidth();
		ScreenH = getWindowManager().getDefaultDisplay().getHeight();

		onInit(getIntent().getIntExtra("SufaceSelect", 0), getIntent().getIntExtra("PlayerSelect", 1), getIntent().getIntExtra("OppSelect", 2), getIntent().getIntExtra("Level", 0));

	}

	/**
	 * surfaceId picks one of four backgrounds, 0 to 3. The controls are laid out from the display
	 * width and padding resources, with the stick placed PADING from the corner.
	 */
	public void onInit(int surfaceId, int playerId, int opId, int level)
	{
		MoverController mc = new MoverController(this,
				CGPoint.make(getResources().getInteger(R.attr.PADING),
						getResources().getInteger(R.attr.PADING)),
				"rotatebg.png", "rotate.png");
		// kick sits at y = BTNPADING * 2, and punch is stacked one kick height plus BTNPADING above
		// it.
		BtnController kick = new BtnController(this, CGPoint.make(
				getWindowManager().getDefaultDisplay().getWidth()
						- getResources().getInteger(R.attr.PADING),
				getResources().getInteger(R.attr.BTNPADING) << 1),
				"kick_0.png", "kick_1.png", 9);
		// Punch shares kick's x, which is the screen width minus PADING.
		BtnController punch = new BtnController(
				this,
				CGPoint.make(
						getWindowManager().getDefaultDisplay().getWidth()
								- getResources().getInteger(R.attr.PADING),
						(getResources().getInteger(R.attr.BTNPADING) << 1) + kick.getHeight()
								+ getResources().getInteger(R.attr.BTNPADING)),
				"punch_0.png", "punch_1.png", 9);

		PanelLayer pl = new PanelLayer(this);

		BGLayer bg = null;

		if (surfaceId == 0)
			bg = new BGLayer(this, "bg_1.png");
		else if (surfaceId == 1)
			bg = new BGLayer(this, "bg_2.png");
		else if (surfaceId == 2)
			bg = new BGLayer(this, "bg_3.png");
		else if (surfaceId == 3)
			bg = new BGLayer(this, "bg_4.png");

		GameLogical.getInitInstance(this, pl, mc, punch, kick, playerId, opId, level);

		// attach the OpenGLES view to a window
		CCDirector.sharedDirector().attachInView(mGLSurfaceView);

		// no landscape mode
		CCDirector.sharedDirector().setLandscape(false);

		// hide FPS
		CCDirector.sharedDirector().setDisplayFPS(false);
		// frames per second
		CCDirector.sharedDirector().setAnimationInterval(1.0f / 60);

		// create a Scene with the game layers and run it
		CCScene scene = CCScene.node();

		// The children are added without a z-order, so later ones draw over earlier ones:
		// background first, the controls next, and the panel on top.
		scene.addChild(bg);
		scene.addChild(new UnitLayer(this));
		scene.addChild(mc);
		scene.addChild(punch);
		scene.addChild(kick);
		scene.addChild(pl);

		CCDirector.sharedDirector().runWithScene(scene);
	}

	public Dialog onCreateDialog(int id)
	{
		switch (id)
		{

		case EXIT:
			// The dialog is kept in dg so that onPause and onResume can tell whether it is
			// showing.
			dg = new AlertDialog.Builder(GamePannel.this)
					.setIcon(R.drawable.alert_dialog_icon)
					.setTitle(R.string.STR_EXIT)
					.setMessage(R.string.STR_EXIT_HINT)
					.setPositiveButton(R.string.STR_OK,
							new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface dialog, int which)
								{
									// Confirming exit sends only the hit score to the score board,
									// with no time or level score.
									Intent intent = new Intent(GamePannel.this,
											ScoreBoard.class);
									intent.putExtra("score", GameLogical.getInstance().getHitScore());
									startActivity(intent);
									GamePannel.this.finish();
								}
							})
					.setNegativeButton(R.string.STR_CANCEL,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which)
								{
									// Cancel is the only path that undoes the pause made by the
									// back key.
									GameLogical.getInstance().setPause(false);
									CCDirector.sharedDirector().resume();
								}
							}).create();
			return dg;
		}
		return null;
	}

	public void onPause()
	{
		super.onPause();
		// While the exit dialog is up, the game is already paused by onKeyDown, so nothing more is
		// done.
		if (dg == null || !dg.isShowing())
		{
			GameLogical.getInstance().setPause(true);
			CCDirector.sharedDirector().pause();
		}
	}

	public void onResume()
	{
		super.onResume();
		// While the dialog is showing, the game stays paused until Cancel resumes it.
		if (dg == null || !dg.isShowing())
		{
			// The logic is started only once, so repeated resumes, also after the round has ended,
			// do not start it again.
			if (GameLogical.getInstance().getState() == Thread.State.NEW)
				GameLogical.getInstance().start();
			GameLogical.getInstance().setPause(false);
			CCDirector.sharedDirector().resume();
		}
	}

	public void onStop()
	{

		super.onStop();
	}

	public void onStart()
	{
		super.onStart();
	}

	public void onDestroy()
	{
		super.onDestroy();
		// The logic is stopped and the sounds freed before the caches are purged and the director
		// ends. The singleton is released last because every earlier line reaches it through
		// getInstance.
		GameLogical.getInstance().stopLogical();
		GameLogical.getInstance().getPlayer().releaseSound();
		GameLogical.getInstance().getEnemy().releaseSound();
		CCTextureCache.sharedTextureCache().removeAllTextures();
		CCTextureCache.purgeSharedTextureCache();
		CCSpriteFrameCache.sharedSpriteFrameCache().removeAllSpriteFrames();
		CCSpriteFrameCache.purgeSharedSpriteFrameCache();
		CCScene.node().removeAllChildren(true);
		CCDirector.sharedDirector().end();
		GameLogical.getInstance().release();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		switch (keyCode)
		{
		case KeyEvent.KEYCODE_BACK:

			// exit
			if (!GameLogical.getInstance().getPause())
			{
				GameLogical.getInstance().setPause(true);
				CCDirector.sharedDirector().pause();
			}
			showDialog(EXIT);
			break;
		default:
			// Other keys keep the default behaviour.
			return super.onKeyDown(keyCode, event);

		}
		return true;
	}

}
