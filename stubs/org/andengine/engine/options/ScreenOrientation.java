/* Stand-in for AndEngine, written from the calls of this app; nothing is drawn. */
package org.andengine.engine.options;

public enum ScreenOrientation {
	LANDSCAPE_FIXED
}
