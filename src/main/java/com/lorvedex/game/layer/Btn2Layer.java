/*
 * Builds a row of seven BtnController buttons along the bottom edge, packed with no gap from the
 * right edge of com1, and returns them by index through getBtn.
 */
package com.lorvedex.game.layer;

import android.content.Context;

import com.fugu.gamecontrolor.BtnController;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.types.CGPoint;

public class Btn2Layer extends CCLayer {
	private BtnController a8;
	private BtnController a9;
	private BtnController a10;
	private BtnController a11;
	private BtnController a12;
	private BtnController a13;
	private BtnController a14;
	
	public Btn2Layer(Context context, BtnController com1) {
		// Button k (0 to 6) sits at com1 width + a8 width*k, so every slot is a8's width apart;
		// with com1 width 100 and a8 width 60, a11 (k = 3) lands at 280.
		a8 = new BtnController(context,
				CGPoint.ccp(com1.getWidth(), 0),
				"b1.png",
				"b1.png",
				10);
		a9 = new BtnController(context,
				CGPoint.ccp(com1.getWidth()+a8.getWidth(), 0),
				"b2.png",
				"b2.png",
				10);
		a10 = new BtnController(context,
				CGPoint.ccp(com1.getWidth()+a8.getWidth()*2, 0),
				"b3.png",
				"b3.png",
				10);
		a11 = new BtnController(context,
				CGPoint.ccp(com1.getWidth()+a8.getWidth()*3, 0),
				"b4.png",
				"b4.png",
				10);
		a12 = new BtnController(context,
				CGPoint.ccp(com1.getWidth()+a8.getWidth()*4, 0),
				"b5.png",
				"b5.png",
				10);
		a13 = new BtnController(context,
				CGPoint.ccp(com1.getWidth()+a8.getWidth()*5, 0),
				"b6.png",
				"b6.png",
				10);
		a14 = new BtnController(context,
				CGPoint.ccp(com1.getWidth()+a8.getWidth()*6, 0),
				"b7.png",
				"b7.png",
				10);
		
		addChild(a8);
		addChild(a9);
		addChild(a10);
		addChild(a11);
		addChild(a12);
		addChild(a13);
		addChild(a14);
	}
	
	/**
	 * Ids 0 to 6 return a8 to a14; any other id returns null, so callers must check the result.
	 */
	public BtnController getBtn(int id) {
		BtnController tmp = null;
		
		switch (id) {
			case 0:
				tmp = a8;
				break;
			case 1:
				tmp = a9;
				break;
			case 2:
				tmp = a10;
				break;
			case 3:
				tmp = a11;
				break;
			case 4:
				tmp = a12;
				break;
			case 5:
				tmp = a13;
				break;
			case 6:
				tmp = a14;
				break;
		}
		
		return tmp;
	}
}
