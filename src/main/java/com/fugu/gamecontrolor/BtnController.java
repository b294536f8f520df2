package com.fugu.gamecontrolor;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGPoint;

/**
 * An on-screen button: a finger down on it shows the pressed image; lifting that finger shows the
 * normal image again and calls the listener.
 */
public class BtnController extends CCLayer {
	/**
	 * Bits of the align argument: which side of the image sits at the given point. Without a
	 * left/right bit the image is centred on x, without the bottom bit on y.
	 */
	public static final int ALIGN_RIGHT = 1;
	public static final int ALIGN_LEFT = 2;
	public static final int ALIGN_BOTTOM = 8;

	private CCSprite sprite;
	private CCTexture2D normal;
	private CCTexture2D pressed;
	private float left;
	private float bottom;
	private int pointerId = -1;
	private View.OnClickListener listener;

	public BtnController(Context context, CGPoint p, String image, String pressedImage, int align) {
		normal = CCTextureCache.sharedTextureCache().addImage(image);
		pressed = CCTextureCache.sharedTextureCache().addImage(pressedImage);
		float ax = (align & ALIGN_RIGHT) != 0 ? 1 : (align & ALIGN_LEFT) != 0 ? 0 : 0.5f;
		float ay = (align & ALIGN_BOTTOM) != 0 ? 0 : 0.5f;
		left = p.x - ax * getWidth();
		bottom = p.y - ay * getHeight();
		sprite = CCSprite.sprite(normal);
		sprite.setAnchorPoint(ax, ay);
		sprite.setPosition(p.x, p.y);
		addChild(sprite);
		setIsTouchEnabled(true);
	}

	public int getWidth() {
		return normal.getWidth();
	}

	public int getHeight() {
		return normal.getHeight();
	}

	public void setOnClickListener(View.OnClickListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		int i = event.getActionIndex();
		CGPoint p = CCDirector.sharedDirector().convertToGL(event.getX(i), event.getY(i));
		if (pointerId == -1 && p.x >= left && p.x <= left + getWidth()
				&& p.y >= bottom && p.y <= bottom + getHeight()) {
			pointerId = event.getPointerId(i);
			sprite.setTexture(pressed);
			return true;
		}
		return false;
	}

	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		if (pointerId == -1 || pointerId != event.getPointerId(event.getActionIndex())) {
			return false;
		}
		pointerId = -1;
		sprite.setTexture(normal);
		if (listener != null) {
			listener.onClick(null);
		}
		return true;
	}
}
