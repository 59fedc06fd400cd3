/* Stand-in for AndEngine, written from the calls of this app; nothing is drawn. */
package org.andengine.engine.handler;

/** Something that is handed the seconds elapsed at each tick of the engine. */
public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);
}
