/*
 * Builds the main menu scene in AndEngine, animates its entrance and routes taps on its sprites.
 * createScene hides the activity's Android views, stacks three card sprites, places buttons and
 * decorations, and starts intro animations; when circle1's animation ends, the twitter, facebook
 * and start sprites are attached and scaled in. Tapping start moves the overlay sprites onto
 * card1, slides that card out and back while moving dradevo away, and after 0.7 s asks
 * SceneManager for the menu scene. The dradevo sprite opens the about scene, play and baloot
 * launch another app or open its store page, and twitter and facebook open web pages, with a toast
 * when there is no connection. installed is computed once at construction, and leaving stops a
 * second start tap.
 */
package dradevo.applications.balootbaook;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import javax.microedition.khronos.opengles.GL10;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.FadeInModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

import dradevo.applications.balootbaook.SceneManager.SceneType;

public class MainScene extends BaseScene 
{
		
	Sprite background;
	Sprite card1;
    Sprite card2;
    Sprite card3;
    Sprite play;
	Sprite facebook;
	Sprite twitter;
	Sprite learnBaloot;
	Sprite start;
	Sprite more;
	Sprite circle1;
	Sprite circle2;
	Sprite dradevo;
	Sprite baloot;
	Sprite abc ;
	SharedPreferences myPrefs;
	SharedPreferences.Editor prefsEditor;
	/**
	 * Created in createScene; every link-opening handler calls it, so those handlers depend on
	 * createScene having run first.
	 */
	CheckConnection check;
	/** Set by the first touch on start, so that a second one does not run the transition again. */
	boolean leaving;
	
	/**
	 * A field initializer, so the package lookup runs once when the scene object is built; an
	 * install made later is not seen until a new MainScene is created.
	 */
	boolean installed = appInstalledOrNot("Dradevo.Applications.Ibaloot");

	@Override
	public void createScene()
	{
		// Attached first and left at the default z-index, so the background stays under the cards,
		// which get z-indices 10 to 12.
		createBackground();
		
		check = new CheckConnection(activity);
		
		// Android views may only be changed on the UI thread, so the hiding is posted there
		// instead of done on the engine thread.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				((MainActivity) activity).gridView.setVisibility(View.GONE);
				((MainActivity) activity).scrollView.setVisibility(View.GONE);
				((MainActivity) activity).title.setVisibility(View.GONE);
				((MainActivity) activity).facebook.setVisibility(View.GONE);
				((MainActivity) activity).twitter.setVisibility(View.GONE);
				((MainActivity) activity).holder.setVisibility(View.GONE);
				((MainActivity) activity).number.setVisibility(View.GONE);
			}
		});
		
		// card2 and card3 share one texture and sit at the same spot tilted +1.9 and -1.9 degrees,
		// so their edges show behind card1 as a stacked deck.
		card2 = new Sprite(0, 0, resourcesManager.card2_region,resourcesManager.vbom);
        card2.setSize(760, 460);
		card2.setPosition(20, 10);
		card2.setRotation(1.9f);
		card2.setZIndex(10);

        card3 = new Sprite(0, 0, resourcesManager.card2_region,resourcesManager.vbom);
        card3.setSize(760, 460);
        card3.setPosition(20, 10);
        card3.setRotation(-1.9f);
        card3.setZIndex(11);
				
		card1 = new Sprite(0, 0, resourcesManager.card1_region,resourcesManager.vbom);
        card1.setSize(760, 460);
		card1.setPosition(20, 10 );
		card1.setZIndex(12);

		// Attach order alone would draw card1 last anyway, but sortChildren applies the z-indices,
		// which the start handler later relies on when it drops card1 to 0.
		attachChild(card3);
		attachChild(card2);
		attachChild(card1);
        sortChildren();
		
		// learnBaloot and abc are drawn at 0.7 scale and faded in near the end of createScene.
		learnBaloot = new Sprite(0,0,resourcesManager.learn_region,resourcesManager.vbom);
		learnBaloot.setScale(0.7f);
		learnBaloot.setPosition(150,50);
		attachChild(learnBaloot);
		
		abc = new Sprite(0,0,resourcesManager.abc_region,resourcesManager.vbom);
		abc.setScale(0.7f);
		abc.setPosition(50,180);
		attachChild(abc);
				
		// Every touch action is consumed by returning true, but only the first ACTION_DOWN starts
		// the transition.
		start = new Sprite(0, 0, resourcesManager.start_region,resourcesManager.vbom)
		{
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
			{
				switch (pSceneTouchEvent.getAction()) 
				{
					case TouchEvent.ACTION_DOWN:
						if (leaving)
							break;
						leaving = true;
						
						// Slide card1 from its x (20) to -300 in 0.2 s, then back from -300 to
						// that x in 0.3 s, keeping y unchanged.
						MoveModifier move1 = new MoveModifier(0.2f,card1.getX(),-300,card1.getY(),card1.getY());
			            MoveModifier move2 = new MoveModifier(0.3f, -300,card1.getX(), card1.getY(), card1.getY());
			            // A near-instant tilt to -3 degrees before the slide, restored in 0.01 s
			            // after it to the rotation read at touch time.
			            RotationModifier rotate = new RotationModifier(0.001f,card1.getRotation(), -3);
			            RotationModifier rotate2 = new RotationModifier(0.01f,-3,card1.getRotation());

			            SequenceEntityModifier seq1 = new SequenceEntityModifier(rotate,move1){
			                @Override
			                protected void onModifierFinished(IEntity pItem) {
			                    // Send the top card to the back once it has slid out
			                    final TimerHandler t = new TimerHandler(0.002f, new ITimerCallback()
			                    {
			                        public void onTimePassed(final TimerHandler pTimerHandler)
			                        {
			                            // z 0 is below card2 (10) and card3 (11), so after the
			                            // re-sort card1 slides back in underneath the other two
			                            // cards.
			                            card1.setZIndex(0);
										MainScene.this.sortChildren();
			                        }
			                    });
			                    // Registered on the scene, which owns this call, not on the
			                    // modifier; the 0.002 s timer defers the re-sort until after the
			                    // modifier finishes.
			                    registerUpdateHandler(t);
			                    super.onModifierFinished(pItem);
			                }
			            };
			            SequenceEntityModifier seq2 = new SequenceEntityModifier(move2,rotate2);
			            // The whole card motion lasts about 0.511 s (0.001 + 0.2 + 0.3 + 0.01),
			            // which finishes before the 0.7 s timer below switches scenes.
			            SequenceEntityModifier seq = new SequenceEntityModifier(seq1,seq2);
						
						
				        // Each sprite leaves the scene before it is attached to card1, because an
				        // AndEngine entity can have only one parent; as children of card1 they
				        // move and tilt with the card.
				        start.detachSelf();
				        learnBaloot.detachSelf();
				        abc.detachSelf();
				        baloot.detachSelf();
				        play.detachSelf();
				        more.detachSelf();
				        circle2.detachSelf();
				        circle1.detachSelf();
				        twitter.detachSelf();
				        facebook.detachSelf();
				        
				        card1.attachChild(start);
					    card1.attachChild(learnBaloot);
					    card1.attachChild(abc);
					    card1.attachChild(play);
					    card1.attachChild(baloot);
						card1.attachChild(circle1);
					    card1.attachChild(circle2);
					    card1.attachChild(more);
					    card1.attachChild(twitter);
					    card1.attachChild(facebook);
					    
					    
					    // card1 sits at (20, 10), so shifting these five children by -20, -10 in
					    // card1's local coordinates keeps their on-screen position unchanged.
					    circle1.setPosition(circle1.getX()-20, circle1.getY()-10);
					    circle2.setPosition(circle2.getX()-20, circle2.getY()-10);
					    twitter.setPosition(twitter.getX()-20, twitter.getY()-10);
					    facebook.setPosition(facebook.getX()-20, facebook.getY()-10);
					    more.setPosition(more.getX()-20, more.getY()-10);
					    
					    // dradevo stays attached to the scene rather than the card, so it gets
					    // its own 500 px slide off to the left.
					    MoveXModifier moveX = new MoveXModifier(0.5f,dradevo.getX(),dradevo.getX() - 500);
					    dradevo.registerEntityModifier(moveX);
					    
					    card1.registerEntityModifier(seq);
					    
					    // Registered on the engine rather than on the scene, so the 0.7 s delay
					    // runs for the whole animation and then opens the menu scene.
					    engine.registerUpdateHandler(new TimerHandler(0.7f, new ITimerCallback() 
	       	 	            {
	       	 	              public void onTimePassed(final TimerHandler pTimerHandler)
	       	 	              {
	       	 	            	// Unregistering itself makes the timer fire only once.
	       	 	            	engine.unregisterUpdateHandler(pTimerHandler);
	       	 	            	SceneManager.getInstance().createMenuScene();
	       	 	              }
	       	 	        }));
					    
						break;
				}
				return true;
			};
        };
        // Scale 0 keeps start invisible until circle1's intro finishes and its pop-in modifier
        // runs.
        start.setScale(0f);
        start.setPosition(150,250);
        registerTouchArea(start);
         
        // Each touch action is consumed, and each ACTION_DOWN opens the about scene; no leaving
        // flag is checked here.
        dradevo = new Sprite(0,0,resourcesManager.dradevo_region, resourcesManager.vbom)
        {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
			{
				switch (pSceneTouchEvent.getAction()) 
				{
					case TouchEvent.ACTION_DOWN:
						
						SceneManager.getInstance().createAboutScene();
						break;
				}
				return true;
			};
        };
        // Final resting x is -15; the entrance slide below starts 500 px further left.
        dradevo.setScale(0.8f);
        dradevo.setPosition(-15, 50);
        registerTouchArea(dradevo);
        attachChild(dradevo);
        
        play = new Sprite(0, 0, resourcesManager.play_region,resourcesManager.vbom)
		{
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
			{
				switch (pSceneTouchEvent.getAction()) 
				{
					case TouchEvent.ACTION_DOWN:
						
						// If the package was found at construction, launch it; otherwise fall back
						// to the store page, or a toast when offline.
						if(installed == true)
						{
							Intent intent = activity
									.getPackageManager().getLaunchIntentForPackage(
											"Dradevo.Applications.Ibaloot");
							// getLaunchIntentForPackage returns null when the package has no
							// launchable activity, in which case the tap does nothing.
							if (intent != null)
								activity.startActivity(intent);
						}
						else
						{
						// The store page opens only when CheckConnection reports a connection.
						if(check.checkInternetConnection())
		            	{	
		            		final Intent myWebLink = new Intent(android.content.Intent.ACTION_VIEW);
							myWebLink.setData(Uri.parse("https://play.google.com/store/apps/details?id=Dradevo.Applications.Ibaloot&hl=en"));
							activity.startActivity(myWebLink);
		            	}
		            	else
		            	{
		            		
		            		// Touch callbacks run on the engine thread, and a Toast must be shown
		            		// from a thread with a looper, so it is posted to the UI thread.
		            		activity.runOnUiThread(new Runnable() 
		            		{ 
			            		public void run() 
			            		{
			            			Toast.makeText(activity.getApplicationContext(), "التطبيق غير موجود، برجاء الاتصال بالإنترنت لتحميله", Toast.LENGTH_SHORT).show();
			            		}
		            		});
		            		
		            	} 
					}	
						
						break;
				}
				return true;
			};
        };
        // Drawn at half size near the lower left; its x is then overridden by the slide-in
        // modifier that ends at dradevo's x.
        play.setScale(0.5f,0.5f);
        play.setPosition(-10, 350);
        registerTouchArea(play);
        attachChild(play);
         
        // Behaves the same as play on ACTION_DOWN: launch the installed app, or open its store
        // page, or show a toast when offline.
        baloot = new Sprite(0, 0, resourcesManager.baloot_region,resourcesManager.vbom)
		{
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
			{
				switch (pSceneTouchEvent.getAction()) 
				{
					case TouchEvent.ACTION_DOWN:
						
						if(installed == true)
						{
							Intent intent = activity
									.getPackageManager().getLaunchIntentForPackage(
											"Dradevo.Applications.Ibaloot");
							if (intent != null)
								activity.startActivity(intent);
						}
						else
						{
						if(check.checkInternetConnection())
		            	{	
		            		final Intent myWebLink = new Intent(android.content.Intent.ACTION_VIEW);
							myWebLink.setData(Uri.parse("https://play.google.com/store/apps/details?id=Dradevo.Applications.Ibaloot&hl=en"));
							activity.startActivity(myWebLink);
		            	}
		            	else
		            	{
		            		
		            		activity.runOnUiThread(new Runnable() 
		            		{ 
			            		public void run() 
			            		{
			            			Toast.makeText(activity.getApplicationContext(), "التطبيق غير موجود، برجاء الاتصال بالإنترنت لتحميله", Toast.LENGTH_SHORT).show();
			            		}
		            		});
		            		
		            	} 
					}		
						
						break;
				}
				return true;
			};
        };
        baloot.setScale(0.5f);
        baloot.setPosition(5,340);
        registerTouchArea(baloot);
        attachChild(baloot);
        
        // circle1 is drawn with circle2_region and circle2 with circle1_region; each enters by
        // growing from scale 0 while moving 50 px up and left into place.
        circle1 = new Sprite(0,0,resourcesManager.circle2_region,resourcesManager.vbom);
        circle1.setScale(0.8f,0.8f);
        circle1.setPosition(577, 264);
        attachChild(circle1);
        
        circle2 = new Sprite(0,0,resourcesManager.circle1_region,resourcesManager.vbom);
        circle2.setScale(0.6f,0.6f);
        circle2.setPosition(597, 285);
        attachChild(circle2);
                 
        // Opens a web page in the default handler for ACTION_VIEW when online; otherwise it shows
        // a short toast on the UI thread.
        twitter = new Sprite(0, 0, resourcesManager.twitter_region, resourcesManager.vbom)
        {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,final float pTouchAreaLocalX, final float pTouchAreaLocalY)
			{
				switch (pSceneTouchEvent.getAction()) 
				{
					case TouchEvent.ACTION_DOWN:
						
						if(check.checkInternetConnection())
		            	{	
		            		final Intent myWebLink = new Intent(android.content.Intent.ACTION_VIEW);
							myWebLink.setData(Uri.parse("https://twitter.com/samplecards"));
							activity.startActivity(myWebLink);
		            	}
		            	else
		            	{
		            		activity.runOnUiThread(new Runnable() 
		            		{ 
			            		public void run() 
			            		{
			            			Toast.makeText(activity.getApplicationContext(), "لا يوجد اتصال بالإنترنت", Toast.LENGTH_SHORT).show();
			            		}
		            		});
		            	} 
						break;
				}
				return true;
			};
        };
       
        // Registered as a touch area now but attached only when circle1's intro ends, starting at
        // scale 0.
        twitter.setScale(0f);
        twitter.setPosition(650, 240);
        registerTouchArea(twitter);
        
        facebook = new Sprite(0, 0, resourcesManager.facebook_region,resourcesManager.vbom)
        {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
			{
				switch (pSceneTouchEvent.getAction()) 
				{
					case TouchEvent.ACTION_DOWN:
						
						if(check.checkInternetConnection())
		            	{	
		            		final Intent myWebLink = new Intent(android.content.Intent.ACTION_VIEW);
							myWebLink.setData(Uri.parse("https://www.facebook.com/samplecards"));
							activity.startActivity(myWebLink);
		            	}
		            	else
		            	{
		            		activity.runOnUiThread(new Runnable() 
		            		{ 
			            		public void run() 
			            		{
			            			Toast.makeText(activity.getApplicationContext(), "لا يوجد اتصال بالإنترنت", Toast.LENGTH_SHORT).show();
			            		}
		            		});
		            		
		            	} 
						
						break;
				}
				return true;
			};
        };
		facebook.setScale(0f);
        facebook.setPosition(560, 350);
        // Like twitter, facebook stays detached and at scale 0 until circle1's intro modifier
        // finishes.
        registerTouchArea(facebook);
        
        // more is decoration only: no touch handler and no touch area.
        more = new Sprite(0, 0, resourcesManager.more_region,resourcesManager.vbom);
        more.setScale(0.5f);
        more.setPosition(670, 360);
        attachChild(more);
        
		// Fade durations differ, 0.9 s for learnBaloot and 1.2 s for baloot and abc, so the items
		// appear one after another.
		FadeInModifier	fadeIn = new FadeInModifier(0.9f);

		learnBaloot.registerEntityModifier(fadeIn);
       
		FadeInModifier	fadeIn2 = new FadeInModifier(1.2f);
		
		baloot.registerEntityModifier(fadeIn2);
		
		abc.registerEntityModifier(new FadeInModifier(1.2f));
		
		// dradevo enters from 500 px to the left of its set position, e.g. from x = -515 to -15.
		MoveXModifier moveX = new MoveXModifier(0.5f, dradevo.getX() - 500, dradevo.getX());
		dradevo.registerEntityModifier(moveX);
		
		// play slides in from 90 px left of its own position and stops at dradevo's x.
		MoveXModifier moveXPlay = new MoveXModifier(0.5f, play.getX() - 90, dradevo.getX());
		play.registerEntityModifier(moveXPlay);

		// Grows from scale 0 to circle2's set scale (0.6) while moving from 50 px right and below
		// its position (647, 335) to (597, 285), over 0.5 s.
		ScaleModifier mod = new ScaleModifier(0.5f, 0f, circle2.getScaleX(), 0f, circle2.getScaleY());
		MoveModifier move2 = new MoveModifier(0.5f, circle2.getX() + 50, circle2.getX(), circle2.getY() + 50, circle2.getY());
		ParallelEntityModifier par = new ParallelEntityModifier(move2,mod);
		circle2.registerEntityModifier(par);
		
		// Same entrance for circle1 over 0.7 s, ending at scale 0.8; it is the longest intro step,
		// so its finish triggers the next stage.
		ScaleModifier mod1 = new ScaleModifier(0.7f, 0f, circle1.getScaleX(), 0f, circle1.getScaleY());
		MoveModifier move1 = new MoveModifier(0.7f, circle1.getX() + 50, circle1.getX(), circle1.getY() + 50, circle1.getY());
		ParallelEntityModifier par1 = new ParallelEntityModifier(move1,mod1){
			@Override
			protected void onModifierFinished(IEntity pItem) 
			{
				// Runs the base handling first, then starts the pop-in of the buttons that were
				// held back.
				super.onModifierFinished(pItem);
				
				// facebook and twitter overshoot to 0.9 then settle at 0.7, 0.3 s each.
				ScaleModifier scale3 = new ScaleModifier(0.3f, 0f, 0.9f);
				ScaleModifier scale4 = new ScaleModifier(0.3f, 0.9f, 0.7f);
				SequenceEntityModifier seq2 = new SequenceEntityModifier(scale3,scale4);
				
				ScaleModifier scale5 = new ScaleModifier(0.3f, 0f, 0.7f);
				ScaleModifier scale6 = new ScaleModifier(0.3f, 0.7f, 0.5f);
				SequenceEntityModifier seq3 = new SequenceEntityModifier(scale5,scale6);

				DelayModifier delay = new DelayModifier(3);
				
				// A parallel modifier ends when its longest child ends, so start's modifier lasts
				// 3 s although its scaling (0 to 0.7 to 0.5) ends after 0.6 s.
				ParallelEntityModifier par = new ParallelEntityModifier(seq3,delay);
				
				// The three sprites are attached only now, so they first appear when circle1 has
				// finished its entrance.
				attachChild(twitter);
				attachChild(facebook);
				attachChild(start);
				
				start.registerEntityModifier(par);
				
				facebook.registerEntityModifier(seq2);
				twitter.registerEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.3f, 0f, 0.9f), new ScaleModifier(0.3f, 0.9f, 0.7f)));
				
			}
		};
		circle1.registerEntityModifier(par1);
		
		
         // With this on, move and up events of a gesture go to the touch area that took its
         // ACTION_DOWN.
         setTouchAreaBindingOnActionDownEnabled(true);
	}
	
	
	@Override
	public void onBackKeyPressed() 
	{
		// Asks for confirmation before quitting; the dialog cannot be dismissed with the back key
		// or an outside tap, so one of the two buttons must be pressed.
		AlertDialog.Builder alertbox = new AlertDialog.Builder(activity);
        alertbox.setCancelable(false);
        alertbox.setMessage("هو تود الخروج من البرنامج؟");
        alertbox.setPositiveButton("نعم", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            	// finish closes the activity, then System.exit ends the whole process.
            	activity.finish();
            	System.exit(0);
            }
        });
        // The negative button has an empty listener, so the dialog just closes and the scene
        // stays.
        alertbox.setNegativeButton("لا", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        alertbox.show();
	}

	@Override
	public SceneType getSceneType() 
	{
		// Lets SceneManager identify this scene as the main one.
		return SceneType.SCENE_MAIN;
	}

	@Override
	public void disposeScene()
	{
		
	}
	
	private void createBackground()
	{
		background = new Sprite(0,0,resourcesManager.background_region,vbom);
		// Blending with GL_ONE and GL_ONE_MINUS_SRC_ALPHA treats the texture's colours as already
		// multiplied by alpha.
		background.setBlendFunction(GL10.GL_ONE , GL10.GL_ONE_MINUS_SRC_ALPHA);
		// Sized 800 by 480 with its corner at the origin, the same area the cards are laid out in.
		background.setSize(800,480);
		background.setPosition(0, 0);

		attachChild(background);
	}
	
	/**
	 * Returns true only if the package manager finds a package of this name.
	 * NameNotFoundException means it is not installed.
	 */
	private boolean appInstalledOrNot(String packageName) 
	{
		PackageManager packageManager = activity
				.getPackageManager();

		try {
			// Only whether this throws matters; the returned package info is discarded.
			packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

}
