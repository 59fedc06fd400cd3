/* Stand-in for AndEngine, written from the calls of this app; nothing is drawn. */
package org.andengine.engine;

import org.andengine.engine.options.EngineOptions;

/** An engine that ticks at most the given number of times a second. */
public class LimitedFPSEngine extends Engine {
	private final long mTickMillis;

	public LimitedFPSEngine(final EngineOptions pEngineOptions, final int pFramesPerSecond) {
		super(pEngineOptions);
		this.mTickMillis = (long) Math.ceil(1000.0 / pFramesPerSecond);
	}

	@Override
	protected long getTickMillis() {
		return this.mTickMillis;
	}
}
