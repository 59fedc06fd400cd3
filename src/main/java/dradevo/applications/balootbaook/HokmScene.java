/*
 * Builds a tutorial page that combines an AndEngine scene with Android views owned by
 * MainActivity. createScene attaches a background, a fanned stack of three card sprites and the
 * play, baloot and back sprites. It also posts one UI-thread runnable that rebuilds the scroll
 * view and wires swipe listeners on both the overlay and the scroll view. A right swipe slides the
 * top card right and switches to BuyScene, and a left swipe slides it left and switches to
 * HintScene. The listeners run on the UI thread and post sprite work to the engine's update thread
 * through the shared card and button fields.
 */
package dradevo.applications.balootbaook;

import javax.microedition.khronos.opengles.GL10;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ScrollView;
import android.widget.Toast;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

public class HokmScene extends BaseScene{
	
	/**
	 * Sprites are fields because the swipe listeners and touch handlers read them long after
	 * createScene returns.
	 */
	Scene scene;
	int id;
	GridViewCell cell;
	CheckConnection check;
	Sprite background,back,play,baloot,card1,card2,card3;
	boolean installed;
	/**
	 * Colour values from the app resources, read once in createScene, used to tint the instruction
	 * holder.
	 */
	int green,blue;
	
	public HokmScene() {
		// Checked once when the scene is built, so an install made while this scene exists is not
		// seen by the play button. Relies on the inherited activity already being set when the
		// constructor body runs.
		installed = appInstalledOrNot("Dradevo.Applications.Ibaloot");
	}
	
	@Override
	public void createScene() {
		// Attached first, so with the default z-index of 0 it draws beneath the cards (z 10 to 12)
		// and the back button (z 15).
		createBackground();
		check = new CheckConnection(activity);
		green = activity.getApplicationContext().getResources().getColor(R.color.green);
		blue = activity.getApplicationContext().getResources().getColor(R.color.blue);
		
		///Init
		activity.runOnUiThread(new Runnable()
		{
		   @Override
		   public void run()
		   {
			   ((MainActivity) activity).scrollView.removeAllViews();
				((MainActivity) activity).base.removeAllViews();
				
				((MainActivity) activity).gridView.setVisibility(View.GONE);
				((MainActivity) activity).scrollView.setVisibility(View.VISIBLE);
				((MainActivity) activity).title.setVisibility(View.VISIBLE);
				((MainActivity) activity).facebook.setVisibility(View.VISIBLE);
				((MainActivity) activity).twitter.setVisibility(View.VISIBLE);
				((MainActivity) activity).empty.setVisibility(View.INVISIBLE);
				((MainActivity) activity).empty2.setVisibility(View.VISIBLE);
				((MainActivity) activity).holder.setVisibility(View.VISIBLE);
				((MainActivity) activity).number.setVisibility(View.VISIBLE);
				
				((MainActivity) activity).base.addView(((MainActivity) activity).hokm_t1);
				((MainActivity) activity).base.addView(((MainActivity) activity).hokm1_im);
				((MainActivity) activity).base.addView(((MainActivity) activity).hokm_t2);
				((MainActivity) activity).base.addView(((MainActivity) activity).hokm2_im);
				((MainActivity) activity).base.addView(((MainActivity) activity).hokm_t3);
				
				//Scroll automatically to top of page
				((MainActivity) activity).scrollView.post(new Runnable() { 
				        // Posted rather than called directly so the scroll runs after the newly
				        // added content has been laid out.
				        public void run() { 
				        	((MainActivity) activity).scrollView.fullScroll(ScrollView.FOCUS_UP);
				        } 
				});
				
				//add layout to scrollview
				((MainActivity) activity).scrollView.addView(((MainActivity) activity).base);
				((MainActivity) activity).title.setText(((MainActivity) activity).texts[4]);
				((MainActivity) activity).number.setText("6");
				
				//Set swipe listener
				((MainActivity) activity).empty2.setOnTouchListener(new OnSwipeTouchListener(activity) {
					
					@Override
				    public void onSwipeRight() {
				        // Overlay swipe. Sprite work goes to the update thread while the view
				        // changes below stay on the UI thread.
				        Log.i("Swipe", "Right");
						// card1 is assigned later in createScene than this runnable is posted, but
						// the field is only read when a swipe arrives.
						engine.runOnUpdateThread(new Runnable() { @Override public void run() {
							//left to right
					    	MoveModifier move1=new MoveModifier(0.2f, card1.getX(),300, card1.getY(),card1.getY());
						    // The card goes out to x=300 in 0.2 s and comes back over 0.3 s. It
						    // tilts to 3 degrees almost instantly and untilts in 0.1 s, for about
						    // 0.6 s in total.
						    MoveModifier move2=new MoveModifier(0.3f, 300,card1.getX(),card1.getY(),card1.getY());
						    RotationModifier rotate= new RotationModifier(0.001f, card1.getRotation(),3f);
						    RotationModifier rotate2= new RotationModifier(0.1f, 3f,card1.getRotation());
						
						    SequenceEntityModifier seq1=new SequenceEntityModifier(rotate,move1){
					    	
								@Override
								protected void onModifierFinished(IEntity pItem) {
								
									// Inside the anonymous modifier, registerUpdateHandler and
									// sortChildren resolve to the enclosing scene. The one-shot
									// 0.002 s timer re-sorts the children once the outward move
									// ends.
									final TimerHandler t = new TimerHandler(0.002f, new ITimerCallback()   {           
										public void onTimePassed(final TimerHandler pTimerHandler)
								         {
											// Keeps card1 at 12, so it stays above card2 (10) and
											// card3 (11) on the way back.
											card1.setZIndex(12);
											sortChildren();
										
								         }
								    });
								
								    registerUpdateHandler(t);
								
									super.onModifierFinished(pItem);
								}
							
							};
					    
						    SequenceEntityModifier seq2=new SequenceEntityModifier(move2,rotate2);
						
						    // seq1 must finish before seq2 starts, so the card returns from the
						    // same x it reached.
						    SequenceEntityModifier seq=new SequenceEntityModifier(seq1,seq2);
					    
						    card1.registerEntityModifier(seq);
						
							// Fires at 0.3 s, while the card is still returning: 0.001 s tilt plus
							// 0.2 s outward, then about 0.1 s into the 0.3 s return.
							engine.registerUpdateHandler(new TimerHandler(0.3f, new ITimerCallback()
							{
								public void onTimePassed(final TimerHandler pTimerHandler)
								{				
									// Unregistered before switching so the timer cannot fire again
									// against the engine.
									engine.unregisterUpdateHandler(pTimerHandler);
									engine.setScene(new BuyScene());
								}
							}));
						} });
					    
					    ((MainActivity) activity).holder.setBackgroundColor(green);
					    ((MainActivity) activity).ok.setVisibility(View.VISIBLE);
					    ((MainActivity) activity).swipe.setVisibility(View.GONE);
					    
				    	// One second after the swipe the holder is confirmed green with the ok
				    	// view shown, and the overlay is hidden.
				    	final Handler okHandler = new Handler();
						okHandler.postDelayed(new Runnable() {
			        	@Override
						public void run() {
			        		((MainActivity) activity).holder.setBackgroundColor(green);
						    ((MainActivity) activity).swipe.setVisibility(View.GONE);
						    ((MainActivity) activity).ok.setVisibility(View.VISIBLE);
						    ((MainActivity) activity).empty2.setVisibility(View.GONE);
				    	  	}
						}, 1000);	
						
						final Handler holderHandler = new Handler();
						// Also after one second, the holder is hidden and both views are then
						// removed from frameLayout.
						holderHandler.postDelayed(new Runnable() {
							@Override
							public void run() {
								((MainActivity) activity).holder.setVisibility(View.GONE);
									 
								// running is cleared after the first pass, so the loop body runs
								// once. The removal itself is posted back to the UI thread, which
								// owns the views.
								Thread timer = new Thread(){
								    public void run(){
								       boolean running = true;
								       while (running) {
								        try{
								           sleep(0);
								                activity.runOnUiThread(new Runnable() {
								                @Override
								                public void run() {
								                	((MainActivity) activity).frameLayout.removeView(((MainActivity) activity).holder);
								                	((MainActivity) activity).frameLayout.removeView(((MainActivity) activity).empty2);
								                }

								            });
								           running = false;
								          }catch(InterruptedException e){
								             e.printStackTrace();
								             return;
								          }
								       }   
								    }
								};
								timer.start();
								}
						}, 1000);
						
				    }

				    @Override
				    public void onSwipeLeft() {
				        // Mirror of the right swipe. The card goes to x=-300 and tilts to -3
				        // degrees, and the untilt takes 0.01 s instead of 0.1 s.
				        Log.i("Swipe", "Left "+card1.getX());
				        engine.runOnUpdateThread(new Runnable() { @Override public void run() {
					        //right to left
							MoveModifier move1=new MoveModifier(0.2f, card1.getX(),-300, card1.getY(),card1.getY());
						    MoveModifier move2=new MoveModifier(0.3f, -300,card1.getX(),card1.getY(),card1.getY());
						    RotationModifier rotate= new RotationModifier(0.001f, card1.getRotation(),-3f);
						    RotationModifier rotate2= new RotationModifier(0.01f, -3f,card1.getRotation());
						
						    SequenceEntityModifier seq1=new SequenceEntityModifier(rotate,move1){
					    	
								@Override
								protected void onModifierFinished(IEntity pItem) {
								
									final TimerHandler t = new TimerHandler(0.002f, new ITimerCallback()   {           
										public void onTimePassed(final TimerHandler pTimerHandler)
								         {
											// z 0 drops card1 below card2 and card3, so the return
											// leg is drawn beneath the other cards.
											card1.setZIndex(0);
											sortChildren();
										
								         }
								    });
								
								    registerUpdateHandler(t);
								
									super.onModifierFinished(pItem);
								}
							
							};
					    
						    SequenceEntityModifier seq2=new SequenceEntityModifier(move2,rotate2);
						
						    SequenceEntityModifier seq=new SequenceEntityModifier(seq1,seq2);
					    
						    card1.registerEntityModifier(seq);
						
							engine.registerUpdateHandler(new TimerHandler(0.3f, new ITimerCallback()
							{
								public void onTimePassed(final TimerHandler pTimerHandler)
								{				
									engine.unregisterUpdateHandler(pTimerHandler);
									// The left swipe leads to HintScene, the right swipe to
									// BuyScene.
									engine.setScene(new HintScene());
								}
							}));
				        } });
					    
						((MainActivity) activity).holder.setBackgroundColor(green);
					    ((MainActivity) activity).ok.setVisibility(View.VISIBLE);
					    ((MainActivity) activity).swipe.setVisibility(View.GONE);
					    ((MainActivity) activity).holder.setVisibility(View.GONE);
					    ((MainActivity) activity).empty2.setVisibility(View.GONE);
					    ((MainActivity) activity).hand.setVisibility(View.GONE);
					    ((MainActivity) activity).circle.setVisibility(View.GONE);
					    
					    // Two seconds later the holder is shown again in blue with the swipe-right
					    // prompt. The hand is mirrored with setRotationY(180) and moved to x 0,
					    // with the circle at x 20, and both restart their animations.
					    final Handler handler = new Handler();
						handler.postDelayed(new Runnable() {
						   	 @Override
						  		public void run() {
							   ((MainActivity) activity).hand.setVisibility(View.GONE);
							   ((MainActivity) activity).circle.setVisibility(View.GONE);
							   ((MainActivity) activity).holder.setVisibility(View.VISIBLE);
							   ((MainActivity) activity).holder.setBackgroundColor(blue);
							   ((MainActivity) activity).ok.setVisibility(View.INVISIBLE);
							   ((MainActivity) activity).swipe.setVisibility(View.VISIBLE);
							   ((MainActivity) activity).swipe.setText(R.string.swipe_right);
							   
							   ((MainActivity) activity).empty2.removeAllViews();
							   
							   ((MainActivity) activity).hand.setRotationY(180);
							   ((MainActivity) activity).hand.setX(0);
							   ((MainActivity) activity).circle.setX(20);
							   ((MainActivity) activity).hand.startAnimation(((MainActivity) activity).animation3);
							   ((MainActivity) activity).circle.startAnimation(((MainActivity) activity).animation4);
						   	 }
						}, 2000);

				    }
				});
				
				/////init scrollview swipe
				((MainActivity) activity).scrollView.setOnTouchListener(new OnSwipeTouchListener(activity) {
					
					@Override
				    public void onSwipeRight() {
				        // Swipe on the scroll view. The Android header views are hidden at once so
				        // the card animation is visible.
				        Log.i("Swipe", "Right");
				        ((MainActivity) activity).scrollView.setVisibility(View.INVISIBLE);
			      	  	((MainActivity) activity).title.setVisibility(View.INVISIBLE);
			      	  	((MainActivity) activity).facebook.setVisibility(View.GONE);
			      	  	((MainActivity) activity).twitter.setVisibility(View.GONE);
			      	  	((MainActivity) activity).number.setVisibility(View.GONE);
			      	  	
			      	  	engine.runOnUpdateThread(new Runnable() { @Override public void run() {
				      	  	// Detached on the update thread, where the scene graph is walked,
				      	  	// rather than from this UI-thread callback.
				      	  	back.detachSelf();
				      	  	play.detachSelf();
				      	  	baloot.detachSelf();
						
							//left to right
					    	MoveModifier move1=new MoveModifier(0.2f, card1.getX(),300, card1.getY(),card1.getY());
						    // Same 0.2 s out and 0.3 s back path as the overlay right swipe.
						    MoveModifier move2=new MoveModifier(0.3f, 300,card1.getX(),card1.getY(),card1.getY());
						    RotationModifier rotate= new RotationModifier(0.001f, card1.getRotation(),3f);
						    RotationModifier rotate2= new RotationModifier(0.1f, 3f,card1.getRotation());
						
						    SequenceEntityModifier seq1=new SequenceEntityModifier(rotate,move1){
					    	
								@Override
								protected void onModifierFinished(IEntity pItem) {
								
									final TimerHandler t = new TimerHandler(0.002f, new ITimerCallback()   {           
										public void onTimePassed(final TimerHandler pTimerHandler)
								         {
											// z 1 still sorts card1 below card2 (10) and card3
											// (11), unlike the overlay right swipe, which keeps it
											// at 12.
											card1.setZIndex(1);
											sortChildren();
										
								         }
								    });
								
								    registerUpdateHandler(t);
								
									super.onModifierFinished(pItem);
								}
							
							};
					    
						    SequenceEntityModifier seq2=new SequenceEntityModifier(move2,rotate2);
						
						    SequenceEntityModifier seq=new SequenceEntityModifier(seq1,seq2);
					    
						    card1.registerEntityModifier(seq);
							// The scene switches after 0.3 s, before the return move finishes.
							engine.registerUpdateHandler(new TimerHandler(0.3f, new ITimerCallback()
							{
								public void onTimePassed(final TimerHandler pTimerHandler)
								{				
									engine.unregisterUpdateHandler(pTimerHandler);
									engine.setScene(new BuyScene());
								}
							}));
			      	  	} });
						
				    }

				    @Override
				    public void onSwipeLeft() {
				        Log.i("Swipe", "Left");
				        
				        ((MainActivity) activity).scrollView.setVisibility(View.INVISIBLE);
			      	  	((MainActivity) activity).title.setVisibility(View.INVISIBLE);
			      	  	((MainActivity) activity).facebook.setVisibility(View.GONE);
			      	  	((MainActivity) activity).twitter.setVisibility(View.GONE);
			      	  	((MainActivity) activity).number.setVisibility(View.GONE);
			      	  	
			      	  	// Same teardown as the right swipe, followed by the left-hand card path.
			      	  	engine.runOnUpdateThread(new Runnable() { @Override public void run() {
				      	  	back.detachSelf();
				      	  	play.detachSelf();
				      	  	baloot.detachSelf();
			      	  	
					        //right to left
							MoveModifier move1=new MoveModifier(0.2f, card1.getX(),-300, card1.getY(),card1.getY());
						    MoveModifier move2=new MoveModifier(0.3f, -300,card1.getX(),card1.getY(),card1.getY());
						    RotationModifier rotate= new RotationModifier(0.001f, card1.getRotation(),-3f);
						    RotationModifier rotate2= new RotationModifier(0.01f, -3f,card1.getRotation());
						
						    SequenceEntityModifier seq1=new SequenceEntityModifier(rotate,move1){
					    	
								@Override
								protected void onModifierFinished(IEntity pItem) {
								
									final TimerHandler t = new TimerHandler(0.002f, new ITimerCallback()   {           
										public void onTimePassed(final TimerHandler pTimerHandler)
								         {
											// Sorted to the bottom of the stack, as in the overlay
											// left swipe.
											card1.setZIndex(0);
											sortChildren();
										
								         }
								    });
								
								    registerUpdateHandler(t);
								
									super.onModifierFinished(pItem);
								}
							
							};
					    
						    SequenceEntityModifier seq2=new SequenceEntityModifier(move2,rotate2);
						
						    SequenceEntityModifier seq=new SequenceEntityModifier(seq1,seq2);
					    
						    card1.registerEntityModifier(seq);
				        
						    engine.registerUpdateHandler(new TimerHandler(0.3f, new ITimerCallback()
							{
								public void onTimePassed(final TimerHandler pTimerHandler)
								{				
									engine.unregisterUpdateHandler(pTimerHandler);
									// Both left swipes end in HintScene.
									engine.setScene(new HintScene());
								}
							}));
			      	  	} });

				    }
				});
				
			}
		});
		
		///////////loading the cards
		card2 = new Sprite(0, 0, resourcesManager.card2_region, resourcesManager.vbom);
		// 760x460 at (20, 10) leaves a 20 px side margin and a 10 px top margin inside the 800x480
		// background.
		card2.setSize(760,460);
		card2.setPosition(20, 10);
		// card2 and card3 share the card2 texture and are rotated by +1.9 and -1.9 degrees, so
		// their edges fan out behind card1.
		card2.setRotation(1.9f);
		card2.setZIndex(10);
		
		card3 = new Sprite(0, 0, resourcesManager.card2_region, resourcesManager.vbom);
		card3.setSize(760,460);
		card3.setPosition(20, 10);
		card3.setRotation(-1.9f);
		card3.setZIndex(11);
		
		card1 = new Sprite(0, 0, resourcesManager.card1_region, resourcesManager.vbom);
		card1.setSize(760,460);
		card1.setPosition(20, 10);
		// Registered as a touch area even though it overrides no touch handler.
		registerTouchArea(card1);
		// Highest of the three cards, so it is drawn on top once the children are sorted.
		card1.setZIndex(12);
		
		attachChild(card2);
		attachChild(card3);
		attachChild(card1);
		
		//play
		play = new Sprite(0, 0, resourcesManager.inside_play_region, resourcesManager.vbom){
			// Acts only on ACTION_DOWN but returns true for every action, so this sprite consumes
			// the whole gesture.
			@Override 
			public boolean onAreaTouched (TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY){
		 		switch (pSceneTouchEvent.getAction()) { 
				case TouchEvent.ACTION_DOWN: 
					//on android, we check the install state of the app ourselves
					if (installed){
					    // The launch intent can be null even when the package exists, in which
					    // case nothing is started.
					    Intent i = activity.getPackageManager().getLaunchIntentForPackage("Dradevo.Applications.Ibaloot");
					    if (i != null) activity.startActivity(i);
					    
					}else{
						// With no app installed, a connection is required to open the store page.
						// Otherwise a short toast is shown.
						if (check.checkInternetConnection()){
							Intent myWebLink = new Intent(android.content.Intent. ACTION_VIEW);
							myWebLink.setData(Uri. parse ("https://play.google.com/store/apps/details?id=Dradevo.Applications.Ibaloot&hl=en"));
							activity.startActivity(myWebLink);
						}else{
			    			// A Toast must be created on the UI thread, so it is posted there from
			    			// this engine callback.
			    			activity.runOnUiThread(new Runnable() {
					            @Override
					            public void run() {		
					            	Toast.makeText(activity.getApplicationContext(), "التطبيق غير موجود، برجاء الاتصال بالإنترنت لتحميله", Toast.LENGTH_SHORT).show();
					            }
					        });
						}
					}
					break;
		 		}
		 		return true;
			}
		}; 
		play.setScale(0.5f,0.5f);
		play.setPosition(-40, 350);
		registerTouchArea(play);
		attachChild(play);
		
		//baloot
		baloot = new Sprite(0, 0, resourcesManager.inside_baloot_region, resourcesManager.vbom);
		baloot.setScale(0.5f);
		baloot.setPosition(0 , 340 );
		attachChild(baloot);
		
		//back
		back = new Sprite(0, 0, resourcesManager.inside_back_region, resourcesManager.vbom){
			@Override 
			public boolean onAreaTouched (TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY){
		 		switch (pSceneTouchEvent.getAction()) { 
				case TouchEvent.ACTION_DOWN: 
					// play is detached before the menu scene is built. The card sprites and baloot
					// stay attached.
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
		// z 15 keeps the back button above all three cards after any sort.
		back.setZIndex(15);
		attachChild(back);
	}

	@Override
	public void onBackKeyPressed() {
		// Goes straight to the menu, without detaching play as the back sprite does.
		SceneManager.getInstance().createMenuScene();
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		// The type tag this scene reports for itself.
		return SceneManager.SceneType.SCENE_HOKM;
	}

	@Override
	public void disposeScene() {
		
	}

	private void createBackground() 
	{
		background = new Sprite(0, 0, resourcesManager.inside_background_region, vbom);
		// Source colour is added unscaled and the destination is weighted by one minus source
		// alpha, which is blending for a texture with premultiplied alpha.
		background.setBlendFunction(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
		// The full 800x480 area, matching the bounds used for the card layout.
		background.setSize(800,480);
		background.setPosition(0, 0);
		attachChild(background);
	}
	
	
    private boolean appInstalledOrNot(String packageName) {
        PackageManager pm = activity.getPackageManager();
        try {
            // getPackageInfo throws NameNotFoundException when the package is absent. That is the
            // only way this method returns false.
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
 
        }
        return false;
    }
}
