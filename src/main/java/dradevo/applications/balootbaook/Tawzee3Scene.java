/*
 * Builds one step of an illustrated tutorial, showing an AndEngine card stack together with
 * Android overlay views that are owned by MainActivity. createScene attaches the sprites on the
 * calling thread and rewires the activity's views on the UI thread. It also installs two swipe
 * listeners, one on the tutorial overlay and one on the scroll view. Each swipe plays the same
 * card flick on the engine's update thread and then, after a 0.3 s timer, replaces the scene. A
 * right swipe leads to HowToPlayScene and a left swipe leads to BuyScene. The play sprite launches
 * a companion app, or opens its store page when that app is absent.
 */
package dradevo.applications.balootbaook;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.opengl.GLES20;
import android.os.Handler;
import android.util.Log;
import android.view.View;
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

public class Tawzee3Scene extends BaseScene {

	Scene scene;
	Sprite card1;
	Sprite card2;
	Sprite card3;
	int id;
	GridViewCell cell;
	Sprite play;
	Sprite baloot;
	Sprite back;
	Sprite background;
	/**
	 * Evaluated once, when the scene object is constructed, so the play button keeps this result
	 * for the life of this instance even if the package is installed later.
	 */
	boolean installed = appInstalledOrNot("Dradevo.Applications.Ibaloot");
	/**
	 * Used only by the play sprite, to decide between opening the store page and showing a toast.
	 */
	CheckConnection check;
	/**
	 * Resolved from resources in createScene; the overlay handlers switch the holder background
	 * between these two colors.
	 */
	int green;
	int blue;
	/**
	 * Runs in three stages. First the background sprite is attached, then the Android views are
	 * reconfigured asynchronously on the UI thread, and then the cards and buttons are attached on
	 * the current thread.
	 */
	@Override
	public void createScene() {
		createBackground();
		check=new CheckConnection(activity);
		green=activity.getApplicationContext().getResources().getColor(R.color.green);
		blue=activity.getApplicationContext().getResources().getColor(R.color.blue);
		// The activity's views may only be touched on the UI thread, so every view change and
		// listener installation is posted here.
		activity.runOnUiThread(new Runnable() {
			public void run(){
			((MainActivity)activity).scrollView.removeAllViews();
			((MainActivity)activity).base.removeAllViews();
			((MainActivity)activity).gridView.setVisibility(View.GONE);
			((MainActivity)activity).scrollView.setVisibility(View.VISIBLE);
			((MainActivity)activity).title.setVisibility(View.VISIBLE);
			((MainActivity)activity).facebook.setVisibility(View.VISIBLE);
			((MainActivity)activity).twitter.setVisibility(View.VISIBLE);
			((MainActivity)activity).empty.setVisibility(View.INVISIBLE);
			((MainActivity)activity).empty2.setVisibility(View.VISIBLE);
			((MainActivity)activity).holder.setVisibility(View.VISIBLE);
			((MainActivity)activity).number.setVisibility(View.VISIBLE);
			
			
		    ((MainActivity)activity).base.addView(((MainActivity)activity).tawzee3_t1);
			((MainActivity)activity).base.addView(((MainActivity)activity).tawzee3_im);
			((MainActivity)activity).base.addView(((MainActivity)activity).tawzee3_t2);
			((MainActivity)activity).scrollView.post(new Runnable() {
	            // Posted rather than called directly, so it runs after the addView below and the
	            // following layout pass, scrolling the newly filled content back to the top.
	            public void run(){        
	            	((MainActivity)activity).scrollView.fullScroll(View.FOCUS_UP);  
	            }
	        });
			((MainActivity)activity).scrollView.addView(((MainActivity)activity).base);
			((MainActivity)activity).title.setText(((MainActivity)activity).texts[2]);
			
			((MainActivity)activity).number.setText("4");
			((MainActivity)activity).empty2.setOnTouchListener(new OnSwipeTouchListener(activity) {
				
				
				// Swipe on the tutorial overlay: it flicks the top card to the right, marks the
				// overlay as done, and leaves for HowToPlayScene.
				@Override
				public void onSwipeRight() {
					Log.i("Swipe","Right");
					// Entity modifiers and z-order must change on the engine's update thread, not
					// on this UI-thread touch callback.
					Tawzee3Scene.this.engine.runOnUpdateThread(new Runnable() { @Override public void run() {
						// Slides the card horizontally from its current x to 300 over 0.2 s while
						// keeping y fixed; move2 brings it back over 0.3 s.
						MoveModifier move1=new MoveModifier(0.2F,Tawzee3Scene.this.card1.getX(),300,Tawzee3Scene.this.card1.getY(),Tawzee3Scene.this.card1.getY());
					
						MoveModifier move2=new MoveModifier(0.3F,300,Tawzee3Scene.this.card1.getX(),Tawzee3Scene.this.card1.getY(),Tawzee3Scene.this.card1.getY());
						// The near-instant 0.001 s tilt to 3 degrees happens before the move;
						// rotate2 restores the original angle at the end.
						RotationModifier rotate=new RotationModifier(0.001F,Tawzee3Scene.this.card1.getRotation(),3);
						RotationModifier rotate2=new RotationModifier(0.1F,3,Tawzee3Scene.this.card1.getRotation());
					
					
						// When the outbound half ends, the z-index change is deferred by one short
						// timer and then applied with sortChildren. Here card1 returns to 12,
						// which keeps it above card3 at 11 and card2 at 10.
						SequenceEntityModifier seq1=new SequenceEntityModifier(rotate,move1)
						{
							@Override
						      protected void onModifierFinished(IEntity pItem)
						      {
								// The timer is built without auto reset, so it fires a single time
								// after 0.002 s.
								TimerHandler t = new TimerHandler(0.002f, new ITimerCallback() {
									  public void onTimePassed(TimerHandler pTimerHandler) {
										  Tawzee3Scene.this.card1.setZIndex(12);
											  Tawzee3Scene.this.sortChildren();
									  
									  }
								});
								Tawzee3Scene.this.registerUpdateHandler(t);
							    super.onModifierFinished(pItem);
						      }
						};
						SequenceEntityModifier seq2=new SequenceEntityModifier(move2,rotate2);
						// Total length is 0.001 + 0.2 + 0.3 + 0.1 = 0.601 s. The inbound half
						// begins at about 0.201 s.
						SequenceEntityModifier seq=new SequenceEntityModifier(seq1,seq2);
					
						Tawzee3Scene.this.card1.registerEntityModifier(seq);
						// The scene switch fires at 0.3 s, so the new scene replaces this one
						// about 0.1 s into the card's 0.3 s return move.
						Tawzee3Scene.this.engine.registerUpdateHandler(new TimerHandler(0.3F, new ITimerCallback()
						{
							public void onTimePassed(final TimerHandler pTimerHandler)
							{
								// Unregistered first so the handler cannot fire again on the
								// engine after the scene changes.
								Tawzee3Scene.this.engine.unregisterUpdateHandler(pTimerHandler);
								Tawzee3Scene.this.engine.setScene(new HowToPlayScene());
							}
						}));
					} });
					((MainActivity)activity).holder.setBackgroundColor(green);
					((MainActivity)activity).ok.setVisibility(View.VISIBLE);
					((MainActivity)activity).swipe.setVisibility(View.GONE);
					// After one second it reapplies the finished state (green holder, ok shown,
					// swipe hint hidden) and also hides the swipe area.
					final Handler handler2 = new Handler();
			        handler2.postDelayed(new Runnable() {
			            @Override
			            public void run() {
			            	((MainActivity)activity).holder.setBackgroundColor(green);
							((MainActivity)activity).swipe.setVisibility(View.GONE);
							((MainActivity)activity).ok.setVisibility(View.VISIBLE);
							((MainActivity)activity).empty2.setVisibility(View.GONE);
							}
			        }, 1000);
					
					// Also fires after one second. It hides the holder and then removes both
					// overlay views from the frame layout.
					final Handler handler = new Handler();
			        handler.postDelayed(new Runnable() {
			            @Override
			            public void run() {
							((MainActivity)activity).holder.setVisibility(View.GONE);
							// Removes the tutorial overlay views from the frame layout once, on the UI thread
							Thread timer = new Thread() {
								
								// The loop body sets running to false on its first pass, so it
								// executes once. Only the removal posted to the UI thread actually
								// touches views.
								public void run() {
									boolean running=true;
									
									do{
											try {
												sleep(0);
												activity.runOnUiThread(new Runnable() {
													public void run() {
														((MainActivity)activity).frameLayout.removeView(((MainActivity)activity).holder);
														((MainActivity)activity).frameLayout.removeView(((MainActivity)activity).empty2);
													}
												});
												running = false;
												
												
												
											} catch (InterruptedException e) {
												e.printStackTrace();
												// An interruption ends the thread without posting
												// the removal, which leaves both overlay views
												// attached but hidden.
												return;
											}
									}while(running);
								}

							};

							timer.start();
			            }
			        }, 1000);
				}
				
				// Swipe left on the overlay mirrors the right swipe toward x = -300 and then opens
				// BuyScene. It hides the whole overlay immediately.
				@Override
				public void onSwipeLeft() {
					Log.i("Swipe","Left "+card1.getX());
					Tawzee3Scene.this.engine.runOnUpdateThread(new Runnable() { @Override public void run() {
						MoveModifier move1=new MoveModifier(0.2F,Tawzee3Scene.this.card1.getX(),-300,Tawzee3Scene.this.card1.getY(),Tawzee3Scene.this.card1.getY());
					
						MoveModifier move2=new MoveModifier(0.3F,-300,Tawzee3Scene.this.card1.getX(),Tawzee3Scene.this.card1.getY(),Tawzee3Scene.this.card1.getY());
					
					
						// Tilts by -3 degrees. The return rotation takes 0.01 s here instead of
						// the right swipe's 0.1 s.
						RotationModifier rotate=new RotationModifier(0.001F,Tawzee3Scene.this.card1.getRotation(),-3);
						RotationModifier rotate2=new RotationModifier(0.01F,-3,Tawzee3Scene.this.card1.getRotation());
					
						
							SequenceEntityModifier seq1=new SequenceEntityModifier(rotate,move1)
							{
								@Override
							      protected void onModifierFinished(IEntity pItem)
							      {
									TimerHandler t = new TimerHandler(0.002f, new ITimerCallback() {
										  public void onTimePassed(TimerHandler pTimerHandler) {
											  // A z-index of 0 puts card1 beneath card2 (10) and
											  // card3 (11) once the children are re-sorted.
											  Tawzee3Scene.this.card1.setZIndex(0);
												  Tawzee3Scene.this.sortChildren();
										  
										  }
									});
									Tawzee3Scene.this.registerUpdateHandler(t);
								    super.onModifierFinished(pItem);
							      }
							};
							SequenceEntityModifier seq2=new SequenceEntityModifier(move2,rotate2);
							SequenceEntityModifier seq=new SequenceEntityModifier(seq1,seq2);
						
							Tawzee3Scene.this.card1.registerEntityModifier(seq);
						Tawzee3Scene.this.engine.registerUpdateHandler(new TimerHandler(0.3F, new ITimerCallback()
						{
							public void onTimePassed(final TimerHandler pTimerHandler)
							{
								Tawzee3Scene.this.engine.unregisterUpdateHandler(pTimerHandler);
								Tawzee3Scene.this.engine.setScene(new BuyScene());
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
					// Two seconds later it rebuilds the overlay as a right-swipe hint. That means
					// a blue holder, swipe_right text, a mirrored hand at x 0 with the circle at x
					// 20, and restarted animations. This runs even though the scene has already
					// switched at 0.3 s.
					final Handler handler = new Handler();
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
				// Swipe on the text scroll view: it hides the text views and the title, then
				// removes the three buttons before playing the same right flick.
				@Override
				public void onSwipeRight() {
					Log.i("Swipe","Right");
					((MainActivity)activity).scrollView.setVisibility(View.INVISIBLE);
					((MainActivity)activity).title.setVisibility(View.INVISIBLE);
					((MainActivity)activity).facebook.setVisibility(View.GONE);
					((MainActivity)activity).twitter.setVisibility(View.GONE);
					((MainActivity)activity).number.setVisibility(View.GONE);
					Tawzee3Scene.this.engine.runOnUpdateThread(new Runnable() { @Override public void run() {
						// The buttons are detached on the update thread, so they vanish before the
						// flick starts and cannot receive touches during the transition.
						back.detachSelf();
						play.detachSelf();
						baloot.detachSelf();
					
						MoveModifier move1=new MoveModifier(0.2F,Tawzee3Scene.this.card1.getX(),300,Tawzee3Scene.this.card1.getY(),Tawzee3Scene.this.card1.getY());
					
						MoveModifier move2=new MoveModifier(0.3F,300,Tawzee3Scene.this.card1.getX(),Tawzee3Scene.this.card1.getY(),Tawzee3Scene.this.card1.getY());
						RotationModifier rotate=new RotationModifier(0.001F,Tawzee3Scene.this.card1.getRotation(),3);
						RotationModifier rotate2=new RotationModifier(0.1F,3,Tawzee3Scene.this.card1.getRotation());
					
					
						SequenceEntityModifier seq1=new SequenceEntityModifier(rotate,move1)
						{
							@Override
						      protected void onModifierFinished(IEntity pItem)
						      {
								TimerHandler t = new TimerHandler(0.002f, new ITimerCallback() {
									  public void onTimePassed(TimerHandler pTimerHandler) {
										  // Uses z-index 1 rather than the overlay handler's 12,
										  // so card1 ends up beneath card2 and card3 after
										  // sorting.
										  Tawzee3Scene.this.card1.setZIndex(1);
											  Tawzee3Scene.this.sortChildren();
									  
									  }
								});
								Tawzee3Scene.this.registerUpdateHandler(t);
							    super.onModifierFinished(pItem);
						      }
						};
						SequenceEntityModifier seq2=new SequenceEntityModifier(move2,rotate2);
						SequenceEntityModifier seq=new SequenceEntityModifier(seq1,seq2);
					
						Tawzee3Scene.this.card1.registerEntityModifier(seq);
					
						Tawzee3Scene.this.engine.registerUpdateHandler(new TimerHandler(0.3F, new ITimerCallback()
						{
							public void onTimePassed(final TimerHandler pTimerHandler)
							{
								Tawzee3Scene.this.engine.unregisterUpdateHandler(pTimerHandler);
								Tawzee3Scene.this.engine.setScene(new HowToPlayScene());
							}
						}));
					} });
				}
				
				// Left swipe on the scroll view follows the same steps as the right swipe but
				// mirrors the direction, and it ends in BuyScene.
				@Override
				public void onSwipeLeft() {
					Log.i("Swipe","Left");
					((MainActivity)activity).scrollView.setVisibility(View.INVISIBLE);
					((MainActivity)activity).title.setVisibility(View.INVISIBLE);
					((MainActivity)activity).facebook.setVisibility(View.GONE);
					((MainActivity)activity).twitter.setVisibility(View.GONE);
					((MainActivity)activity).number.setVisibility(View.GONE);
					
				
					Tawzee3Scene.this.engine.runOnUpdateThread(new Runnable() { @Override public void run() {
						back.detachSelf();
						play.detachSelf();
						baloot.detachSelf();
						MoveModifier move1=new MoveModifier(0.2F,Tawzee3Scene.this.card1.getX(),-300,Tawzee3Scene.this.card1.getY(),Tawzee3Scene.this.card1.getY());
					
						MoveModifier move2=new MoveModifier(0.3F,-300,Tawzee3Scene.this.card1.getX(),Tawzee3Scene.this.card1.getY(),Tawzee3Scene.this.card1.getY());
					
					
						RotationModifier rotate=new RotationModifier(0.001F,Tawzee3Scene.this.card1.getRotation(),-3);
						RotationModifier rotate2=new RotationModifier(0.01F,-3,Tawzee3Scene.this.card1.getRotation());
					
						
							SequenceEntityModifier seq1=new SequenceEntityModifier(rotate,move1)
							{
								@Override
							      protected void onModifierFinished(IEntity pItem)
							      {
									TimerHandler t = new TimerHandler(0.002f, new ITimerCallback() {
										  public void onTimePassed(TimerHandler pTimerHandler) {
											  // A z-index of 0 again drops card1 below both other
											  // cards.
											  Tawzee3Scene.this.card1.setZIndex(0);
												  Tawzee3Scene.this.sortChildren();
										  
										  }
									});
									Tawzee3Scene.this.registerUpdateHandler(t);
								    super.onModifierFinished(pItem);
							      }
							};
							SequenceEntityModifier seq2=new SequenceEntityModifier(move2,rotate2);
							SequenceEntityModifier seq=new SequenceEntityModifier(seq1,seq2);
						
							Tawzee3Scene.this.card1.registerEntityModifier(seq);
					
						Tawzee3Scene.this.engine.registerUpdateHandler(new TimerHandler(0.3F, new ITimerCallback()
						{
							public void onTimePassed(final TimerHandler pTimerHandler)
							{
								Tawzee3Scene.this.engine.unregisterUpdateHandler(pTimerHandler);
								Tawzee3Scene.this.engine.setScene(new BuyScene());
							}
						}));
					} });
				}
			
			});
				
			}
		});
		
		// card2 and card3 share one texture region and differ only in tilt (+1.9 versus -1.9
		// degrees) and z-index. This gives a fanned stack under card1.
		card2=new Sprite(0f,0f,resourcesManager.card2_region,resourcesManager.vbom);
		card2.setSize(760,460);
		// At size 760 by 460 and offset (20, 10), the card's right edge lands at 780 and its
		// bottom at 470 inside the 800 by 480 background.
		card2.setPosition(20,10);
		card2.setRotation(1.9f);
		card2.setZIndex(10);

		card3=new Sprite(0f,0f,resourcesManager.card2_region,resourcesManager.vbom);
		card3.setSize(760,460);
		card3.setPosition(20,10);
		card3.setRotation(-1.9f);
		card3.setZIndex(11);
		
		card1=new Sprite(0f,0f,resourcesManager.card1_region,resourcesManager.vbom);
		card1.setSize(760,460);
		card1.setPosition(20,10);
		registerTouchArea(card1);
		card1.setZIndex(12);

		
		// Attach order is only the initial draw order. The explicit z-indexes take effect whenever
		// sortChildren runs.
		attachChild(card2);
		attachChild(card3);
		attachChild(card1);

		// Acts only on ACTION_DOWN, so one press triggers at most one launch, store visit or
		// toast.
		play=new Sprite(0,0,resourcesManager.inside_play_region,resourcesManager.vbom)
		{
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) 
			{
		    	switch(pSceneTouchEvent.getAction())
		    	{
		    		case TouchEvent.ACTION_DOWN:
		    			if(installed)
		    			{
		    				// The package manager can return null when the package has no
		    				// launchable activity, and in that case nothing happens.
		    				Intent intent=activity.getPackageManager().getLaunchIntentForPackage("Dradevo.Applications.Ibaloot");
		    				if (intent != null) activity.startActivity(intent);
		    			}else
		    			{
		    				// With no app and no connection it falls through to the toast.
		    				if(check.checkInternetConnection())
		    				{
			    			    Intent myWebLink = new Intent(android.content.Intent.ACTION_VIEW);
			    			    myWebLink.setData(Uri.parse("https://play.google.com/store/apps/details?id=Dradevo.Applications.Ibaloot&hl=en"));
			    			    activity.startActivity(myWebLink);
		    				}else
		    				{
		    					// Touch-area callbacks arrive on the engine thread, while Toast
		    					// must be shown from the UI thread.
		    					activity.runOnUiThread(new Runnable() {
									
									  public void run() {
									
											Toast.makeText(activity.getApplicationContext(), "التطبيق غير موجود، برجاء الاتصال بالإنترنت لتحميله", Toast.LENGTH_SHORT).show();
										}
									});
		    				}
		    			}
		    			break;
					default:
						break;
		    	}
		    	// The event is consumed for every action, so touches on this sprite do not reach
		    	// the areas beneath it.
		    	return true;
			}	
		};

		// Drawn at half size, then offset left to -40 at y 350. The baloot label sits beside it at
		// (0, 340), also at half scale.
		play.setScale(0.5f,0.5f);
		
		play.setPosition(-40,350);
		
		registerTouchArea(play);
		attachChild(play);
		
		baloot=new Sprite(0,0,resourcesManager.inside_baloot_region,resourcesManager.vbom);
		baloot.setScale(0.5f);
		baloot.setPosition(0,340);
		
		attachChild(baloot);
		// Back button: on ACTION_DOWN it detaches the play sprite and asks SceneManager to build
		// the menu scene.
		back=new Sprite(0,0,resourcesManager.inside_back_region,resourcesManager.vbom)
		{
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) 
			{
		    	switch(pSceneTouchEvent.getAction())
		    	{
		    		case TouchEvent.ACTION_DOWN:
		    			play.detachSelf();
		    			SceneManager.getInstance().createMenuScene();
		    			break;
					default:
						break;
		    	}
		    	return true;
			}	
		};
		back.setScale(0.7f);
		back.setPosition(670,50f);
		
		registerTouchArea(back);
		// Z-index 15 keeps it above every card, including card1 at 12.
		back.setZIndex(15);
		attachChild(back);
	}
	
	/**
	 * The hardware back key goes straight to the menu without detaching any sprites.
	 */
	@Override
	public void onBackKeyPressed() {
		SceneManager.getInstance().createMenuScene();
		}

	/**
	 * Identifies this scene to SceneManager.
	 */
	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_TAWZEE3;
	}

	@Override
	public void disposeScene() {
		
	}
	
	/**
	 * Called at the very start of createScene, so the background is the first child attached.
	 */
	private void createBackground()
	{
		background=new Sprite(0,0,resourcesManager.inside_background_region,vbom);
		
		// GL_ONE with GL_ONE_MINUS_SRC_ALPHA blends the texture as premultiplied alpha.
		background.setBlendFunction(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		background.setSize(800,480);
		background.setPosition(0,0);
		attachChild(background);
	}
	/**
	 * Returns true only if the package manager can resolve the named package, and false when it
	 * reports the name as not found.
	 */
	private boolean appInstalledOrNot(String packageName) {
	     PackageManager pm = activity.getPackageManager();
	     try {
	           // Only the thrown exception matters here; the returned info is ignored.
	           pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
	           return true;
	     }
	     catch (PackageManager.NameNotFoundException e) {
	           return false;
	     }
	}

}
