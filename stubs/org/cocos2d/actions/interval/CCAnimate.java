// Stand-in for the cocos2d engine (draws nothing): shows an animation's frames in turn.
package org.cocos2d.actions.interval;

import java.util.List;

import com.fugu.Cocos2dAnimationCallback;

import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrame;

public class CCAnimate extends CCIntervalAction {
	private final List<CCSpriteFrame> frames;
	private Cocos2dAnimationCallback callback;
	private int shown;

	protected CCAnimate(CCAnimation animation) {
		super(animation.getFrames().size() * animation.getDelay());
		frames = animation.getFrames();
	}

	public static CCAnimate action(CCAnimation animation) {
		return new CCAnimate(animation);
	}

	/** The callback hears each frame as it shows, 0 first, also frames a long tick passes over. */
	public CCAnimate setAnimationCallBack(Cocos2dAnimationCallback callback) {
		this.callback = callback;
		return this;
	}

	@Override
	public void start(CCNode target) {
		super.start(target);
		shown = -1;
	}

	@Override
	protected void update(float t) {
		int frame = Math.min(frames.size() - 1, (int) (t * frames.size() + 1e-4f));
		while (shown < frame) {
			shown++;
			((CCSprite) target).setDisplayFrame(frames.get(shown));
			if (callback != null) {
				callback.callBack(shown);
			}
		}
	}
}
