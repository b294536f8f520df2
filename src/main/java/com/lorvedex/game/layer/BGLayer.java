/*
 * Layer that shows one background image, loaded from the given path, with its bottom-left corner
 * at the layer origin.
 */
package com.lorvedex.game.layer;

import android.content.Context;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCSprite;

public class BGLayer extends CCLayer {
	private Context context;
	private CCSprite bg1;
	
	public BGLayer(Context context, String bgpath) {
		this.context = context;
		
		bg1 = CCSprite.sprite(bgpath);
		bg1.setAnchorPoint(0, 0);
		addChild(bg1);
	}
}
