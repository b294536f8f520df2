// Stand-in for the cocos2d engine (draws nothing): a node with children, a place and running actions.
package org.cocos2d.nodes;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.types.CGPoint;

/**
 * GameLogical's thread and the director's loop both change nodes, so children and running actions
 * are copy-on-write lists and no node holds a lock while an action calls back.
 */
public class CCNode {
	/** An action run on this node; its first step comes from the loop, never from runAction. */
	private static final class Running {
		final CCAction action;
		boolean started;

		Running(CCAction action) {
			this.action = action;
		}
	}

	private final CopyOnWriteArrayList<CCNode> children = new CopyOnWriteArrayList<CCNode>();
	private final CopyOnWriteArrayList<Running> running = new CopyOnWriteArrayList<Running>();
	private final CGPoint position = CGPoint.ccp(0, 0);
	private final CGPoint anchor = CGPoint.ccp(0, 0);
	private int zOrder;
	private int tag = -1;
	private float scaleX = 1, scaleY = 1;

	public void addChild(CCNode child) {
		addChild(child, 0);
	}

	public void addChild(CCNode child, int z) {
		addChild(child, z, child.tag);
	}

	/** Children are kept by z; at equal z a later child comes after the earlier ones. */
	public void addChild(CCNode child, int z, int tag) {
		child.zOrder = z;
		child.tag = tag;
		synchronized (children) { // held for the insert only, never while an action calls back
			int i = 0;
			while (i < children.size() && children.get(i).zOrder <= z) {
				i++;
			}
			children.add(i, child);
		}
	}

	public CCNode getChildByTag(int tag) {
		for (CCNode child : children) {
			if (child.tag == tag) {
				return child;
			}
		}
		return null;
	}

	public List<CCNode> getChildren() {
		return children;
	}

	/** With cleanup the removed child's actions stop too. */
	public void removeChildByTag(int tag, boolean cleanup) {
		CCNode child = getChildByTag(tag);
		if (child != null) {
			children.remove(child);
			if (cleanup) {
				child.cleanup();
			}
		}
	}

	public void removeAllChildren(boolean cleanup) {
		for (CCNode child : children) {
			children.remove(child);
			if (cleanup) {
				child.cleanup();
			}
		}
	}

	private void cleanup() {
		stopAllActions();
		for (CCNode child : children) {
			child.cleanup();
		}
	}

	/** Running an action that already runs here restarts it. */
	public CCAction runAction(CCAction action) {
		stopAction(action);
		running.add(new Running(action));
		return action;
	}

	public void stopAction(CCAction action) {
		for (Running r : running) {
			if (r.action == action) {
				running.remove(r);
			}
		}
	}

	public void stopAllActions() {
		running.clear();
	}

	/** One tick of the director's loop: this node's actions, then the children's. */
	void step(float dt) {
		for (Running r : running) {
			if (!running.contains(r)) {
				continue; // stopped during this tick
			}
			float t = dt;
			if (!r.started) {
				r.started = true;
				r.action.start(this);
				t = 0;
			}
			if (r.action.step(t) >= 0) {
				running.remove(r);
			}
		}
		for (CCNode child : children) {
			child.step(dt);
		}
	}

	public void setAnchorPoint(float x, float y) {
		anchor.x = x;
		anchor.y = y;
	}

	public void setPosition(float x, float y) {
		position.x = x;
		position.y = y;
	}

	/** The node's own point: it follows later moves. */
	public CGPoint getPositionRef() {
		return position;
	}

	public CGPoint getPosition() {
		return CGPoint.ccp(position.x, position.y);
	}

	public void setScaleX(float s) {
		scaleX = s;
	}

	public float getScaleX() {
		return scaleX;
	}

	public void setScaleY(float s) {
		scaleY = s;
	}

	public float getScaleY() {
		return scaleY;
	}
}
