// Stand-in for the cocos2d engine (draws nothing): sprite frames by image name.
package org.cocos2d.nodes;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class CCSpriteFrameCache {
	private static CCSpriteFrameCache shared;
	private final Map<String, CCSpriteFrame> frames = new ConcurrentHashMap<String, CCSpriteFrame>();

	public static synchronized CCSpriteFrameCache sharedSpriteFrameCache() {
		if (shared == null) {
			shared = new CCSpriteFrameCache();
		}
		return shared;
	}

	public static synchronized void purgeSharedSpriteFrameCache() {
		shared = null;
	}

	public CCSpriteFrame spriteFrameByName(String path) {
		CCSpriteFrame frame = frames.get(path);
		if (frame == null) {
			frame = new CCSpriteFrame(CCTextureCache.sharedTextureCache().addImage(path));
			frames.put(path, frame);
		}
		return frame;
	}

	public void removeAllSpriteFrames() {
		frames.clear();
	}
}
