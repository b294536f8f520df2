/*
 * Draws the fight HUD and the round's title and result screens. The constructor lays out a top
 * bar, two life bars mirrored about the screen centre and a two-digit countdown. GameLogical calls
 * execLogical each tick to turn its clock into remaining seconds, and lostLifeAnim rescales a life
 * bar. gameOver stops the logic and shows the result, and once the fade ends it calls back into
 * GameLogical to set the end flag.
 */
package com.lorvedex.game.layer;

import android.app.Activity;
import android.content.Context;

import com.lorvedex.R;
import com.lorvedex.game.logical.GameLogical;
import com.lorvedex.game.object.People;

import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCFadeIn;
import org.cocos2d.actions.interval.CCIntervalAction;
import org.cocos2d.actions.interval.CCScaleTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCSprite;

public class PanelLayer extends CCLayer {
	/**
	 * Tags that identify the swapped children so that removeChildByTag can find them.
	 */
	private static final int Digits = 0;
	private static final int Tens = 1;
	private static final int StartTitle = 2;

	private Context context;
	private CCSprite bar;
	private CCSprite plife;
	private CCSprite elife;
	/**
	 * Each array holds one sprite per digit from 0 to 9. Two arrays are needed because a node can
	 * have only one parent, and both places may have to show the same digit at once.
	 */
	private CCSprite[] digits;
	private CCSprite[] tens;
	private long lastPrint;
	private int lastDigits;
	private int lastTens;
	
	public PanelLayer(Context context) {
		this.context = context;
		
		plife = CCSprite.sprite("power.png");
		// The player bar hangs from its right edge just left of centre, and the enemy bar from its
		// left edge just right of centre, so scaling on x keeps the inner edges fixed.
		plife.setAnchorPoint(1, 1);
		plife.setPosition((((Activity)context).getWindowManager().getDefaultDisplay().getWidth()>>1)-context.getResources().getInteger(R.attr.LifePositionX), 
				((Activity)context).getWindowManager().getDefaultDisplay().getHeight()-context.getResources().getInteger(R.attr.LifePositionY));
		
		elife = CCSprite.sprite("power.png");
		elife.setAnchorPoint(0, 1);
		elife.setPosition((((Activity)context).getWindowManager().getDefaultDisplay().getWidth()>>1)+context.getResources().getInteger(R.attr.LifePositionX), 
				((Activity)context).getWindowManager().getDefaultDisplay().getHeight()-context.getResources().getInteger(R.attr.LifePositionY));
		
		digits = new CCSprite[10];
		for (int i=0; i<digits.length; i++) {
			digits[i] = CCSprite.sprite("s"+i+".png");
			digits[i].setAnchorPoint(0, 1);
			digits[i].setPosition((((Activity)context).getWindowManager().getDefaultDisplay().getWidth()>>1)+context.getResources().getInteger(R.attr.TimeX), 
					((Activity)context).getWindowManager().getDefaultDisplay().getHeight()-context.getResources().getInteger(R.attr.TimeY));
		}
		
		tens = new CCSprite[10];
		for (int i=0; i<tens.length; i++) {
			tens[i] = CCSprite.sprite("s"+i+".png");
			tens[i].setAnchorPoint(1, 1);
			tens[i].setPosition((((Activity)context).getWindowManager().getDefaultDisplay().getWidth()>>1)-context.getResources().getInteger(R.attr.TimeX), 
					((Activity)context).getWindowManager().getDefaultDisplay().getHeight()-context.getResources().getInteger(R.attr.TimeY));
		}
		
		bar = CCSprite.sprite("bg.png");
		bar.setAnchorPoint(0.5f, 1f);
		bar.setPosition(((Activity)context).getWindowManager().getDefaultDisplay().getWidth()>>1,
				((Activity)context).getWindowManager().getDefaultDisplay().getHeight());
		
		addChild(bar);
		addChild(plife);
		addChild(elife);
		// The display starts at 99, which matches the 99 second round used in execLogical.
		lastTens = 9;
		lastDigits = 9;
		addChild(digits[lastDigits],0,Digits);
		addChild(tens[lastTens],0,Tens);
	}
	
	public void execLogical(long sp) {
		lastPrint += sp;
		
		if(lastPrint > 1000) {
			// remaining seconds of the 99 second round
			int sum = (int)((99000L-GameLogical.getInstance().getTimePassed())/1000);
			
			if(sum < 0) {
				gameOver();
			} else {
				// Integer division splits the count: with 53.7 s left the result truncates to 53,
				// which gives tens 5 and digits 3. A sprite is swapped only when its digit
				// changes.
				if(lastTens != sum/10) {
					// Removed without cleanup so that the cached sprite can be added again later.
					removeChildByTag(Tens, false);
					lastTens = sum/10;
					addChild(tens[lastTens],0,Tens);
				}			
				
				if(lastDigits != sum%10) {
					removeChildByTag(Digits, false);
					lastDigits = sum%10;
					addChild(digits[lastDigits],0,Digits);
				}
				
				// Any surplus above 1000 is dropped.
				lastPrint = 0;
			}
		}
	}
	
	/**
	 * Life is read as a share of 100, so life 40 scales the bar to 0.4 on x over half a second. At
	 * 0 or below the bar shrinks to nothing and the fighter is knocked down.
	 */
	public void lostLifeAnim(People people) {
		CCIntervalAction ia;
		
		if(people.getLife() <= 0) {
			ia = CCSequence.actions(CCScaleTo.action(0.5f, 0, 1));
			people.beKnockedDown();
		} else {
			ia = CCScaleTo.action(0.5f, people.getLife()/100.0f, 1);
		}
		
		if(people == GameLogical.getInstance().getPlayer()) {
			plife.runAction(ia);
		} else {
			elife.runAction(ia);
		}
	}
	
	public void gameOver() {		
		GameLogical.getInstance().stopLogical();
		
		CCSprite go;
		
		// A tie shows gameover.png, because the win image needs the player's life to be strictly
		// above the enemy's.
		if(GameLogical.getInstance().getPlayer().getLife() > GameLogical.getInstance().getEnemy().getLife()) {
			go = CCSprite.sprite("go_win.png");
		} else {
			go = CCSprite.sprite("gameover.png");
		}
		
		go.setAnchorPoint(0.5f, 0.5f);
		go.setPosition(((Activity)context).getWindowManager().getDefaultDisplay().getWidth()>>1, 
				((Activity)context).getWindowManager().getDefaultDisplay().getHeight()>>1);

		// CCCallFunc finds gameOvered by its name, so renaming that method breaks the callback
		// that sets the end flag.
		CCIntervalAction ia = CCSequence.actions(CCFadeIn.action(1),
				CCCallFunc.action(this, "gameOvered"));
		
		go.runAction(ia);
		addChild(go);
	}

	public void gameStart(int level) {
		// level is zero-based: level 0 loads level_1.png.
		CCSprite stTitle = CCSprite.sprite("level_" + (level+1) + ".png");
		
		stTitle.setAnchorPoint(0.5f, 0.5f);
		stTitle.setPosition(((Activity)context).getWindowManager().getDefaultDisplay().getWidth()>>1, 
				((Activity)context).getWindowManager().getDefaultDisplay().getHeight()>>1);

		CCIntervalAction ia = CCSequence.actions(CCFadeIn.action(1));
		
		stTitle.runAction(ia);
		addChild(stTitle,0,StartTitle);
	}
	
	public void gameOvered() {
		GameLogical.getInstance().setEnd();
	}
	
	public void removeStTitle() {
		removeChildByTag(StartTitle, true);
	}
	
}
