/*
 * A swipeable card screen drawn with AndEngine sprites and overlaid with Android views from
 * MainActivity. createScene attaches the background, builds the view overlay on the UI thread,
 * stacks three card sprites and adds play and back buttons. Swipe listeners on the overlay's
 * scroll view and its empty2 view animate the top card off-screen and back. After 0.3 s they
 * switch to Tawzee3Scene on a right swipe or HokmScene on a left swipe. Touch callbacks on Android
 * views run on the UI thread, so any change to sprites or the engine is posted to the engine's
 * update thread.
 */
package dradevo.applications.balootbaook;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ScrollView;
import android.widget.Toast;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

public class BuyScene extends BaseScene{
	
	/**
	 * Play and back handle touches; baloot is only drawn. The swipe handlers on scrollView detach
	 * all three before animating the cards.
	 */
	Sprite background,play, baloot,back;
	
	/**
	 * card1 is the top card that the swipes animate; card2 and card3 are tilted copies drawn
	 * underneath it.
	 */
	Sprite card1,card2,card3;
	
	Scene scene=null;
	
	CheckConnection check;
	
	GridViewCell cell;
	
	/**
	 * green and blue are resolved colour ints used as the background of the hint holder; id is
	 * passed to GridViewCell.
	 */
	int id,green,blue;
	
	/**
	 * Computed once when the scene object is built, so an install made while this scene is open is
	 * only seen by a new BuyScene.
	 */
	boolean installed= appInstalledOrNot("Dradevo.Applications.Ibaloot");
	
	@Override
	public void createScene() {
		
		// The background is attached before any other sprite, so it is drawn underneath them.
		createBackground();		

		check = new CheckConnection(activity);

		
		green=activity.getApplicationContext().getResources().getColor(R.color.green);
		blue=activity.getApplicationContext().getResources().getColor(R.color.blue);
		
		//checking which cell was selected
		cell=new GridViewCell((MainActivity)activity, id);
		
		//setting the views
		activity.runOnUiThread(new Runnable(){
			// Android views may only be changed on the UI thread. The base view and its children
			// are removed before being added again, because adding a view that still has a parent
			// throws an IllegalStateException.
			public void run(){
		
				((MainActivity)activity).scrollView.removeAllViews();
				((MainActivity)activity).base.removeAllViews();

				((MainActivity)activity).gridView.setVisibility(View.GONE);
				((MainActivity)activity).scrollView.setVisibility(View.VISIBLE);
				((MainActivity)activity).title.setVisibility(View.VISIBLE);
				((MainActivity)activity).empty.setVisibility(View.INVISIBLE);
				((MainActivity)activity).facebook.setVisibility(View.VISIBLE);
				((MainActivity)activity).twitter.setVisibility(View.VISIBLE);
				((MainActivity)activity).empty2.setVisibility(View.VISIBLE);
				((MainActivity)activity).holder.setVisibility(View.VISIBLE);
				((MainActivity)activity).number.setVisibility(View.VISIBLE);
				
				

				((MainActivity)activity).base.addView(((MainActivity)activity).buy1_im);
				((MainActivity)activity).base.addView(((MainActivity)activity).buy_t1);
				((MainActivity)activity).base.addView(((MainActivity)activity).buy2_im);
				((MainActivity)activity).base.addView(((MainActivity)activity).buy_t2);
				((MainActivity)activity).base.addView(((MainActivity)activity).buy3_im);
				((MainActivity)activity).base.addView(((MainActivity)activity).buy_t3);
				((MainActivity)activity).base.addView(((MainActivity)activity).buy4_im);
				((MainActivity)activity).base.addView(((MainActivity)activity).buy_t4);
				((MainActivity)activity).base.addView(((MainActivity)activity).buy5_im);
				((MainActivity)activity).base.addView(((MainActivity)activity).buy_t5);
				
				((MainActivity)activity).scrollView.post(new Runnable() 
			      { 
			        // Posted so the scroll to the top runs after the new content is laid out.
			        public void run() 
			        { 
			        	((MainActivity)activity).scrollView.fullScroll(ScrollView.FOCUS_UP);       
			        } 
			      });
				
				((MainActivity)activity).scrollView.addView(((MainActivity)activity).base);
					
				((MainActivity)activity).title.setText(((MainActivity)activity).texts[5]);
				
				((MainActivity)activity).number.setText("5");
				
				
				((MainActivity)activity).empty2.setOnTouchListener(new OnSwipeTouchListener(activity) {
				
						// Overlay swipe to the right: the card animation and the scene switch run
						// on the update thread, while the hint views are updated here on the UI
						// thread.
						public void onSwipeRight() {
							
							Log.i("Swipe", "Right");
							
							// mod1 and mod2 read card1.getX() when they are built. From the start
							// position x=20, the card slides to 300 in 0.2 s and back to 20 in 0.3
							// s.
							engine.runOnUpdateThread(new Runnable() { @Override public void run() {
								//positions
								MoveModifier mod1 = new MoveModifier(0.2f, card1.getX(), 300, card1.getY(), card1.getY()); 
								MoveModifier mod2 = new MoveModifier(0.3f, 300, card1.getX(), card1.getY(), card1.getY()); 
							
								//rotation
								RotationModifier rot1= new RotationModifier(0.001f, card1.getRotation(), 3);
								// rot1 snaps the card to 3 degrees in 0.001 s, and rot2 returns it
								// to the rotation read when the modifiers were built.
								RotationModifier rot2= new RotationModifier(0.1f, 3, card1.getRotation());
							
								// The anonymous subclass calls registerUpdateHandler and
								// sortChildren, which resolve to the enclosing scene, so the new
								// z-index takes effect through a one-shot 0.002 s timer.
								SequenceEntityModifier seq1 =new SequenceEntityModifier(rot1,mod1){
									@Override
									protected void onModifierFinished(IEntity pItem) {
										TimerHandler t = new TimerHandler(0.002f,new ITimerCallback(){
											@Override
											public void onTimePassed(TimerHandler pTimerHandler) {
												// The value 12 keeps card1 above card3 (11) and
												// card2 (10), so after this swipe it still lies on
												// top.
												card1.setZIndex(12);   
												sortChildren();
											}
										});
										registerUpdateHandler(t);
									super.onModifierFinished(pItem);}
									};
								SequenceEntityModifier seq2 =new SequenceEntityModifier(mod2,rot2);
								// The full sequence runs about 0.001 + 0.2 + 0.3 + 0.1 ≈ 0.6 s.
								SequenceEntityModifier seq = new SequenceEntityModifier(seq1,seq2);
								card1.registerEntityModifier(seq);
						        // The timer handler unregisters itself in its callback, so the
						        // scene switch fires once, 0.3 s after registration.
						        engine.registerUpdateHandler(new TimerHandler(0.3f, new ITimerCallback(){
			                             
				                             @Override
				                             public void onTimePassed(TimerHandler pTimerHandler)
				                             {
				                                     engine.unregisterUpdateHandler(pTimerHandler);
				                                     engine.setScene(new Tawzee3Scene());
				                             }}));
							} });
							
							((MainActivity)activity).holder.setBackgroundColor(green);
							((MainActivity)activity).ok.setVisibility(View.VISIBLE);
							((MainActivity)activity).swipe.setVisibility(View.GONE);
							((MainActivity)activity).holder.setVisibility(View.GONE);
							((MainActivity)activity).empty2.setVisibility(View.GONE);
							
							//setting the message to be "OK"
							final Handler handler2= new Handler();
							// new Handler() binds to the looper of the current thread, here the UI
							// thread, so the delayed runnables can touch views.
							handler2.postDelayed(new Runnable() {
								@Override
								public void run() {
									
									((MainActivity)activity).holder.setBackgroundColor(green);
									((MainActivity)activity).swipe.setVisibility(View.GONE);
									((MainActivity)activity).ok.setVisibility(View.VISIBLE);
									
									((MainActivity)activity).empty2.removeAllViews();
									
									
								}
							}, 1000);
							

							final Handler handler = new Handler();
							// Also fires 1 s later. It hides the holder, then takes the holder and
							// empty2 out of frameLayout so the overlay stops catching touches.
							handler.postDelayed(new Runnable() {
								@Override
								public void run() {
									((MainActivity)activity).holder.setVisibility(View.GONE);
									// The loop body runs once: sleep(0) and the UI post succeed,
									// then running becomes false. An interrupt ends the thread
									// before the post.
									Thread timer = new Thread()
					            	{
					            	    public void run(){
					            	    	
					            	    	boolean running=true;
					            	    	do {
					            	    		try {
					            	    			sleep(0);
							    					activity.runOnUiThread(new Runnable(){
							    						
							    						 public void run(){
							    							 ((MainActivity)activity).frameLayout.removeView(((MainActivity)activity).holder);
							    							 ((MainActivity)activity).frameLayout.removeView(((MainActivity)activity).empty2);
							    						 }
							    						
							    					});
							    					running = false;
					            	    		} catch (InterruptedException e) {
					            	    			e.printStackTrace();
					            	    			return;
					            	    		}
					            	    	} while (running);
					            	    }
					            	};
					            	timer.start();
									
								}
							}, 1000);
								
						}
						
						// Overlay swipe to the left mirrors the right swipe with -300 and -3
						// degrees. It goes to HokmScene and also hides the hand and circle hint.
						public void onSwipeLeft() {
							
							Log.i("Swipe", "Left " +card1.getX());
							engine.runOnUpdateThread(new Runnable() { @Override public void run() {
								//positions
								MoveModifier mod1 = new MoveModifier(0.2f, card1.getX(), -300, card1.getY(), card1.getY());
								MoveModifier mod2 = new MoveModifier(0.3f, -300, card1.getX(), card1.getY(), card1.getY()); 
							
								//rotation
								RotationModifier rot1= new RotationModifier(0.001f, card1.getRotation(), -3);
								RotationModifier rot2= new RotationModifier(0.01f, -3, card1.getRotation());
							
								SequenceEntityModifier seq1 =new SequenceEntityModifier(rot1,mod1){
								@Override
								protected void onModifierFinished(IEntity pItem) {
									TimerHandler t = new TimerHandler(0.002f,new ITimerCallback(){
										@Override
										public void onTimePassed(TimerHandler pTimerHandler) {
											// The value 0 sorts card1 below card3 (11) and card2
											// (10).
											card1.setZIndex(0);   
											sortChildren();
										}
									});
									registerUpdateHandler(t);
								super.onModifierFinished(pItem);}
								};
								SequenceEntityModifier seq2 =new SequenceEntityModifier(mod2,rot2);
								SequenceEntityModifier seq = new SequenceEntityModifier(seq1,seq2);
								card1.registerEntityModifier(seq);
								//switch to hokm
								 engine.registerUpdateHandler(new TimerHandler(0.3f, new ITimerCallback()
		                         {
		                                 @Override
		                                 public void onTimePassed(TimerHandler pTimerHandler)
		                                 {
		                                         engine.unregisterUpdateHandler(pTimerHandler);
		                                         engine.setScene(new HokmScene());
		                                 }}));
							} });
							
							((MainActivity)activity).holder.setBackgroundColor(green);
							((MainActivity)activity).ok.setVisibility(View.VISIBLE);
							((MainActivity)activity).swipe.setVisibility(View.GONE);
							((MainActivity)activity).holder.setVisibility(View.GONE);
							((MainActivity)activity).empty2.setVisibility(View.GONE);
							
							((MainActivity)activity).hand.setVisibility(View.GONE);
							((MainActivity)activity).circle.setVisibility(View.GONE);
							
							//shows the swipe hint again
							final Handler handler= new Handler();
							// After 2 s the holder is shown again in blue with the swipe_right
							// text. The hand is mirrored with setRotationY(180) and replays
							// animation3, while the circle replays animation4.
							handler.postDelayed(new Runnable() {
								@Override
								public void run() {
										
									((MainActivity)activity).hand.setVisibility(View.GONE);
									((MainActivity)activity).circle.setVisibility(View.GONE);
									
									((MainActivity)activity).holder.setVisibility(View.VISIBLE);
									((MainActivity)activity).holder.setBackgroundColor(blue);
									((MainActivity)activity).ok.setVisibility(View.INVISIBLE);
									((MainActivity)activity).swipe.setVisibility(View.VISIBLE);
									((MainActivity)activity).swipe.setText(R.string.swipe_right);
									
									((MainActivity)activity).empty2.removeAllViews();
									
									//starting hand animation
									((MainActivity)activity).hand.setRotationY(180);
									((MainActivity)activity).hand.setX(0);
									((MainActivity)activity).circle.setX(20);
									
									((MainActivity)activity).hand.startAnimation(((MainActivity)activity).animation3);
									((MainActivity)activity).circle.startAnimation(((MainActivity)activity).animation4);
									
								}
							}, 2000);
							
						}
				
					});	
				
				((MainActivity)activity).scrollView.setOnTouchListener(new OnSwipeTouchListener(activity) {
					
					// Scroll-view swipes first hide the title, social and number views, then make
					// the same card moves as the overlay swipes.
					public void onSwipeRight() {
						Log.i("Swipe", "Right");
						
						((MainActivity)activity).scrollView.setVisibility(View.INVISIBLE);
						((MainActivity)activity).title.setVisibility(View.INVISIBLE);
						((MainActivity)activity).facebook.setVisibility(View.GONE);
						((MainActivity)activity).twitter.setVisibility(View.GONE);
						((MainActivity)activity).number.setVisibility(View.GONE);

						// Detaching sprites changes the scene graph, so it is done on the update
						// thread along with the modifiers.
						engine.runOnUpdateThread(new Runnable() { @Override public void run() {
							back.detachSelf();
							play.detachSelf();
							baloot.detachSelf();
						
							//positions
							MoveModifier mod1 = new MoveModifier(0.2f, card1.getX(), 300, card1.getY(), card1.getY()); 
							MoveModifier mod2 = new MoveModifier(0.3f, 300, card1.getX(), card1.getY(), card1.getY()); 
						
							//rotation
							RotationModifier rot1= new RotationModifier(0.001f, card1.getRotation(), 3);
							RotationModifier rot2= new RotationModifier(0.1f, 3, card1.getRotation());
						
							SequenceEntityModifier seq1 =new SequenceEntityModifier(rot1,mod1){
								@Override
								protected void onModifierFinished(IEntity pItem) {
									TimerHandler t = new TimerHandler(0.002f,new ITimerCallback(){
										@Override
										public void onTimePassed(TimerHandler pTimerHandler) {
											// The value 1 still sorts card1 below card2 (10) and
											// card3 (11).
											card1.setZIndex(1);
											sortChildren();
										}
									});
									registerUpdateHandler(t);
								super.onModifierFinished(pItem);}
								};
							SequenceEntityModifier seq2 =new SequenceEntityModifier(mod2,rot2);
							SequenceEntityModifier seq = new SequenceEntityModifier(seq1,seq2);
							card1.registerEntityModifier(seq);	 
						
							// Goes to Tawzee3Scene 0.3 s later, the same as the overlay right
							// swipe.
							engine.registerUpdateHandler(new TimerHandler(0.3f, new ITimerCallback()
						                         {
						                                 @Override
						                                 public void onTimePassed(TimerHandler pTimerHandler)
						                                 {
						                                         engine.unregisterUpdateHandler(pTimerHandler);
						                                         engine.setScene(new Tawzee3Scene());
						                                 }}));
						} });

					}
					
					// Left swipe on the scroll view: it hides the same views, then slides the card
					// to -300 and switches to HokmScene.
					public void onSwipeLeft() {
						Log.i("Swipe", "Left");
						
						((MainActivity)activity).scrollView.setVisibility(View.INVISIBLE);
						((MainActivity)activity).title.setVisibility(View.INVISIBLE);
						((MainActivity)activity).facebook.setVisibility(View.GONE);
						((MainActivity)activity).twitter.setVisibility(View.GONE);
						((MainActivity)activity).number.setVisibility(View.GONE);

						engine.runOnUpdateThread(new Runnable() { @Override public void run() {
							back.detachSelf();
							play.detachSelf();
							baloot.detachSelf();
						
							//positions
							MoveModifier mod1 = new MoveModifier(0.2f, card1.getX(), -300, card1.getY(), card1.getY());
							MoveModifier mod2 = new MoveModifier(0.3f, -300, card1.getX(), card1.getY(), card1.getY()); 
						
							//rotation
							RotationModifier rot1= new RotationModifier(0.001f, card1.getRotation(), -3);
							RotationModifier rot2= new RotationModifier(0.01f, -3, card1.getRotation());
						
							SequenceEntityModifier seq1 =new SequenceEntityModifier(rot1,mod1){
							@Override
							protected void onModifierFinished(IEntity pItem) {
								TimerHandler t = new TimerHandler(0.002f,new ITimerCallback(){
									@Override
									public void onTimePassed(TimerHandler pTimerHandler) {
										// The value 0 sorts card1 below card3 (11) and card2 (10).
										card1.setZIndex(0);
										sortChildren();
									}
								});
								registerUpdateHandler(t);
							super.onModifierFinished(pItem);}
							};
							SequenceEntityModifier seq2 =new SequenceEntityModifier(mod2,rot2);
							SequenceEntityModifier seq = new SequenceEntityModifier(seq1,seq2);
							card1.registerEntityModifier(seq);
						
							 // Goes to HokmScene 0.3 s later, the same as the overlay left swipe.
							 engine.registerUpdateHandler(new TimerHandler(0.3f, new ITimerCallback()
				                         {
				                                 @Override
				                                 public void onTimePassed(TimerHandler pTimerHandler)
				                                 {
				                                         engine.unregisterUpdateHandler(pTimerHandler);
				                                         engine.setScene(new HokmScene());
				                                 }}));
						} });

							

					}
			
				});	
			}
			});

		
		 // All three cards share an 760x460 size and the position (20,10). Only their tilt and
		 // z-index set them apart.
		 card2=new Sprite(0, 0, resourcesManager.card2_region, resourcesManager.vbom);
		 card2.setSize(760, 460);
		 card2.setPosition(20, 10);
		 // Tilts of 1.9 and -1.9 degrees let the edges of the lower cards show around card1.
		 card2.setRotation(1.9f);
		 card2.setZIndex(10);
		 
		 card3=new Sprite(0, 0, resourcesManager.card2_region, resourcesManager.vbom);
		 card3.setSize(760, 460);
		 card3.setPosition(20, 10);	
		 card3.setRotation(-1.9f);
		 card3.setZIndex(11);
		 
		 card1=new Sprite(0, 0, resourcesManager.card1_region, resourcesManager.vbom);
		 card1.setSize(760, 460);
		 card1.setPosition(20, 10);
		 registerTouchArea(card1);
		 card1.setZIndex(12);
		 
		 // The z-indices (10, 11, 12) and the attach order both put card1 on top before any
		 // sortChildren call.
		 attachChild(card2);
		 attachChild(card3);
		 attachChild(card1);
		
		//creating play button
		play = new Sprite(0, 0, resourcesManager.inside_play_region, resourcesManager.vbom) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {


				// Only ACTION_DOWN acts. Other actions fall through, and the method returns true,
				// so the touch is consumed either way.
				switch (pSceneTouchEvent.getAction()) {

				case TouchEvent.ACTION_DOWN:
					
					// Launches the app when it is installed. Otherwise it opens its store page via
					// ACTION_VIEW, and only when a connection is found.
					if(installed == true)
					{
						// getLaunchIntentForPackage can return null when the package has no
						// launcher activity, hence the check.
						final Intent intent = activity.getPackageManager().getLaunchIntentForPackage("Dradevo.Applications.Ibaloot");
						if (intent != null) activity.startActivity(intent);

					}else{
						if(check.checkInternetConnection())
						{
							Intent myWebLink = new Intent(android.content.Intent.ACTION_VIEW);
							myWebLink.setData(Uri.parse("https://play.google.com/store/apps/details?id=Dradevo.Applications.Ibaloot&hl=en"));
							activity.startActivity(myWebLink);
						}else{
							// AndEngine delivers scene touches on the update thread, so the Arabic
							// toast text is shown from the UI thread.
							activity.runOnUiThread(new Runnable(){
								public void run(){
									
									Toast.makeText(activity.getApplicationContext(), "التطبيق غير موجود، برجاء الاتصال بالإنترنت لتحميله", Toast.LENGTH_SHORT).show();

								}
							});
						}
					}
					
					break;

				default:
					break;
				}
				return true;
			};
		};
		play.setScale(0.5f, 0.5f);
		play.setPosition(-40,350);
		registerTouchArea(play);
		attachChild(play);

		// baloot button
		baloot = new Sprite(0, 0, resourcesManager.inside_baloot_region, resourcesManager.vbom);
		baloot.setScale(0.5f);
		baloot.setPosition(0, 340);
		attachChild(baloot);
		
		// creating back button
		back = new Sprite(0, 0, resourcesManager.inside_back_region, resourcesManager.vbom) {
			// The back sprite sits at z-index 15 at (670,50) and returns to the menu on
			// ACTION_DOWN.
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {

				switch (pSceneTouchEvent.getAction()) {

				case TouchEvent.ACTION_DOWN:

					//detach the play button
					play.detachSelf();

					// go back to menu
					SceneManager.getInstance().createMenuScene();
					break;

				default:
					break;
				}
				return true;
			};
		};
		back.setScale(0.7f);
		back.setPosition(670, 50);
		registerTouchArea(back);
		back.setZIndex(15);
		attachChild(back);

	}

	@Override
	public void onBackKeyPressed() {
		
		// The hardware back key goes to the menu without detaching the play sprite.
		SceneManager.getInstance().createMenuScene();
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		// SceneManager uses this value to identify the current scene.
		return SceneManager.SceneType.SCENE_BUY;
	}

	@Override
	public void disposeScene() {

	}
	
	
	
	/**
	 * Fills an 800x480 area from the origin.
	 */
	private void createBackground()
	{
		background=new Sprite(0,0,resourcesManager.inside_background_region,vbom);

		// GL_ONE with GL_ONE_MINUS_SRC_ALPHA is the blend used for textures whose colour is
		// already multiplied by alpha.
		background.setBlendFunction(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);

		background.setSize(800, 480);
		background.setPosition(0,0);

		attachChild(background);		
	}
	
	//check if its installed
		private boolean appInstalledOrNot(String packageName) {

			PackageManager packageManager = activity.getPackageManager();

			try {
				// getPackageInfo throws NameNotFoundException for a package that is not installed,
				// so reaching the return means it exists.
				packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
				return true;

			} catch (PackageManager.NameNotFoundException e) {
				return false;
			}

		}	
	
	

}
