package dradevo.applications.balootbaook;

import org.andengine.entity.sprite.Sprite;

import dradevo.applications.balootbaook.SceneManager.SceneType;

/**
 * The first scene: the splash image over the whole 800x480 camera, until the main scene replaces
 * it.
 */
public class SplashScene extends BaseScene
{
	private Sprite splash;

	@Override
	public void createScene()
	{
		splash = new Sprite(0, 0, resourcesManager.splash_region, vbom);
		splash.setSize(800, 480);
		attachChild(splash);
	}

	/**
	 * The back key does nothing on the splash.
	 */
	@Override
	public void onBackKeyPressed()
	{
	}

	@Override
	public SceneType getSceneType()
	{
		return SceneType.SCENE_SPLASH;
	}

	@Override
	public void disposeScene()
	{
		splash.detachSelf();
	}
}
