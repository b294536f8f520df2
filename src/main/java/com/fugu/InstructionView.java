/*
 * A flipper page whose picture is an Animation, painted over an optional background at the same
 * corner and stepped whenever the flipper steps the page.
 */
package com.fugu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * A page that shows an Animation, over a background bitmap when one is given.
 */
public class InstructionView extends MyBitmapView {
	private Bitmap background;
	private Animation animation;

	public InstructionView(Context context, Bitmap background, Animation animation) {
		super(context, 0);
		this.background = background;
		this.animation = animation;
	}

	@Override
	public int getWidth() {
		// MyFlipView spaces its row by this width, so the background's size plays no part in the
		// spacing.
		return animation.getW();
	}

	@Override
	public void paint(Canvas canvas, int x, int y) {
		if (background != null)
			canvas.drawBitmap(background, x, y, null);
		animation.paint(canvas, x, y);
	}

	@Override
	public void execLogical() {
		animation.execLogical();
	}
}
