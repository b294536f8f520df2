package com.fugu;

import android.content.Context;

/**
 * A MyFlipView whose front page moves: while the view is attached, it steps that page's
 * animation every FRAME_TIME ms and redraws.
 */
public class MyAminFilpView extends MyFlipView {
	private static final int FRAME_TIME = 100;

	private final Runnable step = new Runnable() {
		public void run() {
			if (!pages.isEmpty())
				pages.get(current).execLogical();
			invalidate();
			postDelayed(this, FRAME_TIME);
		}
	};

	public MyAminFilpView(Context context, int dx, int dy) {
		super(context, dx, dy);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		postDelayed(step, FRAME_TIME);
	}

	@Override
	protected void onDetachedFromWindow() {
		removeCallbacks(step);
		super.onDetachedFromWindow();
	}
}
