/*
 * Builds an instruction page in which a stack of three card sprites, drawn by the game engine,
 * sits under an Android overlay of text, images and a swipe hint. The overlay is reset and filled
 * on the UI thread. Swipes are caught by two listeners, one on the hint layer and one on the
 * scroll view. Each throws the top card 300 units to one side and back, then 0.3 s later replaces
 * the scene: CardContentsScene on a right swipe and Tawzee3Scene on a left one. Engine changes are
 * queued with runOnUpdateThread while view changes stay on the UI thread, and both sides reach the
 * MainActivity views by casting the shared activity. A play sprite opens or fetches a companion
 * app, and a back sprite or the back key returns to the menu.
 */
package dradevo.applications.balootbaook;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.opengl.GLES20;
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

public class HowToPlayScene extends BaseScene{
	Sprite background, back, play, baloot, card1, card2, card3;
	Scene scene;
	CheckConnection check;
	/**
	 * Checked once, as the scene object is built, so an app installed while this scene is shown is
	 * not seen until a new scene is created.
	 */
	boolean installed = appInstalledOrNot("Dradevo.Applications.Ibaloot");
	int id;
	GridViewCell cell;
	int green, blue;
	@Override
	public void createScene() {
		this.createBackground();
		check = new CheckConnection(activity);
		// These color ints are read once here and reused by the swipe handlers to tint the hint
		// holder: green after a swipe, blue when the hint is reset.
		green = activity.getApplicationContext().getResources().getColor(R.color.green);
		blue = activity.getApplicationContext().getResources().getColor(R.color.blue);

		// All view work is posted to the UI thread. The base container is emptied and refilled
		// with the four method views before it is put back into the emptied scroll view.
		activity.runOnUiThread(new Runnable(){
			public void run() {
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
				((MainActivity)activity).base.addView(((MainActivity)activity).method_t1);
				((MainActivity)activity).base.addView(((MainActivity)activity).method_im1);
				((MainActivity)activity).base.addView(((MainActivity)activity).method_t2);
				((MainActivity)activity).base.addView(((MainActivity)activity).method_im2);
				((MainActivity)activity).scrollView.post(new Runnable() {
		    		// Posted so the jump to the top runs after this runnable has added base to the
		    		// scroll view.
		    		public void run() {
		    			((MainActivity)activity).scrollView.fullScroll(ScrollView.FOCUS_UP);
		    		}
				});
				((MainActivity)activity).scrollView.addView(((MainActivity)activity).base);
				((MainActivity)activity).title.setText(((MainActivity)activity).texts[3]);
				((MainActivity)activity).number.setText("3");

				((MainActivity)activity).empty2.setOnTouchListener(new OnSwipeTouchListener(activity) {
					// A right swipe on the hint layer queues the card animation on the engine
					// thread, turns the hint green with its check shown, and schedules two delayed
					// steps that hide and then remove the hint layers.
					public void onSwipeRight() {
						Log.i("Swipe", "Right");
						engine.runOnUpdateThread(new Runnable() { @Override public void run() {
							// move2 reads card1.getX() now, before the animation starts, so the
							// card returns to where it stood when the swipe began, for example 20
							// → 300 → 20.
							MoveModifier move1 = new MoveModifier(0.2f, card1.getX(), 300f, card1.getY(), card1.getY());
							MoveModifier move2 = new MoveModifier(0.3f, 300f, card1.getX(), card1.getY(), card1.getY());
							RotationModifier rotate = new RotationModifier(0.001f, card1.getRotation(), 3f);
							RotationModifier rotate2 = new RotationModifier(0.1f, 3f, card1.getRotation());
							// seq1 takes 0.201 s (0.001 rotate plus 0.2 move) and seq2 takes 0.4
							// s, so the whole throw lasts about 0.6 s. The scene switch at 0.3 s
							// therefore comes while the card is still moving back.
							SequenceEntityModifier seq1 = new SequenceEntityModifier(rotate ,move1){ 
								@Override
								protected void  onModifierFinished(IEntity pItem)
								{
									// registerUpdateHandler and sortChildren here resolve to the
									// enclosing scene, not the modifier. Z index 12 keeps card1
									// above card3 (11) and card2 (10), and sortChildren is what
									// reorders the children by the new index.
									TimerHandler t = new TimerHandler(0.002f, new ITimerCallback()
									{
										public void onTimePassed(final TimerHandler pTimerHandler) {
											card1.setZIndex(12);
											sortChildren();
										}
									});
									registerUpdateHandler(t);
									super.onModifierFinished(pItem);
								}
							};
							SequenceEntityModifier seq2 = new SequenceEntityModifier(move2, rotate2);
							SequenceEntityModifier seq = new SequenceEntityModifier(seq1, seq2);
							card1.registerEntityModifier(seq);
							// This timer is registered on the engine and unregisters itself before
							// setting the new scene, so it fires only once.
							engine.registerUpdateHandler (new TimerHandler (0.3f, new ITimerCallback() {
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
						// Both handlers are made on the UI thread that delivers the touch, so
						// their runnables run there too. Each waits 1000 ms, and handler2 repeats
						// the green state and also hides empty2.
						Handler handler2 = new Handler();
						handler2.postDelayed(new Runnable(){
							public void run(){
								((MainActivity)activity).holder.setBackgroundColor(green);
								((MainActivity)activity).swipe.setVisibility(View.GONE);
			    				((MainActivity)activity).ok.setVisibility(View.VISIBLE);
			    				((MainActivity)activity).empty2.setVisibility(View.GONE);
			    			}
			        	}, 1000);
						// After the same 1000 ms the holder is hidden, and then both hint layers
						// are taken out of frameLayout.
						Handler handler = new Handler();
						handler.postDelayed(new Runnable(){
							public void run(){
			    				((MainActivity)activity).holder.setVisibility(View.GONE);
			    				
			    				// The loop body runs once, because running is cleared on the first
			    				// pass. The view removal is posted back to the UI thread, since
			    				// views can't be changed from this thread.
			    				Thread timer = new Thread(){
			    			        boolean running = true;
			    			        public void run(){
			    			             do{
			    			                 try {
												// sleep throws InterruptedException if the thread
												// was interrupted. In that case the views are not
												// removed and the thread simply ends.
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
												return;
											}
			    			              }while(running);
			    			        }
			    			    };
			    			    timer.start();
				    			
			    			}
			        	}, 1000);
					}
					// A left swipe on the hint layer hides every hint view at once, throws card1
					// to -300 and back, and switches to Tawzee3Scene. 2000 ms later it brings the
					// hint back mirrored, asking for a right swipe.
					public void onSwipeLeft() {
						Log.i("Swipe", "Left " + card1.getX());
						engine.runOnUpdateThread(new Runnable() { @Override public void run() {
							MoveModifier move1 = new MoveModifier(0.2f, card1.getX(), -300f, card1.getY(), card1.getY());
							MoveModifier move2 = new MoveModifier(0.3f, -300f, card1.getX(), card1.getY(), card1.getY());
							RotationModifier rotate = new RotationModifier(0.001f, card1.getRotation(), -3f);
							// The return rotation here lasts 0.01 s, against 0.1 s on the right
							// swipe, so seq2 takes 0.31 s.
							RotationModifier rotate2 = new RotationModifier(0.01f, -3f, card1.getRotation());
							SequenceEntityModifier seq1 = new SequenceEntityModifier(rotate ,move1){ 
								@Override
								protected void  onModifierFinished(IEntity pItem)
								{
									TimerHandler t = new TimerHandler(0.002f, new ITimerCallback()
									{
										public void onTimePassed(final TimerHandler pTimerHandler) {
											// Z index 0 is below card2 (10) and card3 (11), so
											// once sorted, card1 comes back under the other two
											// cards.
											card1.setZIndex(0);
											sortChildren();
										}
									});
									registerUpdateHandler(t);
									super.onModifierFinished(pItem);
								}
							};
							SequenceEntityModifier seq2 = new SequenceEntityModifier(move2, rotate2);
							SequenceEntityModifier seq = new SequenceEntityModifier(seq1, seq2);
							card1.registerEntityModifier(seq);
							engine.registerUpdateHandler (new TimerHandler (0.3f, new ITimerCallback() {
								public void onTimePassed(final TimerHandler pTimerHandler) 
								{
									engine.unregisterUpdateHandler(pTimerHandler);
									engine.setScene(new Tawzee3Scene());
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
						// The restore flips the hand on its Y axis, clears empty2's children and
						// moves the hand and circle to the left edge before restarting their
						// animations.
						Handler handler = new Handler();
						handler.postDelayed(new Runnable(){
							public void run(){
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
					// On a swipe over the scroll view itself, the overlay text and buttons are
					// hidden first. The engine then detaches the back, play and baloot sprites
					// before running the same throw as the hint layer.
					public void onSwipeRight() {
						Log.i("Swipe", "Right");
						((MainActivity)activity).scrollView.setVisibility(View.INVISIBLE);
						((MainActivity)activity).title.setVisibility(View.INVISIBLE);
						((MainActivity)activity).facebook.setVisibility(View.GONE);
						((MainActivity)activity).twitter.setVisibility(View.GONE);
						((MainActivity)activity).number.setVisibility(View.GONE);
						engine.runOnUpdateThread(new Runnable() { @Override public void run() {
							// The detaching runs on the update thread along with the modifiers,
							// not on the UI thread that received the swipe.
							back.detachSelf();
							play.detachSelf();
							baloot.detachSelf();
							MoveModifier move1 = new MoveModifier(0.2f, card1.getX(), 300f, card1.getY(), card1.getY());
							MoveModifier move2 = new MoveModifier(0.3f, 300f, card1.getX(), card1.getY(), card1.getY());
							RotationModifier rotate = new RotationModifier(0.001f, card1.getRotation(), 3f);
							RotationModifier rotate2 = new RotationModifier(0.1f, 3f, card1.getRotation());
							SequenceEntityModifier seq1 = new SequenceEntityModifier(rotate ,move1){ 
								@Override
								protected void  onModifierFinished(IEntity pItem)
								{
									TimerHandler t = new TimerHandler(0.002f, new ITimerCallback()
									{
										public void onTimePassed(final TimerHandler pTimerHandler) {
											// Z index 1 places card1 under card2 and card3 after
											// sorting, unlike the hint-layer right swipe, which
											// keeps it at 12.
											card1.setZIndex(1);
											sortChildren();
										}
									});
									registerUpdateHandler(t);
									super.onModifierFinished(pItem);
								}
							};
							SequenceEntityModifier seq2 = new SequenceEntityModifier(move2, rotate2);
							SequenceEntityModifier seq = new SequenceEntityModifier(seq1, seq2);
							card1.registerEntityModifier(seq);

							engine.registerUpdateHandler (new TimerHandler (0.3f, new ITimerCallback() {
								public void onTimePassed(final TimerHandler pTimerHandler) 
								{
									engine.unregisterUpdateHandler(pTimerHandler);
									engine.setScene(new CardContentsScene());
								}
							}));
						} });
						
					}
					// Mirrors the right swipe, with -300 as the far point, a return rotation of
					// 0.01 s and Tawzee3Scene as the target.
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
							MoveModifier move1 = new MoveModifier(0.2f, card1.getX(), -300f, card1.getY(), card1.getY());
							MoveModifier move2 = new MoveModifier(0.3f, -300f, card1.getX(), card1.getY(), card1.getY());
							RotationModifier rotate = new RotationModifier(0.001f, card1.getRotation(), -3f);
							RotationModifier rotate2 = new RotationModifier(0.01f, -3f, card1.getRotation());
							SequenceEntityModifier seq1 = new SequenceEntityModifier(rotate ,move1){ 
								@Override
								protected void  onModifierFinished(IEntity pItem)
								{
									TimerHandler t = new TimerHandler(0.002f, new ITimerCallback()
									{
										public void onTimePassed(final TimerHandler pTimerHandler) {
											card1.setZIndex(0);
											sortChildren();
										}
									});
									registerUpdateHandler(t);
									super.onModifierFinished(pItem);
								}
							};
							SequenceEntityModifier seq2 = new SequenceEntityModifier(move2, rotate2);
							SequenceEntityModifier seq = new SequenceEntityModifier(seq1, seq2);
							card1.registerEntityModifier(seq);

							engine.registerUpdateHandler (new TimerHandler (0.3f, new ITimerCallback() {
								public void onTimePassed(final TimerHandler pTimerHandler) 
								{
									engine.unregisterUpdateHandler(pTimerHandler);
									engine.setScene(new Tawzee3Scene());
								}
							}));
						} });
					}
				});
			}
		});
		
		// card2 and card3 share one texture region and are tilted by ±1.9° so their edges show
		// behind card1. At 760 × 460 from (20, 10), each card covers the 800 × 480 background
		// except a 20-unit margin at the sides and 10 at the top and bottom.
		card2 = new Sprite(0, 0, resourcesManager.card2_region, resourcesManager.vbom);
		card2.setSize(760f, 460f);
		card2.setPosition(20f, 10f);
		card2.setRotation(1.9f);
		card2.setZIndex(10);
		card3 = new Sprite(0, 0, resourcesManager.card2_region, resourcesManager.vbom);
		card3.setSize(760f, 460f);
		card3.setPosition(20f, 10f);
		card3.setRotation(-1.9f);
		card3.setZIndex(11);
		card1 = new Sprite(0, 0, resourcesManager.card1_region, resourcesManager.vbom);
		card1.setSize(760f, 460f);
		card1.setPosition(20f, 10f);
		// card1 starts on top at z index 12 and is the only card registered as a touch area.
		registerTouchArea(card1);
		card1.setZIndex(12);
		
		// Attached in z order, so the stack already draws correctly before any sortChildren call.
		attachChild(card2);
		attachChild(card3);
		attachChild(card1);
		
		play = new Sprite(0, 0, resourcesManager.inside_play_region, resourcesManager.vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// Only ACTION_DOWN acts, and returning true marks every action on the sprite as
				// handled.
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					// If the app is installed, it is launched through the package manager's launch
					// intent, and nothing happens if that intent is null. If not, the store page
					// opens in a viewer when online; otherwise a short toast asks the user to
					// connect to download it.
					if (installed){
						Intent intent = activity.getPackageManager().getLaunchIntentForPackage("Dradevo.Applications.Ibaloot");
						if (intent != null) activity.startActivity(intent);
					} else {
						if(check.checkInternetConnection()){
							Intent myWebLink = new Intent(android.content.Intent.ACTION_VIEW);
							myWebLink.setData(Uri.parse("https://play.google.com/store/apps/details?id=Dradevo.Applications.Ibaloot&hl=en"));
							activity.startActivity(myWebLink);
						} else {
							// Posted to the UI thread, where the Toast is created and shown.
							activity.runOnUiThread(new Runnable(){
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
				return true;
			}
		};
		play.setScale(0.5f, 0.5f);
		play.setPosition(-40f, 350f);
		registerTouchArea(play);
		attachChild(play);
		
		baloot = new Sprite(0, 0, resourcesManager.inside_baloot_region, resourcesManager.vbom);
		baloot.setScale(0.5f);
		baloot.setPosition(0f, 340f);
		attachChild(baloot);

		back = new Sprite(0, 0, resourcesManager.inside_back_region, resourcesManager.vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					// play is detached before the menu is built; onBackKeyPressed goes to the menu
					// without this step.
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
		back.setPosition(670f, 50f);
		registerTouchArea(back);
		// Z index 15 is above every card's index, so the back button stays on top after any sort.
		back.setZIndex(15);
		attachChild(back);
	}
	@Override
	public void onBackKeyPressed() {
		SceneManager.getInstance().createMenuScene();
		
	}
	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_HOWTOPLAY;
	}
	@Override
	public void disposeScene() {
	
	}
	private void createBackground(){
		background = new Sprite(0, 0, resourcesManager.inside_background_region, vbom);
		// GL_ONE with GL_ONE_MINUS_SRC_ALPHA blends the texture as premultiplied alpha, so its
		// color is not scaled by alpha a second time.
		background.setBlendFunction(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		background.setSize(800f, 480f);
		background.setPosition(0, 0);
		attachChild(background);
	}

	/**
	 * getPackageInfo throws NameNotFoundException for a package that is not installed, so a normal
	 * return means it is present. GET_ACTIVITIES only widens what the lookup returns, and that
	 * result is not read.
	 */
	private boolean appInstalledOrNot(String packageName) {
		PackageManager packageManager = activity.getPackageManager();
		try{
			packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
			return true;
		}
		catch (PackageManager.NameNotFoundException e){
			return false;
		}
	}
}
