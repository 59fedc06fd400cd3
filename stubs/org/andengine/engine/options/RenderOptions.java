/* Stand-in for AndEngine, written from the calls of this app; nothing is drawn. */
package org.andengine.engine.options;

/** Nothing is rendered, so the options are not kept. */
public class RenderOptions {
	public RenderOptions setDithering(final boolean pDithering) {
		return this;
	}
}
