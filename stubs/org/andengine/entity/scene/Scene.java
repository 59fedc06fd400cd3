/* Stand-in for AndEngine, written from the calls of this app; nothing is drawn. */
package org.andengine.entity.scene;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

/** The root of a tree of entities, with the sprites that take its touches. */
public class Scene extends Entity {
	private final ArrayList<Sprite> mTouchAreas = new ArrayList<Sprite>();
	private boolean mTouchAreaBindingOnActionDownEnabled;
	private Sprite mBoundTouchArea;

	public Scene() {
		super(0, 0);
	}

	public void registerTouchArea(final Sprite pTouchArea) {
		this.mTouchAreas.add(pTouchArea);
	}

	/** When enabled, the area that took ACTION_DOWN also gets the rest of that touch. */
	public void setTouchAreaBindingOnActionDownEnabled(final boolean pEnabled) {
		this.mTouchAreaBindingOnActionDownEnabled = pEnabled;
	}

	/** Offers the touch to the touch areas that hold it, newest first, until one takes it. */
	public boolean onSceneTouchEvent(final TouchEvent pTouchEvent) {
		final float x = pTouchEvent.getX();
		final float y = pTouchEvent.getY();
		final Sprite bound = this.mBoundTouchArea;
		if (pTouchEvent.getAction() != TouchEvent.ACTION_DOWN && bound != null) {
			if (pTouchEvent.getAction() == TouchEvent.ACTION_UP) {
				this.mBoundTouchArea = null;
			}
			return bound.onAreaTouched(pTouchEvent, x - bound.getX(), y - bound.getY());
		}
		for (int i = this.mTouchAreas.size() - 1; i >= 0; i--) {
			final Sprite touchArea = this.mTouchAreas.get(i);
			if (touchArea.contains(x, y) && touchArea.onAreaTouched(pTouchEvent, x - touchArea.getX(), y - touchArea.getY())) {
				if (this.mTouchAreaBindingOnActionDownEnabled && pTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
					this.mBoundTouchArea = touchArea;
				}
				return true;
			}
		}
		return false;
	}
}
