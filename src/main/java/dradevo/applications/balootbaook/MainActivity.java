/*
 * Runs an AndEngine game activity: it sets a fixed landscape engine capped at 60 frames per
 * second, prepares the ResourcesManager singleton, shows a splash scene, and one second later asks
 * SceneManager to build the main scene. AndEngine calls onCreateEngineOptions and onCreateEngine
 * before onSetContentView, so mEngine and camera already exist when the overlay is built.
 * onSetContentView stacks Android views over the engine surface in one FrameLayout: a two-column
 * grid of nine Arabic topic titles, a scroll view, a swipe bar with an animated hand and circle,
 * social icons and a page-number badge. It hides all of them at the end. The page images and data
 * text views are public fields that are created here but not attached to any parent in this
 * method.
 */
package dradevo.applications.balootbaook;

import android.graphics.Color;
import android.graphics.Typeface;
import android.opengl.GLSurfaceView;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import org.andengine.engine.Engine;
import org.andengine.engine.LimitedFPSEngine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.IGameInterface;
import org.andengine.ui.activity.BaseGameActivity;

public class MainActivity extends  BaseGameActivity  {
	/**
	 * Fixed 800 by 480 world view, shared with ResourcesManager; its size does not follow the
	 * display.
	 */
	private Camera camera;

	/**
	 * Holds the singleton returned after prepareManager has run; it is null until
	 * onCreateResources.
	 */
	private ResourcesManager resourcesManager;
	/**
	 * Display size times the density factor; these two values are used only as the aspect ratio
	 * for RatioResolutionPolicy, not as the camera size.
	 */
	int CAMERA_HEIGHT;
	int CAMERA_WIDTH;
	
	
	public ImageView facebook,twitter,card_im,tawzee3_im;
	public ImageView method_im1,method_im2,card_contents_im;
	public ImageView buy1_im,buy2_im,buy3_im,buy4_im,buy5_im,hint1_im,hint2_im;
	public ImageView hokm1_im,hokm2_im;
	/**
	 * Root content view; children are drawn in the order they are added, so each later view sits
	 * on top of the earlier ones.
	 */
	public FrameLayout frameLayout;
	public FrameLayout.LayoutParams frameLayoutLayoutParams;
	/**
	 * holder is the tinted swipe bar; empty and empty2 are boxes the same size as the scroll view,
	 * and only empty2 gets children here: the circle and the hand.
	 */
	LinearLayout holder,empty,empty2;
	/**
	 * Set in onSetContentView; every scaled margin and size there is computed from this display's
	 * width and height.
	 */
	Display display ;
	public ImageView buy_t1,buy_t2,buy_t3,buy_t4,buy_t5;
	public ImageView hokm_t1,hokm_t2,hokm_t3;
	public ImageView method_t1,method_t2;
	public ImageView calc_t1,calc_t2,calc_t3;	
	public TextView data3,data4,data5;
	public TextView title,data,data2;
	public GridView gridView;
	public ScrollView scrollView;
	public LinearLayout base;
	public TextView swipe,number;
	/**
	 * ok shares the swipe bar with the swipe text and starts GONE; hand and circle are the
	 * tutorial pointer images.
	 */
	public ImageView ok,hand,circle;
	/**
	 * Four one-second horizontal slides that repeat forever; only the first two are started in
	 * onSetContentView.
	 */
	public TranslateAnimation animation,animation2,animation3,animation4;
	public GridViewAdapter adapter;
	/**
	 * Nine topic titles, shown in the grid in array order through adapter.
	 */
	public String[] texts;
	public ImageView tawzee3_t1,tawzee3_t2;
	public ImageView calc1_im,calc2_im,calc3_im;
	 
	/**
	 * Second GL surface with a renderer that only clears the screen; it is created in
	 * onSetContentView and paused and resumed with the activity.
	 */
	GLSurfaceView  mGLView;
	@Override
	public EngineOptions onCreateEngineOptions() {
		// Local variable that shadows the display field; the field is assigned later, in
		// onSetContentView.
		Display display = getWindow().getWindowManager().getDefaultDisplay();
		DisplayMetrics outMetrics  = new DisplayMetrics ();
		display.getMetrics(outMetrics);
		// Integer division makes this a whole-number density factor: 480 dpi gives 3, 320 gives 2,
		// and 240 gives 1. Width and height are scaled by the same factor, so the aspect ratio
		// given to RatioResolutionPolicy stays that of the display. On a 1280x720 screen at 480
		// dpi this is 3840x2160, still 16:9. Below 160 dpi the factor is kept at 1, not 0.
		int densityFactor = Math.max(1, outMetrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT);
		CAMERA_WIDTH = display.getWidth() * densityFactor;
		CAMERA_HEIGHT = display.getHeight() * densityFactor;
		// Scene coordinates are always 0..800 by 0..480, whatever the screen; the policy below
		// sets the shape of the surface this camera is drawn into.
		camera = new Camera(0, 0, 800, 480);
		// true asks for full screen; the orientation stays landscape even if the device rotates.
		EngineOptions engineOptions = new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), camera);
		engineOptions.getRenderOptions().setDithering(true);
		return engineOptions;
	}
	@Override
	public void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback) throws Exception {
	    // Must run before getInstance is used anywhere, because the manager needs the engine,
	    // activity, camera and vertex buffer manager it is given here.
	    ResourcesManager.prepareManager(mEngine, this, camera, getVertexBufferObjectManager());
		resourcesManager = ResourcesManager.getInstance();
		
		// Tells AndEngine that resources are ready, which lets it go on to onCreateScene.
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}
	@Override
	public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback) throws Exception {
		SceneManager.getInstance().createSplashScene();
		 // The scene passed here becomes the first scene the engine shows.
		 pOnCreateSceneCallback.onCreateSceneFinished(new SplashScene());
	}
	@Override
	public void onPopulateScene(Scene pScene, OnPopulateSceneCallback pOnPopulateSceneCallback) throws Exception {
		 // One-shot timer: after one second of engine time it first unregisters itself, so
		 // createMainScene runs only once, on the engine's update thread.
		 mEngine.registerUpdateHandler(new TimerHandler(1f, new ITimerCallback() {
	           public void onTimePassed(final TimerHandler pTimerHandler) {
	                           mEngine.unregisterUpdateHandler(pTimerHandler);
	                           SceneManager.getInstance().createMainScene();
	                  }
		    }));
		 // Reported finished at once; the switch to the main scene happens later, from the timer.
		 pOnPopulateSceneCallback.onPopulateSceneFinished();
	}
	
	/**
	 * Minimal renderer: the viewport follows the surface size and each frame clears the color and
	 * depth buffers; nothing is set up on creation.
	 */
	class ClearRenderer implements GLSurfaceView.Renderer  {
		
        @Override public void onSurfaceChanged(GL10 gl, int w, int h) {
            gl.glViewport(0, 0, w, h);
        }
        @Override public void onDrawFrame(GL10 gl) {
            gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
        }
        @Override public void onSurfaceCreated(GL10 gl, EGLConfig config) { }
		} 
	 @Override
     public Engine onCreateEngine(final EngineOptions pEngineOptions) {
             // Limits engine updates to 60 per second, whatever the device's refresh rate.
             return new LimitedFPSEngine(pEngineOptions, 60);
     }
	 
	 @Override
	protected void onSetContentView() {		
		// The super call builds AndEngine's default surface and content; the lines below then
		// replace mRenderSurfaceView with a new one bound to mEngine and set frameLayout as the
		// content.
		super.onSetContentView();
			display = getWindowManager().getDefaultDisplay();
		 frameLayoutLayoutParams = new FrameLayout.LayoutParams(display.getWidth(),ViewGroup.LayoutParams.MATCH_PARENT);
		 frameLayout=new FrameLayout(this);
		 mGLView=new GLSurfaceView (this);
		 mGLView.setRenderer( new ClearRenderer() );
		 // Sizes and margins are written against a 1280 by 720 design and scaled by the real
		 // display; on 1280x720 this grid is 960 wide and 800*720/960 = 600 tall. The multiply
		 // comes before the integer divide, so small factors do not truncate to zero.
		 FrameLayout.LayoutParams gridViewParam=new FrameLayout.LayoutParams(display.getWidth()*3/4, display.getHeight()*800/960
		 ,Gravity.CENTER);
		 // On a 1920x1080 display the left margin is 1920*200/1280 = 300 and the top is
		 // 1080*120/720 = 180.
		 gridViewParam.setMargins(display.getWidth()*200/1280,display.getHeight()*120/720/*top*/,display.getWidth()*180/1280/*right*/,display.getHeight()*140/720);//left,top,right,Bottom
		 gridView=new GridView(this);
		 gridView .setLayoutParams(gridViewParam);
		 gridView.setHorizontalSpacing(1);
		 // A negative vertical spacing makes each row overlap the one above it by 40 pixels.
		 gridView.setVerticalSpacing(-40);
		 gridView.setNumColumns(2);
		
		 texts =  new String[]{"مكونات الورقة","المقدمة","طريقة التوزيع",
				"طريقة اللعب","حكم أم صن؟","طريقة الشراء",
				"طريقة الحساب","المشاريع","الخاتمة"};
		 adapter=new GridViewAdapter(this,texts);
		 gridView.setAdapter(adapter);
		 // Colors are read once from resources and reused for the title, body text, badge and
		 // swipe bar.
		 int orange=getApplicationContext().getResources().getColor(R.color.orange);
		 int brown=getApplicationContext().getResources().getColor(R.color.text_brown);
		 int blue=getApplicationContext().getResources().getColor(R.color.blue);

		 mRenderSurfaceView=new RenderSurfaceView(this);
		 mRenderSurfaceView.setPadding(0, 0, 0, 0);
		 mRenderSurfaceView.setRenderer(mEngine,this);
		 FrameLayout.LayoutParams surfaceViewLayoutParams =new FrameLayout.LayoutParams(android.widget.FrameLayout.LayoutParams.MATCH_PARENT,android.widget.FrameLayout.LayoutParams.MATCH_PARENT);
		 surfaceViewLayoutParams.setMargins(0, 0, 0, 0);//left ,top ,right ,bottom 
		 // Added first, so the engine surface lies under every other view in frameLayout.
		 frameLayout.addView(mRenderSurfaceView,surfaceViewLayoutParams);
		 frameLayout.addView(gridView,gridViewParam);
		 
		 scrollView=new ScrollView(this);
		 // The height is scaled by 1280, not 720, so on a 720-pixel-tall display it is
		 // 790*720/1280 = 444.
		 FrameLayout.LayoutParams scrollViewParam=new FrameLayout.LayoutParams(display.getWidth()*3/4, display.getHeight()*790/1280);
		 scrollViewParam.setMargins(display.getWidth()*150/1280,display.getHeight()*110/720/*top*/,display.getWidth()*120/1280
				 /*right*/,display.getHeight()*140/720/*bottom*/);//left,top,right,Bottom
		 scrollView.setLayoutParams(scrollViewParam);
		 scrollView.setPadding(0, 10, 0, 0);//left ,top ,right ,bottom 
		 scrollView.fullScroll(View.FOCUS_DOWN);
		 frameLayout.addView(scrollView,scrollViewParam);
		 
		 // Vertical column with 10-pixel margins; it is not attached to any parent in this method.
		 base=new LinearLayout(this);
		 base.setOrientation(LinearLayout.VERTICAL);
		 FrameLayout.LayoutParams base_lp1=new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				 ViewGroup.LayoutParams.WRAP_CONTENT);
		 base_lp1.setMargins(10, 10, 10, 10);
		 base.setLayoutParams(base_lp1);
		 
		 // One params object is shared by every page image below, so changing it changes the
		 // layout of all of them: full width, natural height, 10 pixels at each side.
		 LinearLayout.LayoutParams imgParam=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 
				 ViewGroup.LayoutParams.WRAP_CONTENT);
		 imgParam.setMargins(10, 0, 10, 0);//left,top,right,Bottom
		 
		 LinearLayout.LayoutParams handParam=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 
				 ViewGroup.LayoutParams.WRAP_CONTENT);
		 // The hand's top margin, 110*720/720 = 110 on a 720-pixel-tall display, drops it below
		 // the circle's 80.
		 handParam.setMargins(display.getWidth()*5/1280/*left*/,display.getHeight()*110/720/*top*/,display.getWidth()*120/1280
					 /*right*/,display.getHeight()*30/720/*bottom*/);//left,top,right,Bottom
		 
		 hand=new ImageView(this);
		 hand.setBackgroundResource(R.drawable.tut_hand);
		 hand.setAdjustViewBounds(true);
		 hand.setPadding(20, 20, 20, 20);
		 hand.setLayoutParams(handParam);
		 
		 LinearLayout.LayoutParams circleParam=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 
				 ViewGroup.LayoutParams.WRAP_CONTENT);
		 circleParam.setMargins(display.getWidth()*350/1280/*left*/,display.getHeight()*80/720/*top*/,display.getWidth()*20/1280
					 /*right*/,display.getHeight()*140/720/*bottom*/);//left,top,right,Bottom
				 
				 
		 circle=new ImageView(this);
		 circle.setBackgroundResource(R.drawable.tut_circle);
		 circle.setAdjustViewBounds(true);
		 circle.setPadding(20, 20, 20, 20);
		 circle .setLayoutParams(circleParam);
		 // getX returns 0 before layout, so these deltas are fixed: animation slides from 0 to
		 // -400 pixels, animation2 from 0 to -200, animation3 from 0 to 400 and animation4 from
		 // 300 to 400.
		 animation=new TranslateAnimation(hand.getX(),circle.getX()-400,0,0);
		 animation.setDuration(1000);
		 // Without fill-after, each view jumps back to its start when a cycle ends, and the
		 // infinite repeat plays the slide again every second.
		 animation.setFillAfter(false);
		 animation.setRepeatCount(Animation.INFINITE);
		 
		 animation2=new TranslateAnimation(circle.getX(),circle.getX()-200,0,0);
		 animation2.setDuration(1000);
		 animation2.setFillAfter(false);
		 animation2.setRepeatCount(Animation.INFINITE);
		 
		 animation3=new TranslateAnimation(circle.getX(),circle.getX()+400,0,0);
		 animation3.setDuration(1000);
		 animation3.setFillAfter(false);
		 animation3.setRepeatCount(Animation.INFINITE);
		 
		 animation4=new TranslateAnimation(circle.getX()+300,circle.getX()+400,0,0);
		 animation4.setDuration(1000);
		 animation4.setFillAfter(false);
		 animation4.setRepeatCount(Animation.INFINITE);
	
		 // Both animations are started before the views are attached, so they run once empty2 is
		 // laid out and shown.
		 hand.startAnimation(animation);
		 circle.startAnimation(animation2);
		 
		 // Given the same size and margins as the scroll view but no children here.
		 empty=new LinearLayout(this);
		 android.widget.FrameLayout.LayoutParams emptyViewParam=new android.widget.FrameLayout.LayoutParams(display.getWidth()*3/4, display.getHeight()*790/1280);
		 emptyViewParam.setMargins(display.getWidth()*150/1280,display.getHeight()*110/720/*top*/,display.getWidth()*120/1280
				 /*right*/,display.getHeight()*140/720/*bottom*/);//left,top,right,Bottom
		 empty.setLayoutParams(emptyViewParam);
		 empty.setOrientation(LinearLayout.HORIZONTAL);
		 frameLayout.addView(empty,emptyViewParam);
		 
		 empty2=new LinearLayout(this);
		 android.widget.FrameLayout.LayoutParams emptyViewParam2=new android.widget.FrameLayout.LayoutParams(display.getWidth()*3/4, display.getHeight()*790/1280);
		 emptyViewParam2.setMargins(display.getWidth()*150/1280,display.getHeight()*110/720/*top*/,display.getWidth()*120/1280
				 /*right*/,display.getHeight()*140/720);//left,top,right,Bottom
		 // addView below takes emptyViewParam2, which replaces these params; both objects carry
		 // the same size and margins.
		 empty2.setLayoutParams(emptyViewParam);
		 empty2.setOrientation(LinearLayout.HORIZONTAL);
		 // Added before the hand, so in this horizontal row the circle sits to the hand's left.
		 empty2.addView(circle);
		 empty2.addView(hand);
		 frameLayout.addView(empty2,emptyViewParam2);
		 
		 
		 // The five body text views share one typeface loaded from assets; being disabled, not
		 // clickable and not focusable in touch mode, they only display text and take no touch.
		 data=new TextView(this);
		 Typeface textTypeface=Typeface.createFromAsset(getAssets(),"fonts/Hacen Liner Screen_0.ttf");
		 data.setTypeface(textTypeface);
		 data.setTextColor(brown);
		 data.setTextSize(18);
		 // The right and bottom padding keep the text off the right edge and space the blocks
		 // apart vertically.
		 data.setPadding(0, 0, 25, 20);
		 data.setEnabled(false);
		 data.setClickable(false);
		 data.setFocusableInTouchMode(false);
		 data.setActivated(false);
		 
		 data2=new TextView(this);
		 data2.setTypeface(textTypeface);
		 data2.setTextColor(brown);
		 data2.setTextSize(18);
		 data2.setPadding(0, 0, 25, 20);
		 data2.setEnabled(false);
		 data2.setClickable(false);
		 data2.setFocusableInTouchMode(false);
		 data2.setActivated(false);
		 
		 data3=new TextView(this);
		 data3.setTypeface(textTypeface);
		 data3.setTextColor(brown);
		 data3.setTextSize(18);
		 data3.setPadding(0, 0, 25, 20);
		 data3.setEnabled(false);
		 data3.setClickable(false);
		 data3.setFocusableInTouchMode(false);
		 data3.setActivated(false);
		 
		 data4=new TextView(this);
		 data4.setTypeface(textTypeface);
		 data4.setTextColor(brown);
		 data4.setTextSize(18);
		 data4.setPadding(0, 0, 25, 20);
		 data4.setEnabled(false);
		 data4.setClickable(false);
		 data4.setFocusableInTouchMode(false);
		 data4.setActivated(false);
		 
		 data5=new TextView(this);
		 data5.setTypeface(textTypeface);
		 data5.setTextColor(brown);
		 data5.setTextSize(18);
		 data5.setPadding(0, 0, 25, 20);
		 data5.setEnabled(false);
		 data5.setClickable(false);
		 data5.setFocusableInTouchMode(false);
		 data5.setActivated(false);
		 
		 /**********************
		 * Images      	******
		 **********************/
		 card_contents_im=new ImageView(this);
		 card_contents_im.setBackgroundResource(R.drawable.contents);
		 card_contents_im.setAdjustViewBounds(true);
		 card_contents_im.setLayoutParams(imgParam);	 
		 
		 card_im=new ImageView(this);
		 card_im.setBackgroundResource(R.drawable.img_1);
		 card_im.setAdjustViewBounds(true);
		 card_im .setLayoutParams(imgParam);	

		 
		 method_im1=new ImageView(this);
		 method_im1.setBackgroundResource(R.drawable.img_2);
		 method_im1.setAdjustViewBounds(true);
		 method_im1 .setLayoutParams(imgParam);	
		 
		 method_im2=new ImageView(this);
		 method_im2.setBackgroundResource(R.drawable.img_3);
		 method_im2.setAdjustViewBounds(true);
		 method_im2.setLayoutParams(imgParam);	

		 method_t1=new ImageView(this);
		 method_t1.setBackgroundResource(R.drawable.method1);
		 method_t1.setAdjustViewBounds(true);
		 method_t1.setLayoutParams(imgParam);
		 
		 method_t2=new ImageView(this);
		 method_t2.setBackgroundResource(R.drawable.method2);
		 method_t2.setAdjustViewBounds(true);
		 method_t2.setLayoutParams(imgParam);

		 
		 tawzee3_im=new ImageView(this);
		 tawzee3_im.setBackgroundResource(R.drawable.img_4);
		 tawzee3_im.setAdjustViewBounds(true);
		 tawzee3_im.setLayoutParams(imgParam);	

		 tawzee3_t1=new ImageView(this);
		 tawzee3_t1.setBackgroundResource(R.drawable.twzee3_1);
		 tawzee3_t1.setAdjustViewBounds(true);
		 tawzee3_t1.setLayoutParams(imgParam);
		 
		 tawzee3_t2=new ImageView(this);
		 tawzee3_t2.setBackgroundResource(R.drawable.twzee3_2);
		 tawzee3_t2.setAdjustViewBounds(true);
		 tawzee3_t2.setLayoutParams(imgParam);
		
		 buy1_im=new ImageView(this);
		 buy1_im.setBackgroundResource(R.drawable.img_5);
		 buy1_im.setAdjustViewBounds(true);
		 buy1_im.setLayoutParams(imgParam);	
		 
		 buy2_im=new ImageView(this);
		 buy2_im.setBackgroundResource(R.drawable.img_6);
		 buy2_im.setAdjustViewBounds(true);
		 buy2_im.setLayoutParams(imgParam);	
		 
		 buy3_im=new ImageView(this);
		 buy3_im.setBackgroundResource(R.drawable.img_7);
		 buy3_im.setAdjustViewBounds(true);
		 buy3_im.setLayoutParams(imgParam);	
		 
		 buy4_im=new ImageView(this);
		 buy4_im.setBackgroundResource(R.drawable.img_8);
		 buy4_im.setAdjustViewBounds(true);
		 buy4_im.setLayoutParams(imgParam);	
		 
		 buy5_im=new ImageView(this);
		 buy5_im.setBackgroundResource(R.drawable.img_9);
		 buy5_im.setAdjustViewBounds(true);
		 buy5_im.setLayoutParams(imgParam);	
		 
		 buy_t1	=new ImageView(this);
		 buy_t1	.setBackgroundResource(R.drawable.buy_t1);
		 buy_t1	.setAdjustViewBounds(true);
		 buy_t1	.setLayoutParams(imgParam);
		 
		 buy_t2	=new ImageView(this);
		 buy_t2	.setBackgroundResource(R.drawable.buy_t2);
		 buy_t2	.setAdjustViewBounds(true);
		 buy_t2	.setLayoutParams(imgParam);
		 
		 buy_t3	=new ImageView(this);
		 buy_t3	.setBackgroundResource(R.drawable.buy_t3);
		 buy_t3	.setAdjustViewBounds(true);
		 buy_t3	.setLayoutParams(imgParam);
		 
		 buy_t4	=new ImageView(this);
		 buy_t4	.setBackgroundResource(R.drawable.buy_t4);
		 buy_t4	.setAdjustViewBounds(true);
		 buy_t4	.setLayoutParams(imgParam);
		 
		 buy_t5	=new ImageView(this);
		 buy_t5	.setBackgroundResource(R.drawable.buy_t5);
		 buy_t5	.setAdjustViewBounds(true);
		 buy_t5	.setLayoutParams(imgParam);
		
		 
		 hokm_t1	=new ImageView(this);
		 hokm_t1	.setBackgroundResource(R.drawable.hokm11);
		 hokm_t1	.setAdjustViewBounds(true);
		 hokm_t1	.setLayoutParams(imgParam);
		 
		 hokm_t2	=new ImageView(this);
		 hokm_t2	.setBackgroundResource(R.drawable.hokm12);
		 hokm_t2	.setAdjustViewBounds(true);
		 hokm_t2	.setLayoutParams(imgParam);
		 
		 hokm_t3	=new ImageView(this);
		 hokm_t3	.setBackgroundResource(R.drawable.hokm_13);
		 hokm_t3	.setAdjustViewBounds(true);
		 hokm_t3	.setLayoutParams(imgParam);
		 
		 hokm1_im		=new ImageView(this);
		 hokm1_im	.setBackgroundResource(R.drawable.img_10);
		 hokm1_im.setAdjustViewBounds(true);
		 hokm1_im.setLayoutParams(imgParam);
		 
		 hokm2_im		=new ImageView(this);
		 hokm2_im	.setBackgroundResource(R.drawable.img_11);
		 hokm2_im.setAdjustViewBounds(true);
		 hokm2_im.setLayoutParams(imgParam);
		  
		 hint1_im		=new ImageView(this);
		 hint1_im	.setBackgroundResource(R.drawable.img_12);
		 hint1_im.setAdjustViewBounds(true);
		 hint1_im.setLayoutParams(imgParam);
		 
		 hint2_im		=new ImageView(this);
		 hint2_im	.setBackgroundResource(R.drawable.img_13);
		 hint2_im.setAdjustViewBounds(true);
		 hint2_im.setLayoutParams(imgParam);
		 
		 calc1_im		=new ImageView(this);
		 calc1_im	.setBackgroundResource(R.drawable.img_14);
		 calc1_im.setAdjustViewBounds(true);
		 calc1_im.setLayoutParams(imgParam);

		 calc2_im		=new ImageView(this);
		 calc2_im	.setBackgroundResource(R.drawable.img_15);
		 calc2_im.setAdjustViewBounds(true);
		 calc2_im.setLayoutParams(imgParam);
		 
		 calc3_im		=new ImageView(this);
		 calc3_im	.setBackgroundResource(R.drawable.img_16);
		 calc3_im.setAdjustViewBounds(true);
		 calc3_im.setLayoutParams(imgParam);
		 
		 calc_t1		=new ImageView(this);
		 calc_t1	.setBackgroundResource(R.drawable.calc1);
		 calc_t1.setAdjustViewBounds(true);
		 calc_t1.setLayoutParams(imgParam);
		 
		 calc_t2		=new ImageView(this);
		 calc_t2	.setBackgroundResource(R.drawable.calc2);
		 calc_t2.setAdjustViewBounds(true);
		 calc_t2.setLayoutParams(imgParam);
		 
		 calc_t3		=new ImageView(this);
		 calc_t3	.setBackgroundResource(R.drawable.calc3);
		 calc_t3.setAdjustViewBounds(true);
		 calc_t3.setLayoutParams(imgParam);
		 
		 /**************************
		 *TitleView      ***********
		 ***************************/
		 title=new TextView(this);
		 android.widget.FrameLayout.LayoutParams titleViewParam=new android.widget.FrameLayout.LayoutParams
		 (android.widget.FrameLayout.LayoutParams. WRAP_CONTENT,
		 android.widget.FrameLayout.LayoutParams. WRAP_CONTENT,Gravity.CENTER_HORIZONTAL);
		 title.setLayoutParams(titleViewParam);
		 title.setTextSize(25);
		 title.setTextColor(orange);	 
		 title.setPadding(0, 40, 0, 0);
		 Typeface titleTypeface=Typeface.createFromAsset(getAssets(),"fonts/Hacen Tunisia_1.ttf");
		 title.setTypeface(titleTypeface);
		 frameLayout.addView(title,titleViewParam);
		 
		/**************************
		 *SwipeView      ***********
		 ***************************/
		 swipe=new TextView(this);
		 android.widget.FrameLayout.LayoutParams swipeViewParam=new android.widget.FrameLayout.LayoutParams
		 (android.widget.FrameLayout.LayoutParams. WRAP_CONTENT,
		 android.widget.FrameLayout.LayoutParams. WRAP_CONTENT,Gravity.CENTER_HORIZONTAL);
		 // Shared by the swipe text and the ok image; at 1280x720 it gives margins of 120 left, 50
		 // top, 550 right and 180 bottom.
		 swipeViewParam.setMargins(display.getWidth()*120/1280/*left*/,display.getHeight()*50/720/*top*/,display.getWidth()*550/1280
				 /*right*/,display.getHeight()*180/720/*bottom*/);//left,top,right,Bottom
		 swipe.setLayoutParams(swipeViewParam);
		 swipe.setTextSize(30);
		 swipe.setTextColor(Color.WHITE);
		 swipe.setTypeface(textTypeface);
		 swipe.setText(R.string.swipe_left);
	
		 ok=new ImageView(this);
		 ok.setBackgroundResource(R.drawable.ok);
		 ok.setAdjustViewBounds(true);
		 ok.setVisibility(View.GONE);
		 // Starts GONE, so the bar shows only the swipe text until code elsewhere changes the
		 // visibility of the two.
		 ok.setLayoutParams(swipeViewParam);
		
		 holder=new LinearLayout(this);
		 // Full display width and 300*720/1280 = 168 pixels tall on a 720-pixel-tall display.
		 android.widget.FrameLayout.LayoutParams holderViewParam=new android.widget.FrameLayout.LayoutParams
		 (display.getWidth(), display.getHeight()*300/1280);
		 holderViewParam.setMargins(0,/*left*/0,/*top*/0/*right*/,display.getHeight()*140/720);//left,top,right,Bottom
		 holder.setLayoutParams(holderViewParam);
		 holder.setBackgroundColor(blue);
		 // At 0.90 alpha the engine scene shows faintly through the blue bar.
		 holder.setAlpha(0.90f);
		 holder.setGravity(Gravity.CENTER);		
		 holder.addView(swipe);
		 holder.addView(ok);
		 frameLayout.addView(holder,holderViewParam);
		 
		 facebook=new ImageView(this);
		 facebook.setBackgroundResource(R.drawable.fb);
		 // The icon is a fixed 90 by 90 pixels and does not scale; only its margins follow the
		 // display, giving a left margin of 850 and a top of 580 at 1280x720.
		 android.widget.FrameLayout.LayoutParams fbViewParam=new android.widget.FrameLayout.LayoutParams(90,90);
		 fbViewParam.setMargins(display.getWidth()*850/1280/*left*/,display.getHeight()*580/720/*top*/,display.getWidth()*550/1280
				 /*right*/,display.getHeight()*180/720/*bottom*/);//left,top,right,Bottom
		 facebook.setLayoutParams(fbViewParam);
		 frameLayout.addView(facebook,fbViewParam);
		 
		 twitter=new ImageView(this);
		 twitter.setBackgroundResource(R.drawable.tw);
		 android.widget.FrameLayout.LayoutParams twViewParam=new android.widget.FrameLayout.LayoutParams(90,90);
		 // Same row as the first icon, 150 design pixels further right.
		 twViewParam.setMargins(display.getWidth()*1000/1280/*left*/,display.getHeight()*580/720/*top*/,display.getWidth()*550/1280
				 /*right*/,display.getHeight()*180/720/*bottom*/);//left,top,right,Bottom
		 twitter.setLayoutParams(twViewParam);
		 frameLayout.addView(twitter,twViewParam);
		
		 number=new TextView(this);
		 android.widget.FrameLayout.LayoutParams numberViewParam=new android.widget.FrameLayout.LayoutParams(90,90);
		 // At 1280x720 the badge sits at 1135 left and 595 top, to the right of the two icons.
		 numberViewParam.setMargins(display.getWidth()*1135/1280/*left*/,display.getHeight()*595/720/*top*/,display.getWidth()*550/1280
				 /*right*/,display.getHeight()*180/720/*bottom*/);//left,top,right,Bottom
		 number.setLayoutParams(numberViewParam);
		 number.setTextSize(25);
		 number.setTextColor(brown);
		 number.setGravity(Gravity.CENTER);
		 number.setBackgroundResource(R.drawable.number);
		 number.setTypeface(titleTypeface);
		 frameLayout.addView(number,numberViewParam);
		
		 // The root is as wide as the display and fills the height.
		 this.setContentView(frameLayout,frameLayoutLayoutParams);
		 // The views are hidden only after being attached, so at start just the engine surface is
		 // visible; code elsewhere shows the parts each screen needs.
		 gridView.setVisibility(View.GONE);
		 scrollView.setVisibility(View.GONE);
		 title.setVisibility(View.GONE);
		 number.setVisibility(View.GONE);
		 facebook.setVisibility(View.GONE);
		 twitter.setVisibility(View.GONE);
		 empty.setVisibility(View.GONE);
		 empty2.setVisibility(View.GONE);
		 holder .setVisibility(View.GONE);
	}
	 
	 @Override
	 public void onResume() {
	         super.onResume();
	         if (mGLView != null) {
                 mGLView.onResume();
               }
	         mEngine.start();
	 }
	 @Override
	 protected void onPause() {
	         super.onPause();
			if (mGLView != null) {
                mGLView.onPause();
             }
	         mEngine.stop();
	 }
	 @Override
	 protected void onRestart() {
	         super.onRestart();
	 }
	  
	 @Override
	 protected void onDestroy() {
	         super.onDestroy();
	 }
	  
	 @Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
	         if (keyCode == KeyEvent.KEYCODE_BACK) {
	                 SceneManager.getInstance().getCurrentScene().onBackKeyPressed();
	         }
	         return false; 
	 }
}
