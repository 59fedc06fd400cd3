/* Stand-in for AndEngine, written from the calls of this app; nothing is drawn. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

/** Runs its modifiers one after another; time left over by one goes on to the next. */
public class SequenceEntityModifier extends EntityModifier {
	private final EntityModifier[] mEntityModifiers;

	public SequenceEntityModifier(final EntityModifier... pEntityModifiers) {
		this.mEntityModifiers = pEntityModifiers;
	}

	@Override
	public boolean isFinished(final IEntity pItem) {
		return this.mEntityModifiers[this.mEntityModifiers.length - 1].isFinished(pItem);
	}

	@Override
	protected float onAdvance(final float pSecondsElapsed, final IEntity pItem) {
		float secondsLeft = pSecondsElapsed;
		for (final EntityModifier entityModifier : this.mEntityModifiers) {
			secondsLeft -= entityModifier.onUpdate(secondsLeft, pItem);
			if (!entityModifier.isFinished(pItem)) {
				break;
			}
		}
		return pSecondsElapsed - secondsLeft;
	}
}
