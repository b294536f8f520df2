// Stand-in for the cocos2d engine (draws nothing): images by asset name, with their sizes.
package org.cocos2d.nodes;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.cocos2d.opengl.CCTexture2D;

public class CCTextureCache {
	private static CCTextureCache shared;
	private final Map<String, CCTexture2D> textures = new ConcurrentHashMap<String, CCTexture2D>();

	public static synchronized CCTextureCache sharedTextureCache() {
		if (shared == null) {
			shared = new CCTextureCache();
		}
		return shared;
	}

	public static synchronized void purgeSharedTextureCache() {
		shared = null;
	}

	/** Reads the size from the PNG's header (width and height follow the 16 bytes before them). */
	public CCTexture2D addImage(String path) {
		CCTexture2D texture = textures.get(path);
		if (texture == null) {
			try (DataInputStream in = new DataInputStream(
					CCDirector.sharedDirector().getContext().getAssets().open(path))) {
				in.skipBytes(16);
				texture = new CCTexture2D(path, in.readInt(), in.readInt());
			} catch (IOException e) {
				throw new IllegalArgumentException("no image " + path, e);
			}
			textures.put(path, texture);
		}
		return texture;
	}

	public void removeAllTextures() {
		textures.clear();
	}
}
