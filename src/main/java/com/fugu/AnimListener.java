package com.fugu;

/**
 * Told when an Animation wraps around: onAnimationRepeat while repeats are left, then onAnimationEnd.
 */
public interface AnimListener {
	void onAnimationEnd(Animation animation);

	void onAnimationRepeat(Animation animation);
}
