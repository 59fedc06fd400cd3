/* Stand-in for AndEngine, written from the calls of this app; nothing is drawn. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** Alpha from 0 to 1. */
public class FadeInModifier extends DurationEntityModifier {
	public FadeInModifier(final float pDuration) {
		super(pDuration);
	}

	@Override
	protected void onSetValues(final IEntity pItem, final float pPercentageDone) {
		pItem.setAlpha(pPercentageDone);
	}
}
