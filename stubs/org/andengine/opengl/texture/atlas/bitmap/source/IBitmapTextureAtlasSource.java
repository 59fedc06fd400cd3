/* Stand-in for AndEngine, written from the calls of this app; nothing is drawn. */
package org.andengine.opengl.texture.atlas.bitmap.source;

/** An image that a buildable atlas packs. */
public interface IBitmapTextureAtlasSource {
	int getTextureWidth();

	int getTextureHeight();
}
