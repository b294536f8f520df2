// Stand-in for the cocos2d engine (draws nothing): named frames shown one per delay.
package org.cocos2d.nodes;

import java.util.ArrayList;
import java.util.List;

public class CCAnimation {
	private final float delay;
	private final List<CCSpriteFrame> frames = new ArrayList<CCSpriteFrame>();

	public CCAnimation(String name, float delay) {
		this.delay = delay;
	}

	public CCSpriteFrame addFrame(String path) {
		CCSpriteFrame frame = CCSpriteFrameCache.sharedSpriteFrameCache().spriteFrameByName(path);
		frames.add(frame);
		return frame;
	}

	public List<CCSpriteFrame> getFrames() {
		return frames;
	}

	public float getDelay() {
		return delay;
	}
}
