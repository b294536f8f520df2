/*
 * Plays a frame-by-frame animation from a list of drawable ids, decoding each frame the first time
 * it is painted and caching it by id. A game loop calls execLogical to advance one frame per tick
 * and paint to draw the current frame. The repeat count and an optional AnimListener decide what
 * happens at the end of each pass.
 */
package com.lorvedex.ui.screen;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.fugu.AnimListener;
import com.fugu.Animation;

import java.util.HashMap;

public class ManAnimation implements Animation{
	private int[] imgId;
	private Bitmap[] anim;
	private int frame;
	private int width,height;
	private Context context;
	private int repeat;
	/**
	 * Keyed by the id as text, so ids repeated in the list share one decoded bitmap.
	 */
	private HashMap<String,Bitmap> images;
	private AnimListener listener;
	
	public ManAnimation(Context appContext,int[] id,int repeatCount){
		imgId=id;
		anim=new Bitmap[id.length];
		images=new HashMap<String,Bitmap>();
		context=appContext;
		repeat=repeatCount;
	}
	
	@Override
	public void release() {
		// Each cached bitmap is recycled once here. The frame slots point to the same objects, so
		// the isRecycled check below avoids a second recycle.
		Object[] bitmaps=images.values().toArray();
		for(int i=0;i<bitmaps.length;i++){
			((Bitmap)bitmaps[i]).recycle();
		}
		images.clear();
		for(int i=0;i<imgId.length;i++)
			if(anim[i]!=null){
				if(!anim[i].isRecycled())
					anim[i].recycle();
				anim[i]=null;
			}
	}

	@Override
	public void paint(Canvas canvas,int x, int y) {
		int i=frame;
		if(anim[i]==null||anim[i].isRecycled()){
			Bitmap temp=images.get(""+imgId[i]);
			if(temp==null){
				anim[i]=BitmapFactory.decodeResource(context.getResources(), imgId[i]);
				// Width and height come from the most recently decoded frame.
				width=anim[i].getWidth();
				height=anim[i].getHeight();
				images.put(""+imgId[i], anim[i]);
			}else
				anim[i]=temp;
		}
		canvas.drawBitmap(anim[i], x, y, null);
	}
	
	private boolean checkUsing(int i){
		return this.frame==i;
	}
	
	public void setAnimListener(AnimListener manAnimListener){
		listener=manAnimListener;
	}

	@Override
	public int getW() {
		if(width==0)
			width=BitmapFactory.decodeResource(context.getResources(), imgId[0]).getWidth();
		return width;
	}

	@Override
	public int getH() {
		if(height==0)
			height=BitmapFactory.decodeResource(context.getResources(), imgId[0]).getHeight();
		return height;
	}

	@Override
	public void execLogical() {
		frame++;
		// Example with three frames and repeatCount 1: ticks give 1, 2, then wrap to 0 with
		// onAnimationRepeat; then 1, 2, then onAnimationEnd and 0. With repeat at 0 it keeps
		// looping and reports the end after every later pass.
		if(frame>=imgId.length){
			if(repeat==0){
				if(listener!=null)
					listener.onAnimationEnd(this);
				frame=0;
			}else{
				repeat--;
				frame%=imgId.length;
				if(listener!=null)
					listener.onAnimationRepeat(this);
			}
		}
	}

	@Override
	public void reset() {
		frame=0;
	}

	@Override
	public int getFrame() {
		return frame;
	}
}
