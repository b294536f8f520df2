// Stand-in for the cocos2d engine (draws nothing): something a node does over time.
package org.cocos2d.actions.base;

import org.cocos2d.nodes.CCNode;

/**
 * Started and stepped only from the director's loop; a node runs the same instance again to
 * restart it.
 */
public abstract class CCAction {
	protected CCNode target;

	public void start(CCNode target) {
		this.target = target;
	}

	/** Advances by dt seconds; returns the time left over once done, or -1 while it still runs. */
	public abstract float step(float dt);
}
