// Stand-in for the cocos2d engine (draws nothing): the game's view, handing touches to the layers.
package org.cocos2d.opengl;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;

public class CCGLSurfaceView extends View {
	public CCGLSurfaceView(Context context) {
		super(context);
		CCDirector.sharedDirector().setContext(context);
	}

	/** Each event goes to every touch-enabled layer of the running scene. */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		CCScene scene = CCDirector.sharedDirector().getRunningScene();
		if (scene != null) {
			dispatch(scene, event);
		}
		return true;
	}

	private void dispatch(CCNode node, MotionEvent event) {
		for (CCNode child : node.getChildren()) {
			if (child instanceof CCLayer && ((CCLayer) child).isTouchEnabled()) {
				CCLayer layer = (CCLayer) child;
				switch (event.getActionMasked()) {
				case MotionEvent.ACTION_DOWN:
				case MotionEvent.ACTION_POINTER_DOWN:
					layer.ccTouchesBegan(event);
					break;
				case MotionEvent.ACTION_MOVE:
					layer.ccTouchesMoved(event);
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_POINTER_UP:
				case MotionEvent.ACTION_CANCEL:
					layer.ccTouchesEnded(event);
					break;
				}
			}
			dispatch(child, event);
		}
	}
}
