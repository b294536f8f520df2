// Stand-in for the cocos2d engine (draws nothing): jumps its node along parabolas onto a point.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

public class CCJumpTo extends CCIntervalAction {
	private final CGPoint end;
	private final float height;
	private final int jumps;
	private float startX, startY;

	protected CCJumpTo(float duration, CGPoint end, float height, int jumps) {
		super(duration);
		this.end = end;
		this.height = height;
		this.jumps = jumps;
	}

	public static CCJumpTo action_3(float duration, CGPoint pos, float height, int jumps) {
		return new CCJumpTo(duration, pos, height, jumps);
	}

	@Override
	public void start(CCNode target) {
		super.start(target);
		startX = target.getPositionRef().x;
		startY = target.getPositionRef().y;
	}

	/** Each of the jumps rises height above the straight line and comes down on it; t = 1 lands on end. */
	@Override
	protected void update(float t) {
		if (t >= 1) {
			target.setPosition(end.x, end.y);
			return;
		}
		float frac = (t * jumps) % 1f;
		target.setPosition(startX + (end.x - startX) * t,
				startY + (end.y - startY) * t + height * 4 * frac * (1 - frac));
	}
}
