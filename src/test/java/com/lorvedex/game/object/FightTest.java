/*
 * Drives the fight screen through Robolectric as a player would, and checks what the engine shows:
 * sprite images by texture name, positions, the panel's clock, bars and banners, lives, scores and
 * the next screen. Each test opens GamePannel with fighters 1 and 2. It then either lets the live
 * logic thread run through step and playUntil, or pauses that thread and calls the fighters'
 * execLogical and hitAction itself while idle runs the engine. The logic thread is stopped after
 * every test.
 */
package com.lorvedex.game.object;

import static android.os.Looper.getMainLooper;
import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.MotionEvent.ACTION_UP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.fugu.gamecontrolor.BtnController;
import com.lorvedex.game.logical.GameLogical;
import com.lorvedex.ui.game.GamePannel;
import com.lorvedex.ui.screen.ScoreBoard;
import com.lorvedex.ui.screen.SelectPlayer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * The fight screen as a player meets it: touches on the game view (GL y = 320 - view y), keys,
 * and game time that the test advances. The stick's centre is at view (60, 260), punch at
 * (438, 214), kick at (438, 268).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h320dp-land")
public class FightTest {
	/**
	 * Pointer index 1 sits in the action's index bits, so getActionIndex gives 1 and the kick
	 * button reads the second finger while the first stays on the stick; the up code works the
	 * same way.
	 */
	private static final int POINTER_1_DOWN = MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
	private static final int POINTER_1_UP = MotionEvent.ACTION_POINTER_UP | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
	private ActivityController<GamePannel> ctl;
	private GameLogical gl;
	private Player pl;
	private Enemy en;
	private View view;

	/**
	 * Every data source reports 1000 ms and no preparing delay, so the game's MediaPlayers prepare
	 * and can start under Robolectric.
	 */
	@Before
	public void media() {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	/**
	 * Stopping ends the loop after its current tick, and the join waits up to 5 s for the thread
	 * to finish before the next test opens a game.
	 */
	@After
	public void stopLogic() throws InterruptedException {
		gl.stopLogical();
		gl.join(5000);
	}

	/**
	 * Surface and level count from 0 in the images' names: open(1, 2) shows bg_2.png and
	 * level_3.png. setup() takes the activity through to resumed, so the game is built when this
	 * returns.
	 */
	private void open(int surface, int level) {
		Intent i = new Intent(RuntimeEnvironment.getApplication(), GamePannel.class).putExtra("PlayerSelect", 1)
				.putExtra("OppSelect", 2).putExtra("SufaceSelect", surface).putExtra("Level", level);
		ctl = Robolectric.buildActivity(GamePannel.class, i).setup();
		gl = GameLogical.getInstance();
		pl = gl.getPlayer();
		en = gl.getEnemy();
		view = ((ViewGroup) ctl.get().findViewById(android.R.id.content)).getChildAt(0);
	}

	/** Not started, logic paused: the test calls the fighters' logic itself. */
	private void openPaused() {
		open(0, 0);
		// Once paused, ticks neither count time nor run the fighters, so only the test's own calls
		// move them.
		gl.setPause(true);
	}

	/** One event; xy holds view x, y of pointer 0, then of pointer 1. */
	private void touch(int action, float... xy) {
		// Pointer k takes id k and the k-th x, y pair, so touch(ACTION_DOWN, 60, 260) is one
		// finger on the stick's centre.
		int n = xy.length / 2;
		MotionEvent.PointerProperties[] pp = new MotionEvent.PointerProperties[n];
		MotionEvent.PointerCoords[] pc = new MotionEvent.PointerCoords[n];
		for (int k = 0; k < n; k++) {
			pp[k] = new MotionEvent.PointerProperties();
			pp[k].id = k;
			pc[k] = new MotionEvent.PointerCoords();
			pc[k].x = xy[2 * k];
			pc[k].y = xy[2 * k + 1];
		}
		long t = SystemClock.uptimeMillis();
		// Event and down times both read the shadow clock that step advances; precisions of 1 and
		// zeros elsewhere leave the coordinates as given.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, n, pp, pc, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	private void tap(float x, float y) {
		touch(ACTION_DOWN, x, y);
		touch(ACTION_UP, x, y);
	}

	/** Game time passes: the logic thread counts it (real sleeps wait for it), then the engine's loop runs. */
	private void step(long ms) {
		// Example: with 1000 ms counted, step(40) waits until at least 1040 ms are counted.
		long until = gl.getTimePassed() + ms;
		// Logical takes each tick's length from uptimeMillis, so the next tick after this advance
		// counts the whole ms at once.
		ShadowSystemClock.advanceBy(Duration.ofMillis(ms));
		long limit = System.currentTimeMillis() + 10000;
		// The wait ends once the thread is asleep again after that tick, so execLogical has
		// finished; a dead or paused thread never counts more, and 10 s of real time bound the
		// wait.
		while (gl.isAlive() && !gl.getPause() && System.currentTimeMillis() < limit
				&& (gl.getTimePassed() < until || gl.getState() != Thread.State.TIMED_WAITING)) { // tick done: it sleeps
			try {
				Thread.sleep(1);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		// Then the main looper runs the work now due, which is where the engine runs.
		shadowOf(getMainLooper()).idle();
	}

	private boolean playUntil(BooleanSupplier done, long maxMs) {
		// Game time moves in 40 ms steps with the condition checked after each, so playUntil(c,
		// 2000) steps at most 50 times; it returns the last check, false on timeout.
		for (long t = 0; t < maxMs && !done.getAsBoolean(); t += 40) {
			step(40);
		}
		return done.getAsBoolean();
	}

	private void play(long ms) {
		playUntil(() -> false, ms);
	}

	/** The engine alone runs for ms. */
	private void idle(long ms) {
		// Advances the main looper's clock and runs what falls due, without waiting for the logic
		// thread to tick.
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	private static String image(CCNode sprite) {
		return ((CCSprite) sprite).getTexture().getName();
	}

	private static String image(People p) {
		return image(p.getSprite());
	}

	private static float x(People p) {
		return p.getSprite().getPositionRef().x;
	}

	private static float y(People p) {
		return p.getSprite().getPositionRef().y;
	}

	/** A button's bottom: its image sits on it. */
	private static float y(BtnController b) {
		return b.getChildren().get(0).getPositionRef().y;
	}

	private CCSprite panelSprite(String image) {
		// Returns the first panel child showing that image, or null while the panel doesn't show
		// it.
		for (CCNode n : gl.getPanel().getChildren()) {
			if (image(n).equals(image)) {
				return (CCSprite) n;
			}
		}
		return null;
	}

	private void assertClock(long passed) {
		// Whole seconds left of 99, truncated: passed 30040 gives 68, shown as s6.png on tag 1 and
		// s8.png on tag 0.
		int left = (int) ((99000 - passed) / 1000);
		assertEquals("s" + left / 10 + ".png", image(gl.getPanel().getChildByTag(1)));
		assertEquals("s" + left % 10 + ".png", image(gl.getPanel().getChildByTag(0)));
	}

	@Test
	public void titleShowsOverGroundAndFirstTapStartsCountdown() {
		open(1, 2);
		// The scene's first child's first child is the ground picture.
		assertEquals("bg_2.png", image(CCDirector.sharedDirector().getRunningScene().getChildren().get(0).getChildren().get(0)));
		assertEquals("level_3.png", image(gl.getPanel().getChildByTag(2)));
		assertClock(0);
		tap(240, 160);
		assertTrue(gl.getStart());
		assertNull(gl.getPanel().getChildByTag(2));
		step(30000);
		// At least 30000, as the tick that counts the advance may also count its own sleep.
		assertTrue(gl.getTimePassed() >= 30000);
		assertClock(gl.getTimePassed());
	}

	@Test
	public void stickWalksAndJumps() {
		open(0, 0);
		tap(240, 160);
		float x0 = x(pl);
		// The stick's centre is GL (60, 60); moving 50 px right pushes the knob right and the
		// player walks right.
		touch(ACTION_DOWN, 60, 260);
		touch(ACTION_MOVE, 110, 260);
		assertTrue(playUntil(() -> x(pl) >= x0 + 20, 2000));
		touch(ACTION_MOVE, 10, 260);
		assertTrue(playUntil(() -> x(pl) <= x0, 2000));
		touch(ACTION_UP, 10, 260);
		play(200);
		float x1 = x(pl);
		touch(ACTION_DOWN, 60, 260);
		// GL offset (-35, +35) is up and left: a jump that leaves the ground at y 40 and lands
		// exactly 100 px to the left.
		touch(ACTION_MOVE, 25, 225); // up-left
		assertTrue(playUntil(() -> y(pl) > 40, 1000));
		touch(ACTION_UP, 25, 225);
		assertTrue(playUntil(() -> y(pl) == 40, 2000));
		assertEquals(x1 - 100, x(pl), 0);
	}

	/** Up to five tries, as the enemy's moves may block one. */
	private void assertMove(Runnable press, String frame) {
		boolean shown = false;
		for (int k = 0; k < 5 && !shown; k++) {
			// Gives the previous move time to finish before each press.
			play(520);
			press.run();
			shown = playUntil(() -> image(pl).equals(frame), 1200);
			// Lifting pointer 0 at the stick's centre frees the stick after presses that held it.
			touch(ACTION_UP, 60, 260);
		}
		assertTrue(frame, shown);
	}

	@Test
	public void buttonsStartTheMoveThatTheStickPicks() {
		open(0, 0);
		List<CCNode> scene = CCDirector.sharedDirector().getRunningScene().getChildren();
		// Children 3 and 4 of the running scene are the punch and kick buttons.
		BtnController punch = (BtnController) scene.get(3), kick = (BtnController) scene.get(4);
		assertTrue(y(punch) >= y(kick) + kick.getHeight()); // punch stacks above kick
		tap(240, 160);
		assertMove(() -> tap(438, 214), "p1n01.png"); // punch alone: high punch
		assertMove(() -> {
			touch(ACTION_DOWN, 60, 260);
			// View y 310 is GL 10, so the stick is held down while the second finger taps the
			// kick.
			touch(ACTION_MOVE, 60, 310);
			touch(POINTER_1_DOWN, 60, 310, 438, 268);
			touch(POINTER_1_UP, 60, 310, 438, 268);
		}, "p1n58.png"); // kick holding down: sweep
		assertMove(() -> {
			touch(ACTION_DOWN, 60, 260);
			// View y 210 is GL 110, straight up: a jump; the kick comes once the player is in the
			// air.
			touch(ACTION_MOVE, 60, 210);
			playUntil(() -> y(pl) > 40, 1000);
			touch(ACTION_UP, 60, 210);
			tap(438, 268);
		}, "p1n52.png"); // kick in a jump: flying kick
	}

	@Test
	public void enemyWalksUpTurnsAndAttacks() {
		open(0, 0);
		tap(240, 160);
		assertTrue(playUntil(() -> x(en) - x(pl) <= 60, 8000));
		// scaleX is 1 while the player is on the enemy's left; once the player is past it, scaleX
		// turns negative.
		assertEquals(1, en.getSprite().getScaleX(), 0);
		touch(ACTION_DOWN, 60, 260);
		// GL offset (+35, +35) is up and right, a jump over the enemy.
		touch(ACTION_MOVE, 95, 225); // up-right: over the enemy
		assertTrue(playUntil(() -> x(pl) > x(en), 8000));
		touch(ACTION_UP, 95, 225);
		assertTrue(playUntil(() -> en.getSprite().getScaleX() < 0, 1000));
		assertTrue(playUntil(() -> pl.getLife() < 100, 10000));
	}

	@Test
	public void punchInRangeTakesPowerOnceShrinksBarPlaysTheHitSoundAndScores() throws Exception {
		open(0, 0);
		tap(240, 160);
		assertTrue(playUntil(() -> x(en) - x(pl) <= 60, 8000));
		// Punches 600 ms apart until the enemy first loses life, at most 20 tries, since the
		// enemy's moves may block one.
		for (int k = 0; k < 20 && en.getLife() == 100; k++) {
			tap(438, 214);
			play(600);
		}
		// One punch costs 8 life, earns 1 hit score and scales the bar, panel child 2, to 92/100.
		assertEquals(100 - 8, en.getLife());
		assertEquals(1, gl.getHitScore());
		assertEquals(0.92f, gl.getPanel().getChildren().get(2).getScaleX(), 0.001f);
		Field hitSound = People.class.getDeclaredField("hitSound");
		hitSound.setAccessible(true);
		// The hit sound leaves the prepared state once playSound has started it.
		assertNotEquals(ShadowMediaPlayer.State.PREPARED, shadowOf((MediaPlayer) hitSound.get(en)).getState());
	}

	@Test
	public void backAsksAndLeavingPausesTheRound() {
		open(0, 0);
		// The title fades in partway; paused, its opacity stays; resumed, it reaches 255.
		idle(500);
		CCSprite title = (CCSprite) gl.getPanel().getChildByTag(2);
		int opacity = title.getOpacity();
		ctl.pause();
		assertTrue(gl.getPause());
		idle(2000);
		assertEquals(opacity, title.getOpacity());
		ctl.resume();
		assertFalse(gl.getPause());
		idle(1000);
		assertEquals(255, title.getOpacity());
		tap(240, 160);
		// Back pauses and asks; the negative button resumes, and the positive one leaves for
		// ScoreBoard with score 0, as nothing was earned.
		ctl.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(gl.getPause());
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle(0);
		assertFalse(gl.getPause());
		ctl.get().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle(0);
		Intent next = shadowOf(ctl.get()).getNextStartedActivity();
		assertEquals(ScoreBoard.class.getName(), next.getComponent().getClassName());
		assertEquals(0, next.getIntExtra("score", -1));
	}

	/** The player's move; the test runs the fighters' logic itself, the engine runs the move. */
	private void playerMove(int action, long waitMs, long ms) {
		// waitMs tells the player that much time passed, which counts toward the attack cooldown;
		// then the move starts and the engine plays it for ms.
		pl.execLogical(waitMs);
		pl.hitAction(action);
		idle(ms);
	}

	private void placeEnemy(float dx) {
		// Puts the enemy dx to the player's right, on the ground at y 40.
		en.getSprite().setPosition(x(pl) + dx, 40);
	}

	@Test
	public void moveHitsOnlyWithinItsRange() {
		openPaused();
		placeEnemy(75); // high punch reaches less than 75
		playerMove(7, 600, 300);
		assertEquals(100, en.getLife());
		placeEnemy(74);
		playerMove(7, 600, 300);
		// In reach, a high punch takes 8.
		assertEquals(92, en.getLife());
	}

	@Test
	public void flyingKickHitsOnceThoughItsFrameRepeats() {
		openPaused();
		placeEnemy(50);
		playerMove(5, 600, 1200); // 1 s jump over the enemy, the frame shows every 0.2 s
		// The enemy is hit once for 15 though the frame shows several times, and the player lands
		// back on the ground.
		assertEquals(100 - 15, en.getLife());
		assertEquals(40, y(pl), 0);
	}

	@Test
	public void movesWaitOutTheAttackCooldown() {
		openPaused();
		placeEnemy(60);
		playerMove(7, 600, 300);
		playerMove(7, 300, 300); // 300 ms after the last move: refused
		assertEquals(92, en.getLife());
		// After 300 ms more the move lands: 92 - 8 = 84.
		playerMove(7, 300, 300);
		assertEquals(84, en.getLife());
	}

	@Test
	public void knockdownEndsTheRoundWonAndATapUnlocksTheNextFighter() throws InterruptedException {
		openPaused();
		placeEnemy(60);
		// Nine high kicks of 12: 100 - 108 = -8.
		for (int k = 0; k < 9; k++) {
			playerMove(6, 600, 500); // high kick, 12 each
		}
		assertEquals(-8, en.getLife());
		assertNull(panelSprite("go_win.png"));
		// After 1600 ms the bar is empty and the enemy shows its down frame; the win banner and
		// the end come 1100 ms later.
		idle(1600);
		assertEquals(0, gl.getPanel().getChildren().get(2).getScaleX(), 0);
		assertEquals("p2ndd.png", image(en));
		assertFalse(gl.getEnd());
		idle(1100);
		assertEquals(255, panelSprite("go_win.png").getOpacity());
		assertTrue(gl.getEnd());
		// Remaining whole seconds, plus 9 for the nine hits, plus 100: with nothing counted, 99 +
		// 9 + 100 = 208.
		int score = (int) (99000 - gl.getTimePassed()) / 1000 + 9 + 100;
		gl.join(5000); // the logic has stopped
		ctl.pause().resume(); // leaving and coming back after the end
		tap(240, 160);
		// A tap after the win opens SelectPlayer, with the progress and the total saved in the
		// default preferences.
		assertEquals(SelectPlayer.class.getName(), shadowOf(ctl.get()).getNextStartedActivity().getComponent().getClassName());
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(ctl.get());
		assertEquals("1", prefs.getString("passed", null));
		assertEquals(score + "", prefs.getString("localscore", null));
	}

	@Test
	public void timeRunsOutAndTheLoserGoesToTheScores() {
		openPaused();
		// Far off, one enemy tick only walks it; placed at 60, its high punch then takes 8 from
		// the player.
		en.execLogical(600); // far away: walks, no attack in reach
		placeEnemy(60);
		en.hitAction(7);
		idle(300);
		assertEquals(92, pl.getLife());
		// The enemy is moved out of reach before the round runs on its own.
		placeEnemy(240);
		gl.setPause(false);
		tap(240, 160);
		// After 98 s the clock still shows and the round goes on; 2 s more, plus 1.1 s for the
		// banner, end it lost.
		step(98000);
		assertClock(gl.getTimePassed());
		assertFalse(gl.getEnd());
		step(2000);
		idle(1100);
		assertTrue(gl.getTimePassed() >= 100000);
		assertEquals(255, panelSprite("gameover.png").getOpacity());
		assertTrue(gl.getEnd());
		tap(240, 160);
		Intent next = shadowOf(ctl.get()).getNextStartedActivity();
		assertEquals(ScoreBoard.class.getName(), next.getComponent().getClassName());
		// A loss sends score and levelscore of 0, along with a time extra.
		assertEquals(0, next.getIntExtra("score", -1));
		assertEquals(0, next.getIntExtra("levelscore", -1));
		assertTrue(next.hasExtra("time"));
	}
}
