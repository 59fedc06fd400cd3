/*
 * Holds the shared engine, activity, vertex buffer manager and camera from the ResourcesManager
 * singleton, and defines the lifecycle that every scene implements. The constructor copies those
 * references first and then calls createScene, so subclasses can use them while building.
 */
package dradevo.applications.balootbaook;

import android.app.Activity;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class BaseScene extends Scene 
{
	//---------------------------------------------
	// VARIABLES
	//---------------------------------------------

	protected ResourcesManager resourcesManager;
	protected Engine engine;
	protected Activity activity;
	protected VertexBufferObjectManager vbom;
	protected Camera camera;


	//---------------------------------------------
	// CONSTRUCTOR
	//---------------------------------------------

	public BaseScene()
	{	
		this.resourcesManager = ResourcesManager.getInstance();
		this.engine = resourcesManager.engine;
		this.activity = resourcesManager.activity;
		this.vbom = resourcesManager.vbom;
		this.camera = resourcesManager.camera;
		// This runs before subclass field initializers, so any field a subclass initializes in its
		// declaration is reset after createScene.
		createScene();
	}

	//---------------------------------------------
	// ABSTRACTION
	//---------------------------------------------	

	public abstract void createScene();

	public abstract void onBackKeyPressed();

	public abstract SceneManager.SceneType getSceneType();

	public abstract void disposeScene();
}
