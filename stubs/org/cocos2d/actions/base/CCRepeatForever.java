// Stand-in for the cocos2d engine (draws nothing): restarts its inner action each time it ends.
package org.cocos2d.actions.base;

import org.cocos2d.actions.interval.CCIntervalAction;
import org.cocos2d.nodes.CCNode;

public class CCRepeatForever extends CCAction {
	private final CCIntervalAction inner;

	protected CCRepeatForever(CCIntervalAction inner) {
		this.inner = inner;
	}

	public static CCRepeatForever action(CCIntervalAction inner) {
		return new CCRepeatForever(inner);
	}

	@Override
	public void start(CCNode target) {
		super.start(target);
		inner.start(target);
	}

	@Override
	public float step(float dt) {
		float left = inner.step(dt);
		while (left >= 0 && inner.getDuration() > 0) {
			inner.start(target);
			left = inner.step(left);
		}
		return -1;
	}
}
