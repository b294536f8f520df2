/*
 * Shows a splash layout that any touch-down or Back leaves for MainMenu, finishing itself. It
 * starts the shared looping background music only if it is silent, pauses it in onPause and
 * resumes it in onResume.
 */
package com.lorvedex.ui.screen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.lorvedex.R;
import com.lorvedex.Lorvedex;

public class Intro extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.intro);
        // The check keeps a track that is already playing from an earlier screen from being set up
        // and started again.
        if(!Lorvedex.getInstance().getBGSound(this).isPlaying()){
        	Lorvedex.getInstance().getBGSound(this).setLooping(true);
        	Lorvedex.getInstance().getBGSound(this).start();
        }
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event){
		if(event.getAction()==MotionEvent.ACTION_DOWN){
			// Routes the touch through the Back handling so both inputs leave the screen the same
			// way; returning true consumes the touch.
			onKeyDown(KeyEvent.KEYCODE_BACK,new KeyEvent(KeyEvent.ACTION_DOWN,KeyEvent.KEYCODE_BACK));
			return true;
		}
		return super.onTouchEvent(event);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if(keyCode == KeyEvent.KEYCODE_BACK){
            Intent in = new Intent(this,MainMenu.class);
            startActivity(in);
            finish();
            return true;
		}
		return super.onKeyDown(keyCode, event);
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
	}
	
	@Override
	public void onDestroy(){
        super.onDestroy();
        // Stops the shared background sound and releases it when this screen is destroyed, unless
        // the next screen has taken it over and plays it.
        if(!Lorvedex.getInstance().getBGSound(this).isPlaying()){
        	Lorvedex.getInstance().getBGSound(this).stop();
        	Lorvedex.getInstance().releaseSound();
        }
	}
	
}
