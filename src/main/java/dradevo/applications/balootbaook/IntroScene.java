/*
 * Builds the intro screen: an AndEngine scene with a stack of three card sprites, a background,
 * and play, logo and back sprites, plus Android views on MainActivity that show the intro text and
 * a swipe hint. createScene attaches the sprites on the calling thread and configures the Android
 * views inside runOnUiThread, because views may only be touched on the UI thread. Swipes on the
 * `empty` and `empty2` views run a short card1 fling animation on the engine's update thread.
 * After 0.7 seconds they switch to EndScene on a right swipe or CardContentsScene on a left swipe.
 * The scene and the activity share state only through the MainActivity fields and the `card1`,
 * `back`, `play` and `baloot` sprites, which the swipe callbacks read later.
 */
package dradevo.applications.balootbaook;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.opengl.GLES20;
import android.os.Handler;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.ScrollView;
import android.widget.Toast;

import dradevo.applications.balootbaook.SceneManager.SceneType;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

public class IntroScene extends BaseScene{

	
	Scene scene;
	Sprite back,play,baloot,background;
	int green,blue;
	Sprite card1,card2,card3;
	CheckConnection check;
	/**
	 * Evaluated once, when each IntroScene instance is built, so an app installed while this scene
	 * is alive is not seen until a new scene is created.
	 */
	boolean installed = appInstalledOrNot("Dradevo.Applications.Ibaloot");

	int id;
	GridViewCell cell;
	public void createScene()
	{

		createBackground();
		check = new CheckConnection(activity);
		// Colors are resolved once here and reused by the swipe callbacks to switch the hint
		// holder between green and blue states.
		green = activity.getApplicationContext()
				.getResources()
				.getColor(R.color.green);
		blue = activity.getApplicationContext()
				.getResources()
				.getColor(R.color.blue);
		activity.runOnUiThread(new Runnable()
		{	
			@Override
			public void run()
			{
				((MainActivity)activity).scrollView.removeAllViews();
				((MainActivity)activity).base.removeAllViews();
				((MainActivity)activity).gridView.setVisibility(View.GONE);
				((MainActivity)activity).scrollView.setVisibility(View.VISIBLE);
				((MainActivity)activity).title.setVisibility(View.VISIBLE);
				((MainActivity)activity).facebook.setVisibility(View.VISIBLE);
				((MainActivity)activity).twitter.setVisibility(View.VISIBLE);
				((MainActivity)activity).empty.setVisibility(View.VISIBLE);
				((MainActivity)activity).empty2.setVisibility(View.VISIBLE);
				((MainActivity)activity).holder.setVisibility(View.VISIBLE);
				((MainActivity)activity).number.setVisibility(View.VISIBLE);
				((MainActivity)activity).base.addView(((MainActivity)activity).data);
				((MainActivity)activity).data.setTextSize(15);
				((MainActivity)activity).data.setText(R.string.intro);
				((MainActivity)activity).scrollView.post(new Runnable() {
				    // Posting defers the scroll until after the view has been added and laid out;
				    // calling fullScroll directly could run before the content has a height,
				    // leaving the text not at its top.
				    public void run() {
				    	((MainActivity)activity).scrollView.fullScroll(ScrollView.FOCUS_UP);
				    }
				});
				((MainActivity)activity).scrollView.addView(((MainActivity)activity).base);
				((MainActivity)activity).data.setMovementMethod(LinkMovementMethod.getInstance());
				((MainActivity)activity).title.setText(((MainActivity)activity).texts[1]);
				((MainActivity)activity).number.setText("1");
				((MainActivity)activity).empty2.setOnTouchListener(new OnSwipeTouchListener(activity) {
		    	    // A right swipe on the hint overlay flings card1 right and back, shows the
		    	    // green confirmation state, and after 0.7 seconds opens EndScene.
		    	    public void onSwipeRight() {
			    		Log.i ("Swipe" ,"Right");			    		
	                    
						// Entity modifiers and scene changes are made on the engine's update
						// thread, not on the UI thread that delivers the touch.
						engine.runOnUpdateThread(new Runnable() { @Override public void run() {
				    		// Moves card1 horizontally out to x = 300 over 0.2 s and back over 0.3
				    		// s with Y held fixed; including the 0.001 s and 0.1 s rotations, the
				    		// whole sequence lasts about 0.601 s, so it finishes before the 0.7 s
				    		// scene switch.
				    		MoveModifier move1 = new MoveModifier(0.2f,card1.getX(),300,card1.getY(),card1.getY()); 
							MoveModifier move2 = new MoveModifier(0.3f,300,card1.getX(),card1.getY(),card1.getY());
							RotationModifier rotate =new RotationModifier (0.001f, card1.getRotation(), 3);
				    		RotationModifier rotate2 =new RotationModifier  (0.1f, 3,card1.getRotation());
			    		
				    		SequenceEntityModifier seq1 = new SequenceEntityModifier(rotate,move1){

								@Override
								protected void onModifierFinished(IEntity pItem) {
									// Fires 0.002 s after the outgoing half ends and sets card1's
									// z index to 12, above card2 (10) and card3 (11), so it
									// returns on top; sortChildren is needed because setZIndex
									// alone does not reorder drawing.
									TimerHandler t = new TimerHandler(0.002f, new ITimerCallback()
									{                   
									    public void onTimePassed(final TimerHandler pTimerHandler)
									    {	
									    		card1.setZIndex(12);									 
												sortChildren();
									    }
									});
								
									 // registerUpdateHandler and sortChildren resolve to the
									 // enclosing scene, since the modifier class has no such
									 // methods.
									 registerUpdateHandler(t);
									super.onModifierFinished(pItem);
								}
							};
				    		SequenceEntityModifier seq2 = new SequenceEntityModifier(move2,rotate2);
							SequenceEntityModifier seq = new SequenceEntityModifier(seq1,seq2);						
							card1.registerEntityModifier(seq);
			    	        engine.registerUpdateHandler(new TimerHandler(0.7f, new ITimerCallback()
							{	
							    public void onTimePassed(final TimerHandler pTimerHandler)
							    {
							    	// Removes the handler from the engine before changing scenes
							    	// so the engine no longer holds it once the new scene runs.
							    	engine.unregisterUpdateHandler(pTimerHandler);
							    	engine.setScene(new EndScene());
	 	
							    }
							}));
						} });
						
						((MainActivity)activity).holder.setBackgroundColor(green);
						((MainActivity)activity).ok.setVisibility(View.VISIBLE);
						((MainActivity)activity).swipe.setVisibility(View.GONE);						
						// Handler() binds to the current thread's looper; this callback runs on
						// the UI thread, so the delayed view changes also run there, one second
						// after the swipe.
						Handler handler2 = new Handler();
						handler2.postDelayed(new Runnable() {
						    public void run() {	
						    	 
						    	((MainActivity)activity).holder.setBackgroundColor(green);
								((MainActivity)activity).swipe.setVisibility(View.GONE);
								((MainActivity)activity).ok.setVisibility(View.VISIBLE);
								((MainActivity)activity).empty2.setVisibility(View.GONE);
								
						    }
						 }, 1000);   
						
						
						
						// One second later the holder is hidden and a worker thread posts the
						// removal of the holder and `empty2` from frameLayout back to the UI
						// thread.
						Handler handler = new Handler();
						handler.postDelayed(new Runnable() {
						    public void run() {							    	
						    	((MainActivity)activity).holder.setVisibility(View.GONE);
						    	// Removes the hint overlay views from the layout on the UI thread
						    	Thread timer = new Thread() {					     
							    	public void run() {
							    		boolean running = true;
							    		// The loop body runs exactly once, because running is cleared
							    		// after the first pass. If the sleep is interrupted, it
							    		// returns and the views are not removed.
							    		while (running)
									      {
									    	  try {
									             sleep(0);
									             
										             activity.runOnUiThread(new Runnable() {
										     			
											     			@Override
											     			public void run() {
											     				
											     				((MainActivity)activity).frameLayout.removeView(((MainActivity)activity).holder);
											     				((MainActivity)activity).frameLayout.removeView(((MainActivity)activity).empty2);
											     				
											     			}
											     		});							             
									             
									    	  }  catch(InterruptedException e) {
									             e.printStackTrace();
									             return;
									        }
								             running = false;
									      }
						 }};
						  // The thread is started here, after the holder is already hidden, so the
						  // removal always follows the visibility change.
						  timer.start();
						}
						 }, 1000);    
		    	    	
		    	    	
		    	    	
		    	    }
		    	    // A left swipe on the overlay flings card1 left and back, hides the hint at
		    	    // once, and after 0.7 seconds opens CardContentsScene.
		    	    public void onSwipeLeft() {
			    		Log.i ("Swipe" ,"Left "+card1.getX());	
			    		
						engine.runOnUpdateThread(new Runnable() { @Override public void run() {
				    		// Mirror of the right swipe: out to x = -300 and back, rotating to -3
				    		// degrees; total about 0.2 + 0.3 + 0.001 + 0.01 = 0.511 s.
				    		MoveModifier move1 = new MoveModifier(0.2f,card1.getX(),-300,card1.getY(),card1.getY());
							MoveModifier move2 = new MoveModifier(0.3f,-300,card1.getX(),card1.getY(),card1.getY());
							RotationModifier rotate =new RotationModifier (0.001f, card1.getRotation(), -3);
				    		RotationModifier rotate2 =new RotationModifier  (0.01f, -3,card1.getRotation());
			    		
				    		SequenceEntityModifier seq1 = new SequenceEntityModifier(rotate,move1){

								@Override
								protected void onModifierFinished(IEntity pItem) {
									TimerHandler t = new TimerHandler(0.002f, new ITimerCallback()
									{                   
									    public void onTimePassed(final TimerHandler pTimerHandler)
									    {	
									    		// Dropping card1 to z index 0 puts it beneath card2
									    		// and card3, so it slides back in behind them.
									    		card1.setZIndex(0);									 
												sortChildren();
									    }
									});
								
									 registerUpdateHandler(t);
									super.onModifierFinished(pItem);
								}
							};
				    		SequenceEntityModifier seq2 = new SequenceEntityModifier(move2,rotate2);
							SequenceEntityModifier seq = new SequenceEntityModifier(seq1,seq2);						
							card1.registerEntityModifier(seq);						
			    	    	engine.registerUpdateHandler(new TimerHandler(0.7f, new ITimerCallback()
							{	
							    public void onTimePassed(final TimerHandler pTimerHandler)
							    {
							    	engine.unregisterUpdateHandler(pTimerHandler);
							    	engine.setScene(new CardContentsScene());
	 
							    }
							}));
						} });
						((MainActivity)activity).holder.setBackgroundColor(green);
						((MainActivity)activity).ok.setVisibility(View.VISIBLE);
						((MainActivity)activity).swipe.setVisibility(View.GONE);	
						((MainActivity)activity).holder.setVisibility(View.GONE);
						((MainActivity)activity).empty2.setVisibility(View.GONE);
						((MainActivity)activity).hand.setVisibility(View.GONE);
						((MainActivity)activity).circle.setVisibility(View.GONE);
						// Two seconds later the hint is rebuilt in its blue state with the text
						// asking for a right swipe and the hand mirrored (rotationY 180); these
						// views belong to MainActivity, so the change applies over whichever scene
						// is showing by then.
						Handler handler = new Handler();
						handler.postDelayed(new Runnable() {
						    public void run() {	
						    		
						    	((MainActivity)activity).hand.setVisibility(View.GONE);
						    	((MainActivity)activity).circle.setVisibility(View.GONE);
						    	((MainActivity)activity).holder.setVisibility(View.VISIBLE);
								((MainActivity)activity).holder.setBackgroundColor(blue);
								((MainActivity)activity).ok.setVisibility(View.INVISIBLE);
								((MainActivity)activity).swipe.setVisibility(View.VISIBLE);
								((MainActivity)activity).swipe.setText(R.string.swipe_right);
								((MainActivity)activity).empty2.removeAllViews();
								((MainActivity)activity).hand.setRotationY(180);
								((MainActivity)activity).hand.setX(0);
						    	((MainActivity)activity).circle.setX(20);
						    
						    	((MainActivity)activity).hand.startAnimation(((MainActivity)activity).animation3);
								((MainActivity)activity).circle.startAnimation(((MainActivity)activity).animation4);				    	
						    }
						 }, 2000);   
						  
						 
		    	    	

		    	    }
		    	});
				
		    	((MainActivity)activity).empty.setOnTouchListener(new OnSwipeTouchListener(activity) {
		    	    // Right swipe on the intro text area: hides the text views, removes the back,
		    	    // play and logo sprites, flings card1 right, then opens EndScene.
		    	    public void onSwipeRight() {	    	    	
			    		Log.i ("Swipe" ,"Right");
			    		((MainActivity)activity).empty.setVisibility(View.VISIBLE);
			    		((MainActivity)activity).scrollView.setVisibility(View.INVISIBLE);
			    		((MainActivity)activity).title.setVisibility(View.INVISIBLE);
						((MainActivity)activity).facebook.setVisibility(View.GONE);
						((MainActivity)activity).twitter.setVisibility(View.GONE);
						((MainActivity)activity).number.setVisibility(View.GONE);
						engine.runOnUpdateThread(new Runnable() { @Override public void run() {
				    		// The sprites are detached on the update thread before the animation
				    		// so they are gone from the scene while the card moves.
				    		back.detachSelf();
				    		play.detachSelf(); 
				    		baloot.detachSelf();
			    		
			    		 
							MoveModifier move1 = new MoveModifier(0.2f,card1.getX(),300,card1.getY(),card1.getY());
							MoveModifier move2 = new MoveModifier(0.3f,300,card1.getX(),card1.getY(),card1.getY());
							RotationModifier rotate =new RotationModifier (0.001f, card1.getRotation(), 3);
				    		RotationModifier rotate2 =new RotationModifier  (0.1f, 3,card1.getRotation());
			    		
							SequenceEntityModifier seq1 = new SequenceEntityModifier(rotate,move1){

								@Override
								protected void onModifierFinished(IEntity pItem) {
									TimerHandler t = new TimerHandler(0.002f, new ITimerCallback()
									{                   
									    public void onTimePassed(final TimerHandler pTimerHandler)
									    {	
									    		// Z index 1 is still below card2 and card3, so card1
									    		// comes back under the stack.
									    		card1.setZIndex(1);									 
												sortChildren();
									    }
									});
								
									 registerUpdateHandler(t);
									super.onModifierFinished(pItem);
								}
							};
				    		SequenceEntityModifier seq2 = new SequenceEntityModifier(move2,rotate2);
							SequenceEntityModifier seq = new SequenceEntityModifier(seq1,seq2);
						
							card1.registerEntityModifier(seq);
						
					    	 engine.registerUpdateHandler(new TimerHandler(0.7f, new ITimerCallback()
							{	
							    public void onTimePassed(final TimerHandler pTimerHandler)
							    {						   
							    	engine.unregisterUpdateHandler(pTimerHandler);
							    	engine.setScene(new EndScene());
	 
							    }
							}));
						} });
				    	
		    	    }
		    	    // Left swipe on the intro text area: same hiding and detaching as the right
		    	    // swipe, then a leftward fling and a switch to CardContentsScene.
		    	    public void onSwipeLeft() {
			    		Log.i ("Swipe" ,"Left");
			    		((MainActivity)activity).scrollView.setVisibility(View.INVISIBLE);
			    		((MainActivity)activity).title.setVisibility(View.INVISIBLE);
						((MainActivity)activity).facebook.setVisibility(View.GONE);
						((MainActivity)activity).twitter.setVisibility(View.GONE);
						((MainActivity)activity).number.setVisibility(View.GONE);
						engine.runOnUpdateThread(new Runnable() { @Override public void run() {
				    		back.detachSelf();
				    		play.detachSelf(); 
				    		baloot.detachSelf();
			    		
			    		 
							MoveModifier move1 = new MoveModifier(0.2f,card1.getX(),-300,card1.getY(),card1.getY());
							MoveModifier move2 = new MoveModifier(0.3f,-300,card1.getX(),card1.getY(),card1.getY());
							RotationModifier rotate =new RotationModifier (0.001f, card1.getRotation(), -3);
				    		RotationModifier rotate2 =new RotationModifier  (0.01f, -3,card1.getRotation());
			    		
							SequenceEntityModifier seq1 = new SequenceEntityModifier(rotate,move1){

								@Override
								protected void onModifierFinished(IEntity pItem) {
									TimerHandler t = new TimerHandler(0.002f, new ITimerCallback()
									{                   
									    public void onTimePassed(final TimerHandler pTimerHandler)
									    {	
									    		card1.setZIndex(0);									 
												sortChildren();
									    }
									});
								
									 registerUpdateHandler(t);
									super.onModifierFinished(pItem);
								}
							};
				    		SequenceEntityModifier seq2 = new SequenceEntityModifier(move2,rotate2);
							SequenceEntityModifier seq = new SequenceEntityModifier(seq1,seq2);
						
							card1.registerEntityModifier(seq);
						
					    	 engine.registerUpdateHandler(new TimerHandler(0.7f, new ITimerCallback()
							{	
							    public void onTimePassed(final TimerHandler pTimerHandler)
							    {
							    	engine.unregisterUpdateHandler(pTimerHandler);
							    	engine.setScene(new CardContentsScene());
	 
							    }
							}));
						} });
				    	 
		    	    } });
		
		
		
		
			}});	
		
		// The three cards share one position and size; card2 and card3 are tilted by plus and
		// minus 1.9 degrees so their edges show behind card1 like a small deck.
		card2 = new Sprite(0, 0, resourcesManager.card2_region, resourcesManager.vbom);		
		card2.setSize(760, 460);
		card2.setPosition(20,10);
		card2.setRotation(1.9f);
		card2.setZIndex(10);
		card3 = new Sprite(0, 0, resourcesManager.card2_region, resourcesManager.vbom);		
		card3.setSize(760, 460);
		card3.setPosition(20,10);
		card3.setRotation(-1.9f);
		card3.setZIndex(11);
		card1 = new Sprite(0 , 0, resourcesManager.card1_region, resourcesManager.vbom);
		card1.setSize(760, 460);
		card1.setPosition(20,10);
		registerTouchArea(card1);
		card1.setZIndex(12);
		
		attachChild(card2);
		attachChild(card3);
		// Attach order matches the z indices 10, 11, 12, so card1 is drawn on top even before any
		// sortChildren call.
		attachChild(card1);
		

		// On ACTION_DOWN the play sprite launches the app if it was found installed, otherwise
		// opens its store page when a connection is available, otherwise shows a short toast;
		// other actions do nothing but are still consumed.
		play = new Sprite(0, 0, resourcesManager.inside_play_region, resourcesManager.vbom)
		{
			@Override
			public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
			{
				switch (pSceneTouchEvent.getAction())
				{
					case TouchEvent.ACTION_DOWN: 

						
						if(installed)
						{						
							Intent intent = activity.getPackageManager().getLaunchIntentForPackage("Dradevo.Applications.Ibaloot");
							// getLaunchIntentForPackage returns null when the package has no
							// launchable activity, so the start is guarded.
							if (intent != null) activity.startActivity(intent);
						}
						else if(check.checkInternetConnection())
						{
							Intent myWebLink = new Intent(android.content.Intent.ACTION_VIEW);
							myWebLink.setData(Uri.parse("https://play.google.com/store/apps/details?id=Dradevo.Applications.Ibaloot&hl=en"));
							activity.startActivity(myWebLink);

						}
						else
						{
							// onAreaTouched runs on the engine thread, and a Toast must be created
							// on the UI thread.
							activity.runOnUiThread(new Runnable() {

									@Override
									public void run() {
			
										Toast.makeText(activity.getApplicationContext(), "التطبيق غير موجود، برجاء الاتصال بالإنترنت لتحميله", Toast.LENGTH_SHORT).show();

									}
								});
						}
						break;
				}
				// Returning true for every action consumes the touch so no other touch area under
				// the sprite receives it.
				return true;
			}
		}; 
		play.setScale(0.5f, 0.5f);
		play.setPosition(-40, 350);
		registerTouchArea(play);
		attachChild(play);
		
		
		baloot = new Sprite(0 , 0, resourcesManager.inside_baloot_region, resourcesManager.vbom);
		baloot.setScale(0.5f);
		baloot.setPosition(0,340);
		attachChild(baloot);
		
		

		back = new Sprite(0, 0, resourcesManager.inside_back_region, resourcesManager.vbom)
		{
			@Override
			public boolean onAreaTouched( final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
			{
				switch (pSceneTouchEvent.getAction())
				{
					case TouchEvent.ACTION_DOWN: 
						// The play sprite is detached before asking the SceneManager for the menu
						// scene; the back key path below does not detach it.
						play.detachSelf();
						SceneManager.getInstance().createMenuScene();
						break;
				}
				return true;
			}
		}; 
		back.setScale(0.7f);
		back.setPosition(670, 50);
		registerTouchArea(back);
		// Z index 15 is the highest in the scene, so the back button stays above the cards once
		// children are sorted.
		back.setZIndex(15);
		attachChild(back);
		
	}

	@Override
	public void onBackKeyPressed()
	{
			// Goes straight to the menu, the same target as the back sprite.
			SceneManager.getInstance().createMenuScene();

	}

	@Override
	public SceneType getSceneType()
	{
		return SceneType.SCENE_INTRO;
	}

	@Override
	public void disposeScene()
	{

	}
	/**
	 * Called first in createScene, so the background is the first child and is drawn under the
	 * cards and buttons.
	 */
	private void createBackground() 
	{
		background = new Sprite(0, 0, resourcesManager.inside_background_region, vbom);
		// GL_ONE with GL_ONE_MINUS_SRC_ALPHA is premultiplied-alpha blending, suited to a texture
		// whose color channels are already multiplied by alpha.
		background.setBlendFunction(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		// Covers an 800 by 480 area from the origin regardless of the texture's own size.
		background.setSize(800, 480);
		
		background.setPosition(0,0);
		
		attachChild(background);
	}

	/**
	 * Detects an installed package by asking PackageManager for its info: the call throws
	 * NameNotFoundException when no package has that exact, case-sensitive name, which maps to
	 * false; any result means true.
	 */
	private boolean appInstalledOrNot(String packageName)
	{
	   PackageManager packageManager = activity.getPackageManager();
	   try
	   {
	     packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
	     return true;
	   } 
	   catch (PackageManager.NameNotFoundException e) 
	   {
	     return false;
	   }
	}
}
