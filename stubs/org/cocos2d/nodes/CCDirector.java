// Stand-in for the cocos2d engine (draws nothing): keeps the engine's loop on the main looper.
package org.cocos2d.nodes;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import org.cocos2d.layers.CCScene;
import org.cocos2d.types.CGPoint;

/**
 * Ticks every animation interval on the main looper; while a scene runs and is not paused, every
 * node's running actions advance by the time passed (SystemClock.uptimeMillis).
 */
public class CCDirector {
	private static CCDirector shared;

	private Context context;
	private View view;
	private CCScene runningScene;
	private volatile boolean paused;
	private long intervalMs = 16;
	private long lastTick;
	private Runnable ticker;
	private Handler handler;

	public static synchronized CCDirector sharedDirector() {
		if (shared == null) {
			shared = new CCDirector();
		}
		return shared;
	}

	/** Handed on by CCGLSurfaceView: images are read from its assets. */
	public void setContext(Context context) {
		this.context = context;
	}

	public Context getContext() {
		return context;
	}

	public void attachInView(View view) {
		this.view = view;
	}

	public void setLandscape(boolean landscape) {
	}

	public void setDisplayFPS(boolean show) {
	}

	public void setAnimationInterval(double seconds) {
		intervalMs = Math.max(1, Math.round(seconds * 1000));
	}

	public CCScene getRunningScene() {
		return runningScene;
	}

	/** Starts a fresh ticker each time: a ticker that is no longer the current one stops. */
	public void runWithScene(CCScene scene) {
		end();
		runningScene = scene;
		paused = false;
		handler = new Handler(Looper.getMainLooper());
		lastTick = SystemClock.uptimeMillis();
		ticker = new Runnable() {
			public void run() {
				if (ticker != this) {
					return;
				}
				long now = SystemClock.uptimeMillis();
				float dt = (now - lastTick) / 1000f;
				lastTick = now;
				CCScene scene = runningScene;
				if (!paused && scene != null) {
					((CCNode) scene).step(dt);
				}
				if (ticker == this) {
					handler.postDelayed(this, intervalMs);
				}
			}
		};
		handler.postDelayed(ticker, intervalMs);
	}

	public void pause() {
		paused = true;
	}

	public void resume() {
		paused = false;
	}

	public void end() {
		if (handler != null && ticker != null) {
			handler.removeCallbacks(ticker);
		}
		ticker = null;
		runningScene = null;
	}

	/** View coordinates to GL ones: y up from the bottom-left corner. */
	public CGPoint convertToGL(float x, float y) {
		int h = view != null && view.getHeight() > 0 ? view.getHeight()
				: context.getResources().getDisplayMetrics().heightPixels;
		return CGPoint.ccp(x, h - y);
	}
}
