package dradevo.applications.balootbaook;

import org.andengine.engine.Engine;

/**
 * Creates each screen's scene after loading the resources it needs, hands it to the engine that
 * ResourcesManager holds and keeps it as the current scene, which receives the back key.
 */
public class SceneManager
{
	//---------------------------------------------
	// VARIABLES
	//---------------------------------------------

	private static final SceneManager INSTANCE = new SceneManager();

	private BaseScene currentScene;

	public enum SceneType
	{
		SCENE_SPLASH,
		SCENE_MAIN,
		SCENE_MENU,
		SCENE_ABOUT,
		SCENE_INSIDE,
		SCENE_INTRO,
		SCENE_CARD,
		SCENE_TAWZEE3,
		SCENE_HOWTOPLAY,
		SCENE_HOKM,
		SCENE_BUY,
		SCENE_CALC,
		SCENE_HINT,
		SCENE_END,
	}

	//---------------------------------------------
	// CLASS LOGIC
	//---------------------------------------------

	private void setScene(BaseScene scene)
	{
		Engine engine = ResourcesManager.getInstance().engine;
		engine.setScene(scene);
		currentScene = scene;
	}

	public void createSplashScene()
	{
		ResourcesManager.getInstance().loadSplashResources();
		setScene(new SplashScene());
	}

	/**
	 * Replaces the splash, which is then unloaded.
	 */
	public void createMainScene()
	{
		BaseScene splashScene = currentScene;
		ResourcesManager.getInstance().loadMainResources();
		setScene(new MainScene());
		splashScene.disposeScene();
		ResourcesManager.getInstance().unloadSplashScreen();
	}

	/**
	 * The card regions are shared and each screen's load replaces them, so the main resources are
	 * loaded again.
	 */
	public void reCreateMainScene()
	{
		ResourcesManager.getInstance().loadMainResources();
		setScene(new MainScene());
	}

	public void createMenuScene()
	{
		ResourcesManager.getInstance().loadMenuResources();
		setScene(new MenuScene());
	}

	public void createAboutScene()
	{
		ResourcesManager.getInstance().loadAboutResources();
		setScene(new AboutScene());
	}

	public void createInsideScene()
	{
		ResourcesManager.getInstance().loadInsideResources();
		setScene(new InsideScene());
	}

	public void createCardContentScene()
	{
		setScene(new CardContentsScene());
	}

	public void createIntroScene()
	{
		setScene(new IntroScene());
	}

	public void createTawzee3Scene()
	{
		setScene(new Tawzee3Scene());
	}

	public void createHowToPlayScene()
	{
		setScene(new HowToPlayScene());
	}

	public void createHokmScene()
	{
		setScene(new HokmScene());
	}

	public void createBuyScene()
	{
		setScene(new BuyScene());
	}

	public void createCalcScene()
	{
		setScene(new CalcScene());
	}

	public void createHintScene()
	{
		setScene(new HintScene());
	}

	public void createEndScene()
	{
		setScene(new EndScene());
	}

	//---------------------------------------------
	// GETTERS AND SETTERS
	//---------------------------------------------

	public static SceneManager getInstance()
	{
		return INSTANCE;
	}

	public BaseScene getCurrentScene()
	{
		return currentScene;
	}
}
