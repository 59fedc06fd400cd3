/* Stand-in for AndEngine, written from the calls of this app; nothing is drawn. */
package org.andengine.entity.modifier;

/** Changes nothing; it only lasts its duration. */
public class DelayModifier extends DurationEntityModifier {
	public DelayModifier(final float pDuration) {
		super(pDuration);
	}
}
