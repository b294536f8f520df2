/*
 * Adds the player and enemy sprites at z-order 1. GameLogical.getInitInstance must run first, or
 * else getInstance returns null.
 */
package com.lorvedex.game.layer;

import android.content.Context;

import com.lorvedex.game.logical.GameLogical;

import org.cocos2d.layers.CCLayer;

public class UnitLayer extends CCLayer {

	public UnitLayer(Context context) {
		addChild(GameLogical.getInstance().getPlayer().getSprite(),1);
		addChild(GameLogical.getInstance().getEnemy().getSprite(),1);
	}
}
