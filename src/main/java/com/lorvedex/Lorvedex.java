/*
 * Keeps one background-music player behind a static instance: getBGSound creates it once at the
 * stored music volume, and releaseSound frees it and clears the field so the next getBGSound call
 * builds a new one.
 */
package com.lorvedex;

import android.app.Application;
import android.content.Context;
import android.media.MediaPlayer;

import com.fugu.Sound;

public class Lorvedex extends Application {
	
	private MediaPlayer bgsound;	// 背景音乐
	private static Lorvedex _instance = null;
	
	/**
	 * 创建时加载音乐
	 * @param con
	 * 		所在Activity的Context上下文
	 * @return
	 * 		创建好的背景音乐MediaPlayer
	 */
	public MediaPlayer getBGSound(Context con){
		if(bgsound == null){
			// The stored music volume is divided by 100, so 50 gives 0.5f, applied to both left
			// and right channels.
			float volume = Sound.getInstance().getMusicV() / 100.0f;
			bgsound = MediaPlayer.create(con.getApplicationContext(), R.raw.bg);
			bgsound.setVolume(volume, volume);
		}
		return bgsound;
	}
	
	
	public static Lorvedex getInstance(){
		if(_instance == null) _instance = new Lorvedex();
		return _instance;
	}
	
	/**
	 * 释放背景音乐
	 */
	public void releaseSound(){
		_instance.bgsound.release();
		_instance.bgsound=null;
	}
}
