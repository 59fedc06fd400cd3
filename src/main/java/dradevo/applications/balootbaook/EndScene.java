/*
 * Builds the final step of a swipe-driven walkthrough. It shows three stacked card sprites with
 * play, baloot and back sprites, and on the Android UI thread it fills the activity's text panel
 * with the end text and attaches swipe listeners to two overlay views. Swiping right animates the
 * top card right and back and switches to CalcScene; swiping left does the same leftward and
 * switches to IntroScene. The empty2 listener also drives a coloured hint overlay (holder, hand,
 * circle), while the empty listener first hides the text panel and detaches the buttons. Sprite
 * work is queued on the engine's update thread and view work runs on the UI thread.
 */
package dradevo.applications.balootbaook;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.View;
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

import dradevo.applications.balootbaook.SceneManager.SceneType;

/**
 * Scene reported to SceneManager as SCENE_END; the swipe callbacks and sprite touch handlers read
 * the card1, play, baloot and back fields assigned later in createScene.
 */
public class EndScene extends BaseScene {
	Scene scene;
	Sprite card1, card2, card3, play, baloot, back;
	GridViewCell cell;
	/**
	 * Resolved once in createScene and reused by the swipe callbacks: green marks an accepted
	 * swipe on holder, blue marks the swipe-right hint.
	 */
	int green, blue;
int id;
Sprite background;
CheckConnection check;
/**
 * Evaluated once, when an EndScene is constructed, so installing the other app while this scene
 * exists does not change what the play sprite does.
 */
boolean installed = appInstalledOrNot("Dradevo.Applications.Ibaloot");
	@Override
	public void createScene() {
		createBackground();
		check = new CheckConnection(activity);
		green = (activity.getApplicationContext()).getResources().getColor(R.color.green);
		blue = (activity.getApplicationContext()).getResources().getColor(R.color.blue);

		// Android views may only be changed on the main thread, so the whole text-panel setup and
		// the listener wiring are posted there.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				
				((MainActivity) activity).scrollView.removeAllViews();
				((MainActivity) activity).base.removeAllViews();
				((MainActivity) activity).gridView.setVisibility(View.GONE);
				((MainActivity) activity).scrollView.setVisibility(View.VISIBLE);

				((MainActivity) activity).title.setVisibility(View.VISIBLE);
				((MainActivity) activity).empty.setVisibility(View.VISIBLE);
				((MainActivity) activity).empty2.setVisibility(View.VISIBLE);
				((MainActivity) activity).holder.setVisibility(View.VISIBLE);
				((MainActivity) activity).number.setVisibility(View.VISIBLE);
				((MainActivity) activity).data.setTextSize(15);
				((MainActivity) activity).base.addView(((MainActivity) activity).data);

				((MainActivity) activity).data.setText(R.string.end);

				((MainActivity) activity).scrollView.post(new Runnable() {

					@Override
					public void run() {
						((MainActivity) activity).scrollView.fullScroll(View.FOCUS_UP);
					}
				});

				((MainActivity) activity).scrollView.addView(((MainActivity) activity).base);
				((MainActivity) activity).title.setText(((MainActivity) activity).texts[8]);
				((MainActivity) activity).number.setText("9");

				((MainActivity) activity).facebook.setVisibility(View.VISIBLE);
				((MainActivity) activity).twitter.setVisibility(View.VISIBLE);
				
				((MainActivity) activity).empty2.setOnTouchListener(new OnSwipeTouchListener(activity) {
				    public void onSwipeRight() {
				    	Log.i("Swipe", "Right");
						// The swipe callback runs on the UI thread, so the modifiers and the scene
						// switch are queued onto the engine's update thread instead.
						engine.runOnUpdateThread(new Runnable() { @Override public void run() {
							// Start x is read from card1 now; from its rest position x=20 the card
							// slides to 300 in 0.2 s, then back from 300 to 20 in 0.3 s, with y
							// unchanged.
							MoveModifier move1 = new MoveModifier(0.2f, card1.getX(),
									300, card1.getY(), card1.getY());
							MoveModifier move2 = new MoveModifier(0.3f, 300, card1.getX(),
									card1.getY(), card1.getY());
							RotationModifier rotate = new RotationModifier(0.001f,
									card1.getRotation(), 3);
							RotationModifier rotate2 = new RotationModifier(0.1f, 3,
									card1.getRotation());
							SequenceEntityModifier seq1 = new SequenceEntityModifier(
									rotate, move1) {

								// After the outward leg, a near-immediate timer sets the z-index
								// and calls sortChildren, because a new z-index alone does not
								// reorder drawing; 12 keeps card1 above card2 (10) and card3 (11).
								@Override
								protected void onModifierFinished(IEntity pItem) {
									TimerHandler t = new TimerHandler(0.002f,
											new ITimerCallback() {

												@Override
												public void onTimePassed(
														TimerHandler pTimerHandler) {
													card1.setZIndex(12);
													sortChildren();
												}
											});
									EndScene.this.registerUpdateHandler(t);
									super.onModifierFinished(pItem);
								}

							};

							SequenceEntityModifier seq2 = new SequenceEntityModifier(
									move2, rotate2);
							// Full run is tilt 0.001 s, out 0.2 s, back 0.3 s, untilt 0.1 s, about
							// 0.6 s in all.
							SequenceEntityModifier seq = new SequenceEntityModifier(
									seq1, seq2);
							card1.registerEntityModifier(seq);

							// Fires at 0.3 s, about 0.1 s into the 0.3 s return leg, when card1 is
							// near x=208 of its way back to 20.
							engine.registerUpdateHandler(new TimerHandler(0.3f,
									new ITimerCallback() {

										@Override
										public void onTimePassed(
												TimerHandler pTimerHandler) {
									// The timer unregisters itself before switching so it cannot
									// fire again on the engine.
									engine.unregisterUpdateHandler(pTimerHandler);
										
									engine.setScene(new CalcScene());
								
										}
									}));
						} });
						
						((MainActivity) activity).holder.setBackgroundColor(green);
						((MainActivity) activity).ok.setVisibility(View.VISIBLE);
						((MainActivity) activity).swipe.setVisibility(View.GONE);
						// Created inside a UI-thread callback, so this Handler posts to the main
						// looper and its runnable may touch views.
						Handler handler2 = new Handler();
						handler2.postDelayed(new Runnable() {

							@Override
							public void run() {
								
								((MainActivity) activity).holder.setBackgroundColor(green);
								((MainActivity) activity).swipe.setVisibility(View.GONE);
								((MainActivity) activity).ok.setVisibility(View.VISIBLE);
								((MainActivity) activity).empty2.setVisibility(View.GONE);
							}
						}, 1000);

						// Posted second with the same 1000 ms delay, so it runs after handler2's
						// runnable: holder turns green first, then is hidden and removed.
						Handler handler = new Handler();
						handler.postDelayed(new Runnable() {

							@Override
							public void run() {
								
								((MainActivity) activity).holder.setVisibility(View.GONE);

								// removes the overlay views from the frame layout once
								Thread timer = new Thread() {
									// running is cleared after the first pass, so the body runs
									// once; sleep(0) is the only source of InterruptedException
									// here.
									public void run() {
										boolean running = true;
										do {
											try {
												sleep(0);
												// Removing views from frameLayout must happen on the
												// main thread, so the worker thread posts it back.
												activity
														.runOnUiThread(new Runnable() {

															@Override
															public void run() {
															
															((MainActivity) activity).frameLayout.removeView(
																	((MainActivity) activity).holder);
															((MainActivity) activity).frameLayout.removeView(
																	((MainActivity) activity).empty2);
															}
														});
												running = false;
											} catch (InterruptedException e) {
												e.printStackTrace();
												break; // terminate loop
											}
										} while (running);
									}
								};
								timer.start();

							}
						}, 1000);
						
				    }
				    public void onSwipeLeft() {
				    	
				    	Log.i("Swipe", "Left " +card1.getX());
						engine.runOnUpdateThread(new Runnable() { @Override public void run() {
							MoveModifier move1 = new MoveModifier(0.2f, card1.getX(),
									-300, card1.getY(), card1.getY());
							MoveModifier move2 = new MoveModifier(0.3f, -300, card1.getX(),
									card1.getY(), card1.getY());
						// Mirrors the right swipe with -300 and -3 degrees, but untilts in 0.01 s
						// instead of 0.1 s.
						RotationModifier rotate = new RotationModifier(0.001f,
									card1.getRotation(), -3);
							RotationModifier rotate2 = new RotationModifier(0.01f,
									-3, card1.getRotation());
							SequenceEntityModifier seq1 = new SequenceEntityModifier(
									rotate, move1) {

								@Override
								protected void onModifierFinished(IEntity pItem) {
								
									TimerHandler t = new TimerHandler(0.002f,
											new ITimerCallback() {

												@Override
												public void onTimePassed(
														TimerHandler pTimerHandler) {
												// Z-index 0 drops card1 beneath card2 (10) and card3
												// (11).
												card1.setZIndex(0);
												sortChildren();
												}
											});
									EndScene.this.registerUpdateHandler(t);
									super.onModifierFinished(pItem);
								}

							};

							SequenceEntityModifier seq2 = new SequenceEntityModifier(
									move2, rotate2);
							SequenceEntityModifier seq = new SequenceEntityModifier(
									seq1, seq2);
							card1.registerEntityModifier(seq);
							engine.registerUpdateHandler(new TimerHandler(0.3f,
									new ITimerCallback() {

										@Override
										public void onTimePassed(
												TimerHandler pTimerHandler) {
										engine.unregisterUpdateHandler(pTimerHandler);
										// A left swipe on empty2 returns to IntroScene.
										engine.setScene(new IntroScene());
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
						// After 2000 ms the overlay is shown again as a blue swipe-right hint,
						// with the hand mirrored by setRotationY(180), moved to x=0 and animated
						// with the circle.
						Handler handler = new Handler();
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

				((MainActivity) activity).empty.setOnTouchListener(new OnSwipeTouchListener(activity) {

					@Override
					public void onSwipeRight() {
						Log.i("Swipe", "Right");
						
							
							((MainActivity) activity).scrollView.setVisibility(View.INVISIBLE);
							((MainActivity) activity).title.setVisibility(View.INVISIBLE);
							((MainActivity) activity).facebook.setVisibility(View.GONE);
							((MainActivity) activity).twitter.setVisibility(View.GONE);
							((MainActivity) activity).number.setVisibility(View.GONE);
							// This listener first hides the text panel and share views on the UI
							// thread, then does the sprite work on the update thread.
							engine.runOnUpdateThread(new Runnable() { @Override public void run() {
								// The three button sprites are detached on the update thread
								// before card1 moves, so they are not drawn during the exit
								// animation.
								back.detachSelf();
								play.detachSelf();
								baloot.detachSelf();
								MoveModifier move1 = new MoveModifier(0.2f,
										card1.getX(), 300, card1.getY(),
										card1.getY());
								MoveModifier move2 = new MoveModifier(0.3f, 300,
										card1.getX(), card1.getY(), card1.getY());
								RotationModifier rotate = new RotationModifier(
										0.001f, card1.getRotation(), 3);
								RotationModifier rotate2 = new RotationModifier(
										0.1f, 3, card1.getRotation());
								SequenceEntityModifier seq1 = new SequenceEntityModifier(
										rotate, move1) {

									@Override
									protected void onModifierFinished(IEntity pItem) {
										TimerHandler t = new TimerHandler(0.002f,
												new ITimerCallback() {

													@Override
													public void onTimePassed(
															TimerHandler pTimerHandler) {
														// Z-index 1 places card1 below card2 (10) and card3
														// (11) after its outward leg.
														card1.setZIndex(1);
														sortChildren();
													}
												});
										EndScene.this.registerUpdateHandler(t);
										super.onModifierFinished(pItem);
									}

								};

								SequenceEntityModifier seq2 = new SequenceEntityModifier(
										move2, rotate2);
								SequenceEntityModifier seq = new SequenceEntityModifier(
										seq1, seq2);
								card1.registerEntityModifier(seq);
								engine.registerUpdateHandler(new TimerHandler(0.3f,
										new ITimerCallback() {

											@Override
											public void onTimePassed(
													TimerHandler pTimerHandler) {
										engine.unregisterUpdateHandler(pTimerHandler);
											
										// A right swipe on empty leads to CalcScene, as on empty2.
										engine.setScene(new CalcScene());

											}
										}));
							} });
			
						
					}
					public void onSwipeLeft() {
				    	
				    	Log.i("Swipe", "Left");
							
							((MainActivity) activity).scrollView.setVisibility(View.INVISIBLE);
							((MainActivity) activity).title.setVisibility(View.INVISIBLE);
							((MainActivity) activity).facebook.setVisibility(View.GONE);
							((MainActivity) activity).twitter.setVisibility(View.GONE);
							((MainActivity) activity).number.setVisibility(View.GONE);
							// Same leftward sequence as on empty2, ending in IntroScene.
							engine.runOnUpdateThread(new Runnable() { @Override public void run() {
								back.detachSelf();
								play.detachSelf();
								baloot.detachSelf();
								MoveModifier move1 = new MoveModifier(0.2f,
										card1.getX(), -300, card1.getY(),
										card1.getY());
								MoveModifier move2 = new MoveModifier(0.3f, -300,
										card1.getX(), card1.getY(), card1.getY());
								RotationModifier rotate = new RotationModifier(
										0.001f, card1.getRotation(), -3);
								RotationModifier rotate2 = new RotationModifier(
										0.01f, -3, card1.getRotation());
								SequenceEntityModifier seq1 = new SequenceEntityModifier(
										rotate, move1) {

									@Override
									protected void onModifierFinished(IEntity pItem) {
										TimerHandler t = new TimerHandler(0.002f,
												new ITimerCallback() {

													@Override
													public void onTimePassed(
															TimerHandler pTimerHandler) {
														card1.setZIndex(0);
														sortChildren();
													}
												});
										EndScene.this.registerUpdateHandler(t);
										super.onModifierFinished(pItem);
									}

								};

								SequenceEntityModifier seq2 = new SequenceEntityModifier(
										move2, rotate2);
								SequenceEntityModifier seq = new SequenceEntityModifier(
										seq1, seq2);
								card1.registerEntityModifier(seq);
						
							
								engine.registerUpdateHandler(new TimerHandler(0.3f,
										new ITimerCallback() {

											@Override
											public void onTimePassed(
													TimerHandler pTimerHandler) {
									engine.unregisterUpdateHandler(pTimerHandler);
									engine.setScene(new IntroScene());

											}
										}));
							} });
			
						}

				});
			}
		});
		
		
		// card2 and card3 share one texture, size and position and differ only in a ±1.9 degree
		// tilt, so their edges show from under card1.
		card2 = new Sprite(0, 0, resourcesManager.card2_region,
				resourcesManager.vbom);
		card2.setSize(760, 460);
		card2.setPosition(20, 10);
		card2.setRotation(1.9f);
		card2.setZIndex(10);
		card3 = new Sprite(0, 0, resourcesManager.card2_region,
				resourcesManager.vbom);
		card3.setSize(760, 460);
		card3.setPosition(20, 10);
		card3.setRotation(-1.9f);
		card3.setZIndex(11);
		card1 = new Sprite(0, 0, resourcesManager.card1_region,
				resourcesManager.vbom);
		card1.setSize(760, 460);
		card1.setPosition(20, 10);
		registerTouchArea(card1);
		card1.setZIndex(12);
		attachChild(card2);
		attachChild(card3);
		// card1 is attached last and has the highest z-index, so it is drawn on top even before
		// any sortChildren call.
		attachChild(card1);
		play = new Sprite(0, 0, resourcesManager.inside_play_region,
				resourcesManager.vbom) {
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				// Only ACTION_DOWN acts; returning true consumes every touch on this sprite,
				// including moves and ups.
				switch (pSceneTouchEvent.getAction()) {

				case TouchEvent.ACTION_DOWN:
					
					// Launches the installed package directly if it has a launch intent. If it is not installed,
					// it opens its store page when a connection exists, or shows a toast when there is none.
					if(installed){
						// getLaunchIntentForPackage can return null when the package has no
						// launchable activity, hence the null check before starting it.
						Intent intent = activity.getPackageManager().getLaunchIntentForPackage("Dradevo.Applications.Ibaloot");
					
				if (intent != null) activity.startActivity(intent);
					}else{
					if (check.checkInternetConnection()) {  
					        // The store page is opened as an ACTION_VIEW intent on the URL,
					        // handled by whatever app the system picks.
					        Intent myWebLink = new Intent(android.content.Intent.ACTION_VIEW);
					        myWebLink.setData(Uri.parse("https://play.google.com/store/apps/details?id=Dradevo.Applications.Ibaloot&hl=en"));
					        (((MainActivity) activity)).startActivity(myWebLink);

					    } else {
					    // The toast is created and shown from the UI thread.
					    activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
							    Toast.makeText((activity.getApplicationContext()), "التطبيق غير موجود، برجاء الاتصال بالإنترنت لتحميله", Toast.LENGTH_SHORT).show();
								}
					        });
					    }
					}
				
				break;

				}
				return true;

			}
		};
		// Half scale; play sits at (-40, 350) and baloot at (0, 340), both near the bottom left of
		// the 800x480 layout.
		play.setScale(0.5f);
		play.setPosition(-40, 350);

	registerTouchArea(play);
		
		attachChild(play);
		baloot = new Sprite(0, 0, resourcesManager.inside_baloot_region,
				resourcesManager.vbom);
		baloot.setScale(0.5f);
		baloot.setPosition(0, 340);
		attachChild(baloot);
		back = new Sprite(0, 0, resourcesManager.inside_back_region,
				resourcesManager.vbom) {
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {

				switch (pSceneTouchEvent.getAction()) {

				case TouchEvent.ACTION_DOWN:
					// Only play is detached before the menu is created; the cards, baloot and back
					// stay attached to this scene.
					play.detachSelf();
					SceneManager.getInstance().createMenuScene();

				}
				return true;

			}
		};
		back.setScale(0.7f);
		back.setPosition(670, 50);
		registerTouchArea(back);
		// Z-index 15 keeps back above every card once children are sorted.
		back.setZIndex(15);
		attachChild(back);

	}

	@Override
	public void onBackKeyPressed() {
		// Same destination as the back sprite, but play is not detached here.
		SceneManager.getInstance().createMenuScene();
	}

	@Override
	public SceneType getSceneType() {
		return SceneType.SCENE_END;
	}

	@Override
	public void disposeScene() {

	}

	private void createBackground() {
		background = new Sprite(0, 0, resourcesManager.inside_background_region,
				vbom);
		// This blend function treats the texture's colours as premultiplied by alpha when drawing
		// over what is behind it.
		background.setBlendFunction(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
		// Stretched to 800x480, the area in which the cards and buttons are positioned.
		background.setSize(800, 480);
		background.setPosition(0, 0);
		this.attachChild(background);

	}
	private boolean appInstalledOrNot(String packageName) {
		PackageManager packageManager = activity.getPackageManager();
	    try {
	        // getPackageInfo throws NameNotFoundException when the package is absent, which
	        // becomes false below; the GET_ACTIVITIES data it returns is not used.
	        packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
	        return true;
	    }
	    catch (PackageManager.NameNotFoundException e) {
	        return false;
	    }
	}
}
