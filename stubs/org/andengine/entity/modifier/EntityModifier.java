/* Stand-in for AndEngine, written from the calls of this app; nothing is drawn. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/**
 * Changes an entity over time. One modifier may be registered on several entities, so its
 * progress is kept for each entity apart; onModifierFinished runs once for each when it ends.
 */
public abstract class EntityModifier {
	/** Advances the modifier on this entity; returns the seconds of pSecondsElapsed it used. */
	public float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		if (this.isFinished(pItem)) {
			return 0;
		}
		final float used = this.onAdvance(pSecondsElapsed, pItem);
		if (this.isFinished(pItem)) {
			this.onModifierFinished(pItem);
		}
		return used;
	}

	public abstract boolean isFinished(IEntity pItem);

	protected abstract float onAdvance(float pSecondsElapsed, IEntity pItem);

	protected void onModifierFinished(final IEntity pItem) {
	}
}
