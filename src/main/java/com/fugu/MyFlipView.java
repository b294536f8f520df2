package com.fugu;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;

/**
 * Pages laid side by side in a row, the front one drawn at (dx, dy) and the others after and
 * before it, sp apart. The arrows (previous, next) or a horizontal swipe flip to the neighbour,
 * stopping at the first and last page; a tap goes to the front page.
 */
public class MyFlipView extends View {
	protected ArrayList<MyBitmapView> pages = new ArrayList<MyBitmapView>();
	protected int current;
	private int dx, dy, sp;
	private int[] left;
	private float downX;

	public MyFlipView(Context context, int dx, int dy) {
		super(context);
		this.dx = dx;
		this.dy = dy;
	}

	/** The gap between two pages of the row. */
	public void setSp(Integer sp) {
		this.sp = sp.intValue();
		left = null;
	}

	public void addView(MyBitmapView page) {
		pages.add(page);
		left = null;
	}

	/** Works out where each page starts in the row; drawing does it when the pages have changed. */
	public void setRect() {
		left = new int[pages.size()];
		int x = 0;
		for (int i = 0; i < left.length; i++) {
			left[i] = x;
			x += pages.get(i).getWidth() + sp;
		}
	}

	public void previous() {
		flipTo(current - 1);
	}

	public void next() {
		flipTo(current + 1);
	}

	private void flipTo(int page) {
		if (page < 0 || page >= pages.size())
			return;
		pages.get(current).onOffScreen();
		current = page;
		pages.get(current).onGetFocus();
		invalidate();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (!pages.isEmpty())
			pages.get(current).onGetFocus();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (left == null)
			setRect();
		for (int i = 0; i < pages.size(); i++)
			pages.get(i).paint(canvas, dx + left[i] - left[current], dy);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = event.getX();
			break;
		case MotionEvent.ACTION_UP:
			float moved = event.getX() - downX;
			if (Math.abs(moved) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
				if (moved < 0)
					next();
				else
					previous();
			} else if (!pages.isEmpty()) {
				pages.get(current).onTouchEvent(event);
			}
			break;
		}
		return true;
	}
}
