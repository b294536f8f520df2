package com.fugu;

/**
 * Called by the engine's CCAnimate as each frame of its animation shows, 0 first.
 */
public interface Cocos2dAnimationCallback {
	void callBack(int frame);
}
