/* Stand-in for AndEngine, written from the calls of this app; nothing is drawn. */
package org.andengine.entity;

/** What the entity modifiers change on the entity that they are registered on. */
public interface IEntity {
	float getX();

	float getY();

	void setPosition(float pX, float pY);

	void setRotation(float pRotation);

	void setScale(float pScaleX, float pScaleY);

	void setAlpha(float pAlpha);
}
