/*
 * Builds a row of six BtnController buttons along the bottom edge (y = 0), to the right of the
 * com1 control passed in, and hands them out by index through getBtn. Each x position adds one
 * more PADING gap and one more a1 width than the one before, so all six slots are spaced by a1's
 * width.
 */
package com.lorvedex.game.layer;

import android.content.Context;

import com.fugu.gamecontrolor.BtnController;
import com.lorvedex.R;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.types.CGPoint;

public class Btn1Layer extends CCLayer {
	private BtnController a1;
	private BtnController a2;
	private BtnController a3;
	private BtnController a4;
	private BtnController a5;
	private BtnController a6;
	
	public Btn1Layer(Context context, BtnController com1) {		
		// Button k (1 to 6) sits at PADING*(k+1) + com1 width + a1 width*(k-1); with PADING 10,
		// com1 width 100 and a1 width 60, a3 lands at 40+100+120 = 260.
		a1 = new BtnController(context,
				CGPoint.ccp(context.getResources().getInteger(R.attr.PADING)*2+com1.getWidth(), 0),
				"a1.png",
				"a1.png",
				10);
		a2 = new BtnController(context,
				CGPoint.ccp(
						context.getResources().getInteger(R.attr.PADING)*3+com1.getWidth()+a1.getWidth(),
						0),
				"a2.png",
				"a2.png",
				10);
		a3 = new BtnController(context,
				CGPoint.ccp(
						context.getResources().getInteger(R.attr.PADING)*4+com1.getWidth()+a1.getWidth()*2,
						0),
				"a3.png",
				"a3.png",
				10);
		a4 = new BtnController(context,
				CGPoint.ccp(
						context.getResources().getInteger(R.attr.PADING)*5+com1.getWidth()+a1.getWidth()*3,
						0),
				"a4.png",
				"a4.png",
				10);
		a5 = new BtnController(context,
				CGPoint.ccp(
						context.getResources().getInteger(R.attr.PADING)*6+com1.getWidth()+a1.getWidth()*4,
						0),
				"a5.png",
				"a5.png",
				10);
		a6 = new BtnController(context,
				CGPoint.ccp(
						context.getResources().getInteger(R.attr.PADING)*7+com1.getWidth()+a1.getWidth()*5,
						0),
				"a6.png",
				"a6.png",
				10);
		
		addChild(a1);
		addChild(a2);
		addChild(a3);
		addChild(a4);
		addChild(a5);
		addChild(a6);
	}
	
	/**
	 * Ids 0 to 5 return a1 to a6; any other id returns null.
	 */
	public BtnController getBtn(int id) {
		BtnController tmp = null;
		
		switch (id) {
			case 0:
				tmp = a1;
				break;
			case 1:
				tmp = a2;
				break;
			case 2:
				tmp = a3;
				break;
			case 3:
				tmp = a4;
				break;
			case 4:
				tmp = a5;
				break;
			case 5:
				tmp = a6;
				break;
		}
		
		return tmp;
	}
}
