/* Stand-in for AndEngine, written from the calls of this app: it draws no sprites, only one light colour. */
package org.andengine.opengl.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.engine.Engine;
import org.andengine.ui.IGameInterface;

/**
 * A plain view in place of the GL surface: it shows one light colour where the scenes' art would be
 * drawn, so that the text laid over it reads, and hands its touches to the engine.
 */
public class RenderSurfaceView extends View {
	private Engine mEngine;

	public RenderSurfaceView(final Context pContext) {
		super(pContext);
		this.setBackgroundColor(0xFFF7F0E1);
	}

	public void setRenderer(final Engine pEngine, final IGameInterface pGameInterface) {
		this.mEngine = pEngine;
	}

	@Override
	public boolean onTouchEvent(final MotionEvent pMotionEvent) {
		return this.mEngine != null && this.mEngine.onTouch(this, pMotionEvent);
	}
}
