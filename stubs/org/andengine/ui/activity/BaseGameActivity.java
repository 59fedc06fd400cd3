/* Stand-in for AndEngine, written from the calls of this app; nothing is drawn. */
package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import org.andengine.engine.Engine;
import org.andengine.engine.options.EngineOptions;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.IGameInterface;

/**
 * Makes the engine and the content view, then runs the game's stages in turn, each when the one
 * before reports through its callback: resources, scene (handed to the engine), populate.
 */
public abstract class BaseGameActivity extends Activity implements IGameInterface {
	protected Engine mEngine;
	protected RenderSurfaceView mRenderSurfaceView;

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		this.mEngine = this.onCreateEngine(this.onCreateEngineOptions());
		this.onSetContentView();
		runStage(() -> this.onCreateResources(() -> runStage(() -> this.onCreateScene(pScene -> {
			this.mEngine.setScene(pScene);
			runStage(() -> this.onPopulateScene(pScene, () -> { }));
		}))));
	}

	/** A stage of the game's start, which may throw. */
	private interface Stage {
		void run() throws Exception;
	}

	private static void runStage(final Stage pStage) {
		try {
			pStage.run();
		} catch (final Exception e) {
			throw new RuntimeException(e);
		}
	}

	public Engine onCreateEngine(final EngineOptions pEngineOptions) {
		return new Engine(pEngineOptions);
	}

	protected void onSetContentView() {
		this.mRenderSurfaceView = new RenderSurfaceView(this);
		this.mRenderSurfaceView.setRenderer(this.mEngine, this);
		this.setContentView(this.mRenderSurfaceView);
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return this.mEngine.getVertexBufferObjectManager();
	}

	public TextureManager getTextureManager() {
		return this.mEngine.getTextureManager();
	}
}
