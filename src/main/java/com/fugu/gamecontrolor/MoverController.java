package com.fugu.gamecontrolor;

import android.content.Context;
import android.view.MotionEvent;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

/**
 * The joystick: a base image with its bottom-left corner at the given point and a knob that a
 * finger drags up to getMaxLength() from the base's centre; lifting the finger centres it.
 */
public class MoverController extends CCLayer {
	private CCSprite knob;
	private float cx;
	private float cy;
	private float maxLength;
	/** knob offset from the centre, GL coordinates */
	private volatile float dx, dy;
	private int pointerId = -1;

	public MoverController(Context context, CGPoint p, String base, String knobImage) {
		CCSprite b = CCSprite.sprite(base);
		b.setAnchorPoint(0, 0);
		b.setPosition(p.x, p.y);
		cx = p.x + b.getTexture().getWidth() / 2f;
		cy = p.y + b.getTexture().getHeight() / 2f;
		maxLength = b.getTexture().getWidth() / 2f;
		knob = CCSprite.sprite(knobImage);
		knob.setAnchorPoint(0.5f, 0.5f);
		knob.setPosition(cx, cy);
		addChild(b);
		addChild(knob);
		setIsTouchEnabled(true);
	}

	public float getLength() {
		return (float) Math.hypot(dx, dy);
	}

	public float getMaxLength() {
		return maxLength;
	}

	/**
	 * The knob's direction as a unit vector turned for Player.getMoveDir: y > 0 is left, y < 0
	 * right, x > 0 down, x < 0 up; (0, 0) while centred.
	 */
	public CGPoint getAngle() {
		float x = dx, y = dy;
		float l = (float) Math.hypot(x, y);
		return l == 0 ? CGPoint.ccp(0, 0) : CGPoint.ccp(-y / l, -x / l);
	}

	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		int i = event.getActionIndex();
		CGPoint p = CCDirector.sharedDirector().convertToGL(event.getX(i), event.getY(i));
		if (pointerId == -1 && Math.hypot(p.x - cx, p.y - cy) <= maxLength) {
			pointerId = event.getPointerId(i);
			follow(p);
			return true;
		}
		return false;
	}

	@Override
	public boolean ccTouchesMoved(MotionEvent event) {
		int i = pointerId == -1 ? -1 : event.findPointerIndex(pointerId);
		if (i < 0) {
			return false;
		}
		follow(CCDirector.sharedDirector().convertToGL(event.getX(i), event.getY(i)));
		return true;
	}

	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		if (pointerId == -1 || pointerId != event.getPointerId(event.getActionIndex())) {
			return false;
		}
		pointerId = -1;
		dx = 0;
		dy = 0;
		knob.setPosition(cx, cy);
		return true;
	}

	private void follow(CGPoint p) {
		float x = p.x - cx, y = p.y - cy;
		float l = (float) Math.hypot(x, y);
		if (l > maxLength) {
			x *= maxLength / l;
			y *= maxLength / l;
		}
		dx = x;
		dy = y;
		knob.setPosition(cx + x, cy + y);
	}
}
