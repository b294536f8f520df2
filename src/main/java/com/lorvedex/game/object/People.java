/*
 * Models one fighter: a cocos2d sprite, its prebuilt animation actions, a small state machine
 * (stand, run, hit, jump, hitted), its life and hit detection against an opponent given by setOpp.
 * Each attack method checks life and state, sets STA_HIT, clears hited and runs an animation whose
 * frame callback calls hited. On the first in-range frame, hited damages the opponent and flags it
 * through sethitted. The flagged fighter reacts only when its own beHitted runs, so the tick loop
 * must call it. The one-shot attack and hit-reaction sequences and the jump arcs end by calling
 * stand through CCCallFunc, which returns the state to STA_STAND.
 */
package com.lorvedex.game.object;

import android.app.Activity;
import android.content.Context;
import android.media.MediaPlayer;

import com.fugu.Cocos2dAnimationCallback;
import com.fugu.Sound;
import com.fugu.Utils;
import com.lorvedex.R;
import com.lorvedex.game.logical.GameLogical;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.instant.CCCallFunc;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.actions.interval.CCIntervalAction;
import org.cocos2d.actions.interval.CCJumpTo;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrame;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGPoint;

public class People {

	protected static final int STA_STAND = 0;
	protected static final int STA_RUN = 1;
	protected static final int STA_HIT = 2;
	protected static final int STA_JUMP = 3;
	protected static final int STA_HITTED = 4;
	/**
	 * Amount of lastHit, in logicalSp units, that must build up before hitAction accepts another
	 * attack. The check is strictly greater than this value.
	 */
	protected static final int ATTACK_SP = 500;

	protected CCSprite man;
	/**
	 * The action to stop before a new one starts. Stand, the attacks, jump and beHitted stop it
	 * and replace it.
	 */
	private CCAction currentAction;
	protected Context c;
	
	private CCAction run;
	private CCAction jump;
	private CCAction lowPunch;
	private CCAction shortJABKick;
	private CCAction backwardSweep;
	private CCAction forwardSweep;
	private CCAction highBackKick;
	private CCAction flyingKick;
	private CCAction midKick;
	private CCAction highKick;
	private CCAction highPunch;
	private CCAction beHitted;
	private CCAction fall;
	private CCAction jAB;
	private CCAction hittedEffect;
	
	private MediaPlayer hitSound,kickSound;
	
	/**
	 * Must be set with setOpp before any attack method runs, because every attack reads opp.state.
	 */
	private People opp;

	protected int state;
	protected boolean left;
	/**
	 * True once the current attack has landed. Callbacks that fire on several frames, or a looping
	 * animation, therefore deal damage at most once per attack.
	 */
	protected boolean hited;
	/**
	 * Pending-hit flag, set by the opponent's hited through sethitted and consumed here by
	 * beHitted.
	 */
	private boolean behitted;
	/**
	 * Time built up since hitAction last accepted an attack. execLogical adds to it and hitAction
	 * resets it.
	 */
	private long lastHit;

	/**
	 * Starts at 100. It can go below zero, because lostLife subtracts the full power of the blow.
	 */
	private int life;
	private int personId;
	
	private CCTextureCache textureCache = CCTextureCache.sharedTextureCache();
	private CCTexture2D standTexture;
	
	public People(Context c,int personid){
		this.c = c;
		life = 100;
		personId = personid;
		// Frame images follow the pattern p<personid><suffix>.png. The stand texture is the same
		// image as the first run frame.
		standTexture = textureCache.addImage("p"+personid+"nwk0.png");
		man=CCSprite.sprite(standTexture);
		// Anchors the sprite at its bottom centre, so position y is the feet. noJump and every
		// move compare y with Horizon.
		man.setAnchorPoint(0.5f, 0f);
		
		CCAnimation _hittedEffect = new CCAnimation("hittedEffect",0.1f);
		_hittedEffect.addFrame("e0.png");
		_hittedEffect.addFrame("e1.png");
		_hittedEffect.addFrame("e2.png");
		hittedEffect = CCAnimate.action(_hittedEffect); 

		CCAnimation _run = new CCAnimation("run", 0.1f);
		for(int i=0;i<2;++i){
			_run.addFrame("p"+personid+"nwk"+i+".png");
		}
		// Loops until something stops it; stand, a jump or an attack replaces it as currentAction.
		run = CCRepeatForever.action(CCAnimate.action(_run));
		
		CCAnimation _jump = new CCAnimation("jump", 0.2f);
		for(int i=0;i<2;++i){
			_jump.addFrame("p"+personid+"nj"+i+".png");
		}
		jump = CCRepeatForever.action(CCAnimate.action(_jump));
		
		CCAnimation _lowPunch = new CCAnimation("lowPunch", 0.2f);
		_lowPunch.addFrame("p"+personid+"n08.png");
		// A single frame shown for 0.2s. The callback checks damage, and the sequence then returns
		// to stand.
		lowPunch = CCSequence.actions(CCAnimate.action(_lowPunch).setAnimationCallBack(
				new Cocos2dAnimationCallback(){

					@Override
					public void callBack(int frame) {
						// Damage is checked on the first frame only. A low punch never lands on
						// a jumping opponent.
						if(opp.state != STA_JUMP && frame == 0){
							hited(R.attr.LowPunchRanage,opp);
						}
					}
		}), CCCallFunc.action(this, "stand"));
		
		CCAnimation _shortJABKick = new CCAnimation("shortJABKick", 0.2f);
		_shortJABKick.addFrame("p"+personid+"n57.png");
		shortJABKick = CCSequence.actions(CCAnimate.action(_shortJABKick).setAnimationCallBack(
				new Cocos2dAnimationCallback(){

					@Override
					public void callBack(int frame) {
						if(frame == 0){
							hited(R.attr.ShortJABKickRanage,opp);
						}
					}
		}), CCCallFunc.action(this, "stand"));
		
		CCAnimation _backwardSweep = new CCAnimation("backwardSweep", 0.2f);
		_backwardSweep.addFrame("p"+personid+"n58.png");
		backwardSweep = CCSequence.actions(CCAnimate.action(_backwardSweep).setAnimationCallBack(
				new Cocos2dAnimationCallback(){

					@Override
					public void callBack(int frame) {
						if(opp.state != STA_JUMP 
								&& frame == 0){
							hited(R.attr.BackwardSweepRanage,opp);
						}
					}
		}), CCCallFunc.action(this, "stand"));
		
		CCAnimation _flyingKick = new CCAnimation("flyingKick", 0.2f);
		_flyingKick.addFrame("p"+personid+"n52.png");
		// Repeats forever and has no trailing stand. The kick ends when the jump arc started
		// beside it calls stand, which stops this action as currentAction. Its callback fires on
		// each repeat, but hited stops a second hit.
		flyingKick = CCRepeatForever.action(CCAnimate.action(_flyingKick).setAnimationCallBack(
				new Cocos2dAnimationCallback(){

					@Override
					public void callBack(int frame) {
						if(frame == 0){
							hited(R.attr.FlyingKickRanage,opp);
						}
					}
		}));
		
		CCAnimation _highKick = new CCAnimation("highKick", 0.1f);
		_highKick.addFrame("p"+personid+"n5l.png");
		_highKick.addFrame("p"+personid+"n5r.png");
		_highKick.addFrame("p"+personid+"n51.png");
		_highKick.addFrame("p"+personid+"n54.png");
		// Four frames at 0.1s each, so damage is checked later in the move than for the
		// single-frame attacks.
		highKick = CCSequence.actions(CCAnimate.action(_highKick).setAnimationCallBack(
				new Cocos2dAnimationCallback(){

					@Override
					public void callBack(int frame) {
						// The hited flag still limits damage to one hit.
						if(frame == 3 || frame == 4){
							hited(R.attr.HighKickRanage,opp);
						}
					}
		}), CCCallFunc.action(this, "stand"));
		
		CCAnimation _highPunch = new CCAnimation("highPunch", 0.2f);
		_highPunch.addFrame("p"+personid+"n01.png");
		highPunch = CCSequence.actions(CCAnimate.action(_highPunch).setAnimationCallBack(
				new Cocos2dAnimationCallback(){

					@Override
					public void callBack(int frame) {
						if(frame == 0){
							hited(R.attr.HighPunchRanage,opp);
						}
					}
		}), CCCallFunc.action(this, "stand"));
		
		CCAnimation _beHitted = new CCAnimation("hitted", 0.3f);
		_beHitted.addFrame("p"+personid+"nht.png");
		beHitted = CCSequence.actions(CCAnimate.action(_beHitted), CCCallFunc.action(this, "stand"));
		// Loops the hit frame. It is used when a hit arrives mid-jump and ends when that jump's
		// arc calls stand.
		fall = CCRepeatForever.action(CCAnimate.action(_beHitted));
		
		CCAnimation _jAB = new CCAnimation("jAB", 0.2f);
		_jAB.addFrame("p"+personid+"n07.png");
		jAB = CCSequence.actions(CCAnimate.action(_jAB).setAnimationCallBack(
				new Cocos2dAnimationCallback(){

					@Override
					public void callBack(int frame) {
						if(frame == 0){
							hited(R.attr.JABRanage,opp);
						}
					}
		}), CCCallFunc.action(this, "stand"));
		
		// Scales the volume setting to the 0 to 1 gain that setVolume takes; for example, 80
		// becomes 0.8f.
		float v = Sound.getInstance().getSoundV()/100.0f;
		hitSound = MediaPlayer.create(c, R.raw.hit);
		hitSound.setVolume(v, v);
		kickSound = MediaPlayer.create(c, R.raw.kick);
		kickSound.setVolume(v, v);
	}
	
	/**
	 * Does nothing when already standing. This makes the stand calls at the end of sequences
	 * harmless after something else has already returned the fighter to standing.
	 */
	public synchronized void stand(){
		if(state != STA_STAND){
			if(currentAction!=null){
				man.stopAction(currentAction);
			}
			man.setTexture(standTexture);
			state = STA_STAND;
		}
	}
	
	/**
	 * Going from STA_STAND switches to the looping run animation. While running, the step is
	 * applied only if the new x stays strictly between 0 and the screen width; otherwise the
	 * fighter stays put. In any other state, nothing moves.
	 */
	protected synchronized void move(int speed){
		if(getLife()<=0){return;}
		if(state == STA_STAND){
			state = STA_RUN;
			this.currentAction = run;
		    man.runAction(run);
		}
		if(state == STA_RUN
				&&man.getPositionRef().x+speed>0f
			    && speed + man.getPositionRef().x < ((Activity)c).getWindowManager().getDefaultDisplay().getWidth()
			    ){
		    man.setPosition(man.getPositionRef().x+speed, 
		    		c.getResources().getInteger(R.attr.Horizon));
		}
	}

	/**
	 * Allowed only from stand or run. The landing x is clamped to the screen; for example, x 50
	 * with speed -80 lands at 0. The arc, which ends in stand, and the looping jump animation run
	 * together, and stand stops the animation because it is currentAction.
	 */
	protected synchronized void jump(int speed){
		if(getLife()<=0){return;}
		if(state!=STA_STAND 
				&& state!=STA_RUN){
			return;
		}
		CCIntervalAction jumpAction;
        state = STA_JUMP;
        if(this.currentAction!=null)
		{
			man.stopAction(currentAction);
		}
        currentAction = jump;
        if(man.getPositionRef().x+speed<0f){
        	jumpAction = CCSequence.actions(
        			CCJumpTo.action_3(1, 
        					CGPoint.make(0f, c.getResources().getInteger(R.attr.Horizon)), 
        					c.getResources().getInteger(R.attr.JUMPHEIGHT), 1),
        					CCCallFunc.action(this, "stand"));
        }else if(speed + man.getPositionRef().x > ((Activity)c).getWindowManager().getDefaultDisplay().getWidth()){
        	jumpAction = CCSequence.actions(
        			CCJumpTo.action_3(1, 
        					CGPoint.make(((Activity)c).getWindowManager().getDefaultDisplay().getWidth(), 
        					c.getResources().getInteger(R.attr.Horizon)), 
        					c.getResources().getInteger(R.attr.JUMPHEIGHT), 1)
        					,CCCallFunc.action(this, "stand")
        					);
        }else{
        	jumpAction = CCSequence.actions(
        			CCJumpTo.action_3(1, 
        					CGPoint.make(man.getPositionRef().x+speed, 
        					c.getResources().getInteger(R.attr.Horizon)), 
        					c.getResources().getInteger(R.attr.JUMPHEIGHT), 1)
        					,CCCallFunc.action(this, "stand")
        					);
        }

        man.runAction(jumpAction);  //跳跃动作
        man.runAction(jump);  //跳跃速度快慢动画

	}
	
	/**
	 * All the attacks below share a pattern: nothing happens if life is gone or the opponent is
	 * itself mid-attack. Most of them start only from stand or run.
	 */
	protected synchronized void lowPunch(){
		if(getLife()<=0){return;}
		if(opp.state!=STA_HIT
				&& (state==STA_STAND 
				|| state==STA_RUN)){
			state = STA_HIT;
			hited = false;
			if(this.currentAction!=null)
			{
				man.stopAction(currentAction);
			}
			currentAction = lowPunch;
			Utils.playSound(kickSound);
			man.runAction(lowPunch);
		}
	}
	
	protected synchronized void shortJABKick(){
		if(getLife()<=0){return;}
		if(opp.state!=STA_HIT
				&& (state==STA_STAND 
				|| state==STA_RUN)){
			state = STA_HIT;
			hited = false;
			
			if(this.currentAction!=null)
			{
				man.stopAction(currentAction);
			}
			currentAction = shortJABKick;
			Utils.playSound(kickSound);
			man.runAction(shortJABKick);
		}
	}
	
	protected synchronized void backwardSweep(){
		if(getLife()<=0){return;}
		if(opp.state!=STA_HIT
				&& (state==STA_STAND 
				|| state==STA_RUN)){
			state = STA_HIT;
			hited = false;
			
			if(this.currentAction!=null)
			{
				man.stopAction(currentAction);
			}
			currentAction = backwardSweep;
			Utils.playSound(kickSound);
			man.runAction(backwardSweep);
		}
	}

	protected synchronized void forwardSweep(){
		if(getLife()<=0){return;}
		if(opp.state!=STA_HIT
				&& (state==STA_STAND 
				|| state==STA_RUN)){
			state = STA_HIT;
			hited = false;
			
			if(this.currentAction!=null)
			{
				man.stopAction(currentAction);
			}
			currentAction = forwardSweep;
			Utils.playSound(kickSound);
			man.runAction(forwardSweep);
		}
	}
	
	protected synchronized void highBackKick(){
		if(getLife()<=0){return;}
		if(opp.state!=STA_HIT
				&& (state==STA_STAND)){
			state = STA_HIT;
			hited = false;
			currentAction = highBackKick;
			Utils.playSound(kickSound);
			man.runAction(highBackKick);
		}
	}
	
	/**
	 * Uses the same clamped arc as jump but starts only from standing, with the looping kick in
	 * place of the jump animation. The arc's trailing stand is what ends the kick.
	 */
	protected synchronized void flyingKick(int speed){
		if(getLife()<=0){return;}
		CCIntervalAction jumpAction;
		if(opp.state!=STA_HIT
				&& (state==STA_STAND)){
			state = STA_HIT;
			hited = false;
			currentAction = flyingKick;
	        if(man.getPositionRef().x+speed<0f){
	        	jumpAction = CCSequence.actions(
	        			CCJumpTo.action_3(1, 
	        					CGPoint.make(0f, c.getResources().getInteger(R.attr.Horizon)), 
	        					c.getResources().getInteger(R.attr.JUMPHEIGHT), 1),
	        					CCCallFunc.action(this, "stand"));
	        }else if(speed + man.getPositionRef().x > ((Activity)c).getWindowManager().getDefaultDisplay().getWidth()){
	        	jumpAction = CCSequence.actions(
	        			CCJumpTo.action_3(1, 
	        					CGPoint.make(((Activity)c).getWindowManager().getDefaultDisplay().getWidth(), 
	        					c.getResources().getInteger(R.attr.Horizon)), 
	        					c.getResources().getInteger(R.attr.JUMPHEIGHT), 1)
	        					,CCCallFunc.action(this, "stand")
	        					);
	        }else{
	        	jumpAction = CCSequence.actions(
	        			CCJumpTo.action_3(1, 
	        					CGPoint.make(man.getPositionRef().x+speed, 
	        					c.getResources().getInteger(R.attr.Horizon)), 
	        					c.getResources().getInteger(R.attr.JUMPHEIGHT), 1)
	        					,CCCallFunc.action(this, "stand")
	        					);
	        }

	        man.runAction(jumpAction);
			
			Utils.playSound(kickSound);
			man.runAction(flyingKick);
		}
	}
	
	/**
	 * Turns a jump already in flight into a flying kick. Only the jump animation is stopped; the
	 * arc keeps running and its final stand ends the kick.
	 */
	protected synchronized void setFlyingKick(){
		if(getLife()<=0){return;}
		if(opp.state!=STA_HIT
				&& (state==STA_JUMP)){
			state = STA_HIT;
			hited = false;
			man.stopAction(currentAction);
			currentAction = flyingKick;
			Utils.playSound(kickSound);
			man.runAction(this.flyingKick);
		}
	}
	
	protected synchronized void midKick(){
		if(getLife()<=0){return;}
		if(opp.state!=STA_HIT
				&& (state==STA_STAND
				|| state==STA_RUN)){
			state = STA_HIT;
			hited = false;
			if(this.currentAction!=null)
			{
				man.stopAction(currentAction);
			}
			currentAction = midKick;
			Utils.playSound(kickSound);
			man.runAction(midKick);
		}
	}
	
	protected synchronized void highKick(){
		if(getLife()<=0){return;}
		if(opp.state!=STA_HIT
				&& (state==STA_STAND
				|| state==STA_RUN)){
			state = STA_HIT;
			hited = false;
			if(this.currentAction!=null)
			{
				man.stopAction(currentAction);
			}
			currentAction = highKick;
			Utils.playSound(kickSound);
			man.runAction(highKick);
		}
	}
	
	protected synchronized void highPunch(){
		if(getLife()<=0){return;}
		if(opp.state!=STA_HIT
				&& (state==STA_STAND
				|| state==STA_RUN)){
			state = STA_HIT;
			hited = false;
			if(this.currentAction!=null)
			{
				man.stopAction(currentAction);
			}
			currentAction = highPunch;
			Utils.playSound(kickSound);
			man.runAction(highPunch);
		}
	}
	
	protected synchronized void jAB(){
		if(getLife()<=0){return;}
		if(opp.state!=STA_HIT
				&& (state==STA_STAND
				|| state==STA_RUN)){
			state = STA_HIT;
			hited = false;
			if(this.currentAction!=null)
			{
				man.stopAction(currentAction);
			}
			currentAction = jAB;
			Utils.playSound(kickSound);
			man.runAction(jAB);
		}
	}
	
	/**
	 * The flag is checked before life. If the fighter is already in STA_HITTED, the flag stays set
	 * and the reaction plays again on a later call once stand has run.
	 */
	protected synchronized void beHitted(){
		if(!behitted){
			return;
		}
		if(getLife()<=0){return;}
		if(state!=STA_HITTED){
			behitted = false;
			int s = state;
			state = STA_HITTED;
			if(this.currentAction!=null)
			{
				man.stopAction(currentAction);
			}
			if(s==STA_JUMP){
				currentAction = fall;
			}else{
				currentAction = beHitted;
			}
			Utils.playSound(hitSound);
			man.runAction(currentAction);
		}
	}
	
	protected synchronized void sethitted(){
		behitted = true;
	}

	public CCSprite getSprite() {
		return man;
	}
	
	/**
	 * A negative x scale mirrors the sprite, so left true draws it flipped.
	 */
	public void changeSide(){
		left = !left;
		if(left){
		    man.setScaleX(-1f);
		}else{
		    man.setScaleX(1f);
		}
	}
	
	public void setSide(boolean isLeft){
		if(isLeft != left){
			changeSide();
		}
	}
	
	/**
	 * True while the feet are at or below Horizon, meaning the fighter is not in the air.
	 */
	public boolean noJump(){
		if(man.getPositionRef().y 
				> c.getResources().getInteger(R.attr.Horizon)){
			return false;
		}
		return true;
	}
	
	/**
	 * Called from this fighter's attack callbacks. Damage lands only while in STA_HIT, only if
	 * this attack has not landed yet, and only if the x distance is strictly below the move's
	 * range. For example, with range 60, a distance of 59.5 hits and a distance of 60 misses.
	 */
	public synchronized void hited(int rangeId, People opp) {
		if(state == STA_HIT && !hited){
			int range = c.getResources().getInteger(rangeId);
			if(Math.abs(man.getPositionRef().x - opp.man.getPositionRef().x)<range){
				hited = true;
				// Score goes up only when the target is the enemy held by GameLogical.
				if(opp == GameLogical.getInstance().getEnemy()){
					GameLogical.getInstance().addHitScore(1);
				}
				opp.lostLife(getPower(rangeId));
				opp.sethitted();
			}
		}
	}

	/**
	 * Maps a range resource id to its power resource. Any id outside the seven cases gives 0
	 * damage.
	 */
	private int getPower(int rangeId) {
		int power=0;
		switch(rangeId){
		case R.attr.JABRanage:
			power = c.getResources().getInteger(R.attr.JABPower);
			break;
		case R.attr.HighPunchRanage:
			power = c.getResources().getInteger(R.attr.HighPunchPower);
			break;
		case R.attr.HighKickRanage:
			power = c.getResources().getInteger(R.attr.HighKickPower);
			break;
		case R.attr.FlyingKickRanage:
			power = c.getResources().getInteger(R.attr.FlyingKickPower);
			break;
		case R.attr.LowPunchRanage:
			power = c.getResources().getInteger(R.attr.LowPunchPower);
			break;
		case R.attr.ShortJABKickRanage:
			power = c.getResources().getInteger(R.attr.ShortJABKickPower);
			break;
		case R.attr.BackwardSweepRanage:
			power = c.getResources().getInteger(R.attr.BackwardSweepPower);
			break;
		}
		return power;
	}

	public void execLogical(long logicalSp) {
		lastHit+=logicalSp;
	}

	/**
	 * Only applies while life is above zero. For example, life 5 hit for 10 becomes -5, and later
	 * hits change nothing.
	 */
	private void lostLife(int lifeLost){
		if(life>0){
			life -= lifeLost;
			GameLogical.getInstance().getPanel().lostLifeAnim(this);
		}
	}

	public void setOpp(People opp) {
		this.opp = opp;
	}

	public int getLife(){
		return life;
	}

	/**
	 * lastHit resets before the move's own checks run, so a refused move, or case 0, still uses up
	 * the wait.
	 */
	protected synchronized void hitAction(int actionid) {
		if(lastHit>ATTACK_SP){
			lastHit=0;
		}else{
			return;
		}
		switch(actionid){
		case 0:
			
			break;
		case 1:
			jAB();
			break;
		case 2:
			lowPunch();
			break;
		case 3:
			shortJABKick();
			break;
		case 4:
			backwardSweep();
			break;
		case 5:
			// Jumps JUMPDISTANCE toward the player's side.
			if(man.getPositionRef().x>GameLogical.getInstance().
					getPlayer().man.getPositionRef().x){
				flyingKick(-c.getResources().getInteger(R.attr.JUMPDISTANCE));
			}else{
				flyingKick(c.getResources().getInteger(R.attr.JUMPDISTANCE));
			}
			break;
		case 6:
			highKick();
			break;
		case 7:
			highPunch();
			break;
		case 8:
			setFlyingKick();
			break;
		}
	}
	
	/**
	 * STA_HITTED blocks the attacks, move, jump and beHitted from then on. The down frame shows at
	 * once; the hit and down frames then play at 0.8s each before the panel's gameOver is called.
	 */
	public synchronized void beKnockedDown(){
		man.stopAllActions();
		state = STA_HITTED;
		
		CCAnimation _knockedDown = new CCAnimation("knockedDown", 0.8f);
		_knockedDown.addFrame("p"+personId+"nht.png");
		CCSpriteFrame frame = _knockedDown.addFrame("p"+personId+"ndd.png");
		CCAction knockedDown = CCSequence.actions(CCAnimate.action(_knockedDown), 
				CCCallFunc.action(GameLogical.getInstance().getPanel(), "gameOver"));
		man.setDisplayFrame(frame);
		this.man.runAction(knockedDown);
	}

	/**
	 * Call only when this fighter is finished. Neither MediaPlayer can be used after release.
	 */
	public void releaseSound() {
		hitSound.release();
		kickSound.release();
	}
}
