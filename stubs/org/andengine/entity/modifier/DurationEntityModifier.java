/* Stand-in for AndEngine, written from the calls of this app; nothing is drawn. */
package org.andengine.entity.modifier;

import java.util.HashMap;

import org.andengine.entity.IEntity;

/** A modifier that lasts a given time and sets its values linearly from start to end. */
public abstract class DurationEntityModifier extends EntityModifier {
	private final float mDuration;
	private final HashMap<IEntity, Float> mSecondsElapsed = new HashMap<IEntity, Float>();

	public DurationEntityModifier(final float pDuration) {
		this.mDuration = pDuration;
	}

	@Override
	public boolean isFinished(final IEntity pItem) {
		final Float secondsElapsed = this.mSecondsElapsed.get(pItem);
		return secondsElapsed != null && secondsElapsed >= this.mDuration;
	}

	@Override
	protected float onAdvance(final float pSecondsElapsed, final IEntity pItem) {
		final Float before = this.mSecondsElapsed.get(pItem);
		final float secondsElapsed = before == null ? 0 : before;
		final float used = Math.min(pSecondsElapsed, this.mDuration - secondsElapsed);
		this.mSecondsElapsed.put(pItem, secondsElapsed + used);
		this.onSetValues(pItem, Math.min(1, (secondsElapsed + used) / this.mDuration));
		return used;
	}

	/** Sets the entity's values at this fraction, 0 to 1, of the duration. */
	protected void onSetValues(final IEntity pItem, final float pPercentageDone) {
	}

	protected static float span(final float pFrom, final float pTo, final float pPercentageDone) {
		return pFrom + (pTo - pFrom) * pPercentageDone;
	}
}
