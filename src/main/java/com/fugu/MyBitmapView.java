package com.fugu;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.MotionEvent;

/**
 * A page of a MyFlipView showing one drawable. It is not an android View: the flipper paints it
 * at its place, hands it the taps while it is in front and tells it when it comes and leaves.
 */
public class MyBitmapView {
	protected Context context;
	private Bitmap bitmap;

	/** A drawable of 0 gives a page with no picture of its own. */
	public MyBitmapView(Context context, int drawable) {
		this.context = context;
		if (drawable != 0)
			bitmap = BitmapFactory.decodeResource(context.getResources(), drawable);
	}

	/** The width the page takes in the flipper's row. */
	public int getWidth() {
		return bitmap == null ? 0 : bitmap.getWidth();
	}

	public void paint(Canvas canvas, int x, int y) {
		if (bitmap != null)
			canvas.drawBitmap(bitmap, x, y, null);
	}

	/** Steps what moves on the page; a still picture has nothing to step. */
	public void execLogical() {
	}

	/** A tap on the page while it is in front; returns whether it was used. */
	public boolean onTouchEvent(MotionEvent event) {
		return false;
	}

	/** The page has come to the front. */
	public void onGetFocus() {
	}

	/** The page has left the front. */
	public void onOffScreen() {
	}
}
