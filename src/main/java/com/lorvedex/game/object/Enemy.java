/*
 * Drives a computer-controlled fighter on each logic tick. It turns to face the player and walks
 * toward them until it is within a set distance, then applies any pending hit. When its countdown
 * runs out, it picks a random move and attacks only if the player is within that move's range.
 */
package com.lorvedex.game.object;

import android.app.Activity;
import android.content.Context;

import com.fugu.Utils;
import com.lorvedex.R;
import com.lorvedex.game.logical.GameLogical;

public class Enemy extends People {

	private int attackSp;
	private int attackSpLeft;
	/**
	 * Countdown reset values indexed by difficulty level, so level must be 0 to 3. A larger value
	 * means fewer attack attempts per tick count.
	 */
	private int ATTC[] = {1000,500,200,50};

	public Enemy(Context c, int personid,int level) {
		super(c,personid);
		left = false;
		// Starts at the screen's horizontal centre plus StartPosition, with y set to Horizon, the
		// line the fighters stand on.
		man.setPosition(
				(((Activity)c).getWindowManager().getDefaultDisplay().getWidth()>>1)
				+c.getResources().getInteger(R.attr.StartPosition), 
				c.getResources().getInteger(R.attr.Horizon));
		attackSp = ATTC[level];
	}
	
	public void execLogical(long logicalSp){
		if(getLife()<=0){return;}
		super.execLogical(logicalSp);
		
		if(man.getPositionRef().x > GameLogical.getInstance().getPlayer().getSprite().getPositionRef().x){
			setSide(false);
		}else{
			setSide(true);
		}
		People p = GameLogical.getInstance().getPlayer();
		if(p.getSprite().getPositionRef().x<getSprite().getPositionRef().x
				-c.getResources().getInteger(R.attr.CLOSEST)){
			move(-c.getResources().getInteger(R.attr.MOVESPEED));
		}else if(p.getSprite().getPositionRef().x
				-c.getResources().getInteger(R.attr.CLOSEST)
				>getSprite().getPositionRef().x){
			move(c.getResources().getInteger(R.attr.MOVESPEED));
		}
		beHitted();
		// attackSpLeft starts at 0, so the first tick reaches the else branch. After that it drops
		// by logicalSp each tick until it is no longer positive.
		if(attackSpLeft>0){
			attackSpLeft-=logicalSp;
		}else{
			attackSpLeft = attackSp;
			// Masking the sign bit keeps the value non-negative, so % 7 gives 0 to 6, the cases of
			// getActionRange.
			int act = (Utils.random.nextInt()&Integer.MAX_VALUE)%7;
			int range = c.getResources().getInteger(getActionRange(act));
			// attack only when the player is within the chosen move's range
			if(!(Math.abs(man.getPositionRef().x-GameLogical.getInstance().
					getPlayer().man.getPositionRef().x)>range)){
				// act 0 to 6 becomes hitAction action 1 to 7. For example, act 4
				// (FlyingKickRanage) runs case 5, flyingKick. hitAction can still refuse if too
				// little time has passed since the last attack.
				hitAction(act+1);
			}
		}
	}

	public void setAttackSp(int attackSP) {
		this.attackSp = attackSP;
	}

	private int getActionRange(int actionid) {
		int v = 0;
		switch(actionid){
		case 0:
			v = R.attr.JABRanage;
			break;
		case 1:
			v = R.attr.LowPunchRanage;
			break;
		case 2:
			v = R.attr.ShortJABKickRanage;
			break;
		case 3:
			v = R.attr.BackwardSweepRanage;
			break;
		case 4:
			v = R.attr.FlyingKickRanage;
			break;
		case 5:
			v = R.attr.HighKickRanage;
			break;
		case 6:
			v = R.attr.HighPunchRanage;
			break;
		}
		return v;
	}
}
