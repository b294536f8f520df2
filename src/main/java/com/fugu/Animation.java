package com.fugu;

import android.graphics.Canvas;

/**
 * A frame animation that a page paints at a position and steps one frame at a time.
 */
public interface Animation {
	void release();

	void paint(Canvas canvas, int x, int y);

	int getW();

	int getH();

	/** Steps to the next frame. */
	void execLogical();

	/** Goes back to the first frame. */
	void reset();

	int getFrame();
}
