// Stand-in for the cocos2d engine (draws nothing): a node that may take the view's touches.
package org.cocos2d.layers;

import android.view.MotionEvent;

import org.cocos2d.nodes.CCNode;

public class CCLayer extends CCNode {
	private boolean touchEnabled;

	public void setIsTouchEnabled(boolean enabled) {
		touchEnabled = enabled;
	}

	public boolean isTouchEnabled() {
		return touchEnabled;
	}

	/** A finger goes down (the event's action index names it). */
	public boolean ccTouchesBegan(MotionEvent event) {
		return false;
	}

	public boolean ccTouchesMoved(MotionEvent event) {
		return false;
	}

	/** A finger goes up (the event's action index names it), or the gesture is cancelled. */
	public boolean ccTouchesEnded(MotionEvent event) {
		return false;
	}
}
