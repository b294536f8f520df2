/*
 * Shows a two-page instruction sequence, fading in one picture at a time, and then returns to the
 * main menu. onResume starts the first picture while no touch has been counted. Each touch-down
 * that arrives after the current fade has ended advances a counter: the first shows the second
 * picture and the second leaves for MainMenu. The shared background music from Lorvedex is started
 * if silent, paused in onPause and restarted in onResume.
 */
package com.lorvedex.ui.screen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.lorvedex.R;
import com.lorvedex.Lorvedex;

public class Instruction extends Activity {
	private View firstImage,secondImage;
	/**
	 * Counts accepted touches: 0 shows the first picture, 1 the second, and 2 leaves the screen.
	 */
	private int playing;
	private boolean lock;
	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.instruction);
        firstImage=findViewById(R.id.imageView1);
        secondImage=findViewById(R.id.imageView3);
        if(!Lorvedex.getInstance().getBGSound(this).isPlaying()){
    		Lorvedex.getInstance().getBGSound(this).setLooping(true);
    		Lorvedex.getInstance().getBGSound(this).start();
    	}
	}
	
	@Override
	public void onDestroy(){
		super.onDestroy();
	}
	
	private void startAnimation(View v){
		// Stays true until the fade ends, so onTouchEvent ignores taps during the fade and a fast
		// double tap cannot skip the second picture.
		lock=true;
		if(v!=firstImage)
			firstImage.setVisibility(View.GONE);
		if(v!=secondImage)
			secondImage.setVisibility(View.GONE);
		v.setVisibility(View.VISIBLE);
		Animation anim=AnimationUtils.loadAnimation(this, R.anim.fade);
		anim.setAnimationListener(new Animation.AnimationListener(){

			@Override
			public void onAnimationEnd(Animation animation) {
				lock=false;
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationStart(Animation animation) {
			}
			
		});
		v.startAnimation(anim);
	}
	
	@Override
	public void onPause(){
        super.onPause();
        Lorvedex.getInstance().getBGSound(this).pause();
	}
	
	@Override
	public void onResume(){
        super.onResume();
        Lorvedex.getInstance().getBGSound(this).start();
        // This runs only before the first accepted touch; a resume after that leaves the current
        // picture as it is.
        if(playing==0){
    		startAnimation(firstImage);
        }
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event){
		if(event.getAction()==MotionEvent.ACTION_DOWN&&!lock){
			playing++;
			switch(playing){
			case 1:
				startAnimation(secondImage);
				break;
			case 2:
				onKeyDown(KeyEvent.KEYCODE_BACK,new KeyEvent(KeyEvent.ACTION_DOWN,KeyEvent.KEYCODE_BACK));
			}
		}
		return super.onTouchEvent(event);
	}
	
	@Override
	public boolean onKeyDown(int keyCode,KeyEvent event){
    	if(keyCode==KeyEvent.KEYCODE_BACK){
        	Intent in = new Intent(this,MainMenu.class);
            startActivity(in);
            finish();
            return true;
    	}
    	return super.onKeyDown(keyCode,event);
    }
}
