// Stand-in for the cocos2d engine (draws nothing): runs its actions one after another.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.nodes.CCNode;

public class CCSequence extends CCIntervalAction {
	private final CCAction[] actions;
	private int current;
	private boolean currentStarted;

	protected CCSequence(CCAction[] actions) {
		super(0);
		this.actions = actions;
		for (CCAction a : actions) {
			if (a instanceof CCIntervalAction) {
				duration += ((CCIntervalAction) a).getDuration();
			}
		}
	}

	public static CCSequence actions(CCAction... actions) {
		return new CCSequence(actions);
	}

	@Override
	public void start(CCNode target) {
		super.start(target);
		current = 0;
		currentStarted = false;
	}

	/** Time left over by one part goes on to the next, so a part that ends calls the next at once. */
	@Override
	public float step(float dt) {
		while (current < actions.length) {
			if (!currentStarted) {
				actions[current].start(target);
				currentStarted = true;
			}
			float left = actions[current].step(dt);
			if (left < 0) {
				return -1;
			}
			dt = left;
			current++;
			currentStarted = false;
		}
		return dt;
	}
}
