/*
 * Lets the player pick one of four background surfaces after a player has already been chosen. The
 * chosen player index arrives in the launching intent. A horizontally flipping container holds one
 * image page per surface. Releasing a touch on a page passes the player index and that page's
 * surface index on to ShowPlayer and closes this screen. Touches this activity does not consume go
 * to the flipper, and Back returns to SelectPlayer.
 */
package com.lorvedex.ui.screen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.fugu.MyBitmapView;
import com.fugu.MyFlipView;
import com.lorvedex.R;

public class SelectGround extends Activity {

	private MyFlipView mFlipper;
	private MyBitmapView myWallpaper[];
	/**
	 * Read once in onCreate and passed unchanged to ShowPlayer by every page.
	 */
	private int playerSelect;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		// If the extra is absent, player 0 is used.
		playerSelect = intent.getIntExtra("PlayerSelect", 0);

		mFlipper = new MyFlipView(this, 0, getResources().getInteger(
				R.attr.S_SURFACE_DY));
		mFlipper.setSp(0);
		// Must run before findViewById, because the lookup searches the inflated layout; without
		// it rl would be null.
		setContentView(R.layout.selectground);
		RelativeLayout rl = (RelativeLayout) findViewById(R.id.RelativeLayout_Flipper);

		// Each slot's array index is also the SufaceSelect value its page sends, from 0 to 3.
		myWallpaper = new MyBitmapView[4];
		myWallpaper[0] = new MyBitmapView(SelectGround.this,
				R.drawable.s_1) {
			@Override
			public void onGetFocus() {

			}

			@Override
			public void onOffScreen() {

			}

			@Override
			public boolean onTouchEvent(MotionEvent e) {
				boolean ret = false;
				// Only the release of a touch makes the choice; any other action returns false and
				// is not consumed here.
				if (e.getAction() == MotionEvent.ACTION_UP) {
					Intent intent = new Intent(SelectGround.this,
							ShowPlayer.class);
					intent.putExtra("PlayerSelect", playerSelect);
					// The first page reports surface 0; the other pages differ only in this number
					// and their drawable.
					intent.putExtra("SufaceSelect", 0);
					startActivity(intent);
					// Finishing removes this screen from the back stack, so leaving ShowPlayer
					// does not come back here.
					finish();
					ret = true;
				}
				return ret;
			}

			// Pads each page by half the screen width
			@Override
			public int getWidth() {
				return super.getWidth()
						+ (getWindow().getWindowManager().getDefaultDisplay()
								.getWidth() >> 1);
			}
		};
		myWallpaper[1] = new MyBitmapView(SelectGround.this,
				R.drawable.s_2) {
			@Override
			public void onGetFocus() {

			}

			@Override
			public void onOffScreen() {

			}

			@Override
			public boolean onTouchEvent(MotionEvent e) {
				boolean ret = false;
				if (e.getAction() == MotionEvent.ACTION_UP) {
					Intent intent = new Intent(SelectGround.this,
							ShowPlayer.class);
					intent.putExtra("PlayerSelect", playerSelect);
					intent.putExtra("SufaceSelect", 1);
					startActivity(intent);
					finish();
					ret = true;
				}
				return ret;
			}

			@Override
			public int getWidth() {
				// For example, a view 200 pixels wide on a 480-pixel display reports 200 + 240 =
				// 440.
				return super.getWidth()
						+ (getWindow().getWindowManager().getDefaultDisplay()
								.getWidth() >> 1);
			}
		};
		myWallpaper[2] = new MyBitmapView(SelectGround.this,
				R.drawable.s_3) {
			@Override
			public void onGetFocus() {

			}

			@Override
			public void onOffScreen() {

			}

			@Override
			public boolean onTouchEvent(MotionEvent e) {
				boolean ret = false;
				if (e.getAction() == MotionEvent.ACTION_UP) {
					Intent intent = new Intent(SelectGround.this,
							ShowPlayer.class);
					intent.putExtra("PlayerSelect", playerSelect);
					intent.putExtra("SufaceSelect", 2);
					startActivity(intent);
					finish();
					ret = true;
				}
				return ret;
			}

			@Override
			public int getWidth() {
				return super.getWidth()
						+ (getWindow().getWindowManager().getDefaultDisplay()
								.getWidth() >> 1);
			}
		};
		myWallpaper[3] = new MyBitmapView(SelectGround.this,
				R.drawable.s_4) {
			@Override
			public void onGetFocus() {

			}

			@Override
			public void onOffScreen() {

			}

			@Override
			public boolean onTouchEvent(MotionEvent e) {
				boolean ret = false;
				if (e.getAction() == MotionEvent.ACTION_UP) {
					Intent intent = new Intent(SelectGround.this,
							ShowPlayer.class);
					intent.putExtra("PlayerSelect", playerSelect);
					intent.putExtra("SufaceSelect", 3);
					startActivity(intent);
					finish();
					ret = true;
				}
				return ret;
			}

			@Override
			public int getWidth() {
				return super.getWidth()
						+ (getWindow().getWindowManager().getDefaultDisplay()
								.getWidth() >> 1);
			}
		};

		// Pages are added in array order, so flipper position and surface index match.
		for (int i = 0; i < myWallpaper.length; i++) {
			mFlipper.addView(myWallpaper[i]);
		}
		// Index 0 puts the flipper first among the layout's children, so the others draw over it.
		rl.addView(mFlipper, 0);
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		// The event reaches the flipper only when the base activity does not consume it.
		boolean ret = super.onTouchEvent(e);
		if (ret) {
			return ret;
		}
		return mFlipper.onTouchEvent(e);
	}

	public void previous(View v) {
		// Guards against calls made before onCreate has built the flipper.
		if (mFlipper != null) {
			mFlipper.previous();
		}
	}

	public void onPressNext(View v) {
		if (mFlipper != null) {
			mFlipper.next();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
		boolean ret = false;
		switch (keyCode) {
		// Back opens SelectPlayer explicitly and closes this screen; every other key goes to the
		// default handling.
		case KeyEvent.KEYCODE_BACK:
			Intent intent = new Intent();
			intent.setClass(SelectGround.this, SelectPlayer.class);
			startActivity(intent);
			finish();
			ret = true;
			break;
		}
		if (!ret) {
			ret = super.onKeyDown(keyCode, keyEvent);
		}
		return ret;
	}
}
