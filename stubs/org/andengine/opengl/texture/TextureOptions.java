/* Stand-in for AndEngine, written from the calls of this app; nothing is drawn. */
package org.andengine.opengl.texture;

/** How a texture would be filtered; kept only as a name, since nothing is drawn. */
public class TextureOptions {
	public static final TextureOptions BILINEAR = new TextureOptions();
	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions();

	private TextureOptions() {
	}
}
