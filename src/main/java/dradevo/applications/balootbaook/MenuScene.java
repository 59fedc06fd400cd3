/*
 * Builds the menu screen: a full-screen background, three stacked card sprites, a home button and
 * a button that opens a separate app or its store page, while Android views on the activity are
 * shown or hidden on the UI thread. Leaving by the home button or the back key runs one shared
 * sequence: hide the grid, remove the app button, slide the home button away, shuffle the middle
 * card to the top, then rebuild the main scene after 0.7 s. The `leaving` flag lets that sequence
 * start only once. `disposeScene` plays the same card animation but schedules no scene change.
 */
package dradevo.applications.balootbaook;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.opengl.GLES20;
import android.view.View;
import android.widget.Toast;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.FadeInModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

public class MenuScene extends BaseScene {

	Sprite background , one_active , one_inactive ,baloot ,  card1 , card2 , card3 ,home;
	CheckConnection check;
	/**
	 * Field initializers run after the superclass constructor, so `activity` must already be set
	 * by then; the check runs once per scene object, so an install made while this scene is alive
	 * is not seen.
	 */
	boolean installed = appInstalledOrNot("Dradevo.Applications.Ibaloot");
	/** Set by the home button or the back key, so that the other does not run the transition again. */
	boolean leaving;
	@Override
	public void createScene() {
		createBackground();
		check = new CheckConnection(activity);
		
		
		// Android views may only be changed on the UI thread, so the grid is shown and the other
		// overlay views are hidden there.
		activity.runOnUiThread(new Runnable() {
	        
	        @Override
	        public void run() {
	               ((MainActivity)activity).gridView.setVisibility(View.VISIBLE);
	               ((MainActivity)activity).scrollView.setVisibility(View.GONE);
	               ((MainActivity)activity).title.setVisibility(View.GONE);
	        	   ((MainActivity)activity).facebook.setVisibility(View.GONE);
		           ((MainActivity)activity).twitter.setVisibility(View.GONE);
		           ((MainActivity)activity).empty.setVisibility(View.GONE);
		           ((MainActivity)activity).empty2.setVisibility(View.GONE);
		           ((MainActivity)activity).holder.setVisibility(View.GONE);
		           ((MainActivity)activity).number.setVisibility(View.GONE);
		           
	        }
	    });
		

		
		// Each card is 760 by 460 placed at (20, 10), leaving 20 px on each side and 10 px above
		// and below inside the 800 by 480 background. `card2` and `card3` reuse the same region
		// and are tilted +1.9 and -1.9 degrees so they peek out under `card1`.
		card2 = new Sprite(0, 0,resourcesManager.card2_region, resourcesManager.vbom);
		card2.setSize(760, 460);
		card2.setPosition(20, 10);
		card2.setRotation(1.9f);
		card2.setZIndex(10);
		
		
		card3 = new Sprite(0, 0,resourcesManager.card2_region, resourcesManager.vbom);
		card3.setSize(760, 460);
		card3.setPosition(20, 10);
		card3.setRotation(-1.9f);
		card3.setZIndex(11);
		
		
		
		card1 = new Sprite(0, 0,resourcesManager.card1_region, resourcesManager.vbom);
		card1.setSize(760, 460);
		card1.setPosition(20, 10);
		card1.setZIndex(12);
		
		
		
		
		attachChild(card3);
		attachChild(card2);
		attachChild(card1);
		
		// Z-indices 10, 11 and 12 only take effect after sorting; the background keeps the default
		// index and so stays behind the cards.
		sortChildren();
		home = new Sprite(0,0,resourcesManager.menu_home_region, resourcesManager.vbom) {
		        @Override
		        public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
		                        float pTouchAreaLocalX, float pTouchAreaLocalY)
		        {
		                // Only `ACTION_DOWN` starts the exit; every touch is reported as handled
		                // by returning true.
		                switch (pSceneTouchEvent.getAction())
		                {
		
		                        case TouchEvent.ACTION_DOWN:
		                        	if (leaving)
		                        		break;
		                        	leaving = true;
		            				
		        				activity.runOnUiThread(new Runnable() {
		        			        
		        			        @Override
		        			        public void run() {
		        			               ((MainActivity)activity).gridView.setVisibility(View.GONE);
		        			                
		        			        }
		        			    });
		                        	// The start values are read from `card2` at press time, so
		                        	// with `card2` at x = 20 it slides 20 → 300 and then 300 → 20
		                        	// at the same height.
		                        	MoveModifier move1 = new MoveModifier(0.2f, card2.getX(), 300, card2.getY(), card2.getY());
		                        	MoveModifier move2 = new MoveModifier(0.3f, 300, card2.getX(), card2.getY(), card2.getY());
		                    		RotationModifier rotate = new RotationModifier(0.001f, card2.getRotation(), 3);
		                    		RotationModifier rotate2 = new RotationModifier(0.1f, 3, card2.getRotation());

		                    		
		                    		
		                    		
		                    		
		                    		// Rotating to 3 degrees in 0.001 s and moving out in 0.2 s,
		                    		// then moving back in 0.3 s and rotating back in 0.1 s, takes
		                    		// 0.601 s in all, which finishes before the 0.7 s timer below.
		                    		SequenceEntityModifier seq1 = new SequenceEntityModifier(rotate,move1) {
		                    			protected void onModifierFinished(IEntity pItem) {

		           					 // Once the card is out to the side, it is raised to z-index
		           					 // 13 (above `card1` at 12) and the children are re-sorted, so
		           					 // it comes back in on top of the stack.
		           					 TimerHandler t = new TimerHandler(0.002f, new ITimerCallback()
		           				        {

		           				          @Override
		           				          public void onTimePassed(final TimerHandler pTimerHandler)
		           				          {
		           				              card2.setZIndex(13);
		           				              MenuScene.this.sortChildren();
		           				          }
		           				      });
		           				 registerUpdateHandler(t);	
		           					 super.onModifierFinished(pItem);
		           						}
		                            };      
		                            SequenceEntityModifier seq2 = new SequenceEntityModifier(move2,rotate2);      
		                    		SequenceEntityModifier seq = new SequenceEntityModifier(seq1,seq2);
		                    		
		                    		
		                    		baloot.detachSelf();
		                    		

		                    		// The home button moves from x = 670 to x = 1170 over 0.5 s,
		                    		// past the right edge of the 800 px wide background.
		                    		MoveXModifier moveX = new MoveXModifier(0.5f, home.getX(),home.getX()+ 500);
									home.registerEntityModifier(moveX);
		                    		
		                    		card2.registerEntityModifier(seq);
		        					// The handler unregisters itself before switching scenes, so
		        					// the main scene is rebuilt only once.
		        					engine.registerUpdateHandler(new TimerHandler(0.7f, new ITimerCallback()
		        				        {

		        				          @Override
		        				          public void onTimePassed(final TimerHandler pTimerHandler)
		        				          {
		        				    	        engine.unregisterUpdateHandler(pTimerHandler);
		        				    	        SceneManager.getInstance().reCreateMainScene();

		        				      
		        				          }
		        				      }));
		                   		break;
		                }
		                return true;
		        }
		};
		// The button is scaled to 0.7 and placed near the top right; registering it as a touch
		// area is what lets `onAreaTouched` receive events.
		home.setScale(0.7f);
	     home.setPosition(670,50);
		this.registerTouchArea(home);
		attachChild(home);
		
		
		// Opens the Baloot app if installed, otherwise its store page when online
		baloot = new Sprite(0,0,resourcesManager.menu_baloot_region, resourcesManager.vbom) {
	        @Override
	        public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
	                        float pTouchAreaLocalX, float pTouchAreaLocalY)
	        {
	                switch (pSceneTouchEvent.getAction())
	                {
	
	                        case TouchEvent.ACTION_DOWN:
	                        	// `getLaunchIntentForPackage` returns null when the package has no
	                        	// launchable activity, and then nothing is started.
	                        	if(installed){
	                        		Intent intent = activity.getPackageManager().getLaunchIntentForPackage("Dradevo.Applications.Ibaloot");
	                        		if (intent != null)
	                        			activity.startActivity(intent);
	                        	}
	                        	else if(check.checkInternetConnection()){
	                        		Intent myWebLink = new Intent(android.content.Intent.ACTION_VIEW);
	                        		myWebLink.setData(Uri.parse("https://play.google.com/store/apps/details?id=Dradevo.Applications.Ibaloot&hl=en"));
	                        		activity.startActivity(myWebLink);
	                        	}else{
	                        		// With no package and no connection, a short Toast with a
	                        		// fixed message is shown from the UI thread.
	                        		activity.runOnUiThread(new Runnable() {
	                        			 public void run() {
	                        				  Toast toast = Toast.makeText(activity.getApplicationContext(),"\u0627\u0644\u062a\u0637\u0628\u064a\u0642 \u063a\u064a\u0631 \u0645\u0648\u062c\u0648\u062f\u060c \u0628\u0631\u062c\u0627\u0621 \u0627\u0644\u0627\u062a\u0635\u0627\u0644 \u0628\u0627\u0644\u0625\u0646\u062a\u0631\u0646\u062a \u0644\u062a\u062d\u0645\u064a\u0644\u0647", Toast.LENGTH_SHORT);
	                        				  toast.show();
	                        			 }
	                        			});
	                        		
	                        		
	                        	}
	                        	break;
	                       
	                }
	                return true;
	        }
	};
	// The button sits at the lower left at half scale and fades in over 0.1 s.
	baloot.setScale(0.5f);
	baloot.setPosition(0,340);
	this.registerTouchArea(baloot);
	attachChild(baloot);
	FadeInModifier fadeIn = new FadeInModifier(0.1f);
	baloot.registerEntityModifier(fadeIn);


	
	
	}

	@Override
	public void onBackKeyPressed() {
		// The grid view is hidden right away on the UI thread, before the flag check on the update
		// thread.
		activity.runOnUiThread(new Runnable() {
	        
	        @Override
	        public void run() {
	               ((MainActivity)activity).gridView.setVisibility(View.GONE);
	                
	        }
	    });
		// The back key comes on the UI thread: the cards and buttons are changed on the engine's.
		engine.runOnUpdateThread(new Runnable() { @Override public void run() {
			// This check runs on the update thread, the same thread as the home button's touch
			// handling, so the two paths cannot both pass it.
			if (leaving)
				return;
			leaving = true;
	    	// The animation, button removal and 0.7 s scene switch are the same steps as the home
	    	// button's `ACTION_DOWN` branch.
	    	MoveModifier move1 = new MoveModifier(0.2f, card2.getX(), 300, card2.getY(), card2.getY());
	    	MoveModifier move2 = new MoveModifier(0.3f, 300, card2.getX(), card2.getY(), card2.getY());
			RotationModifier rotate = new RotationModifier(0.001f, card2.getRotation(), 3);
			RotationModifier rotate2 = new RotationModifier(0.1f, 3, card2.getRotation());

		
		
		
		
			SequenceEntityModifier seq1 = new SequenceEntityModifier(rotate,move1) {
				protected void onModifierFinished(IEntity pItem) {

		 TimerHandler t = new TimerHandler(0.002f, new ITimerCallback()
	       {

	         @Override
	         public void onTimePassed(final TimerHandler pTimerHandler)
	         {
	             card2.setZIndex(13);
	             sortChildren();
	         }
	     });
		 registerUpdateHandler(t);	
		 super.onModifierFinished(pItem);
			}
	        };      
	        SequenceEntityModifier seq2 = new SequenceEntityModifier(move2,rotate2);      
			SequenceEntityModifier seq = new SequenceEntityModifier(seq1,seq2);
		
		
			baloot.detachSelf();
		

			MoveXModifier moveX = new MoveXModifier(0.5f, home.getX(),home.getX()+ 500);
			home.registerEntityModifier(moveX);
		
			card2.registerEntityModifier(seq);
			engine.registerUpdateHandler(new TimerHandler(0.7f, new ITimerCallback()
	        {

	          @Override
	          public void onTimePassed(final TimerHandler pTimerHandler)
	          {
	    	        engine.unregisterUpdateHandler(pTimerHandler);
	    	        SceneManager.getInstance().reCreateMainScene();

      
	          }
	      }));
		} });
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		// `SceneManager` uses this value to identify the menu scene.
		return SceneManager.SceneType.SCENE_MENU;
	}

	@Override
	public void disposeScene() {
		// This runs the same card shuffle as leaving the scene and also removes the app button and
		// slides the home button away. It registers no timer and does not check `leaving`.
		MoveModifier move1 = new MoveModifier(0.2f, card2.getX(), 300, card2.getY(), card2.getY());
    	MoveModifier move2 = new MoveModifier(0.3f, 300, card2.getX(), card2.getY(), card2.getY());
		RotationModifier rotate = new RotationModifier(0.001f, card2.getRotation(), 3);
		RotationModifier rotate2 = new RotationModifier(0.1f, 3, card2.getRotation());

		
		
		
		
		SequenceEntityModifier seq1 = new SequenceEntityModifier(rotate,move1) {
			protected void onModifierFinished(IEntity pItem) {

	 TimerHandler t = new TimerHandler(0.002f, new ITimerCallback()
       {

         @Override
         public void onTimePassed(final TimerHandler pTimerHandler)
         {
             card2.setZIndex(13);
             sortChildren();
         }
     });
	 registerUpdateHandler(t);	
	 super.onModifierFinished(pItem);
		}
        };      
        SequenceEntityModifier seq2 = new SequenceEntityModifier(move2,rotate2);      
		SequenceEntityModifier seq = new SequenceEntityModifier(seq1,seq2);
		
		
		baloot.detachSelf();
		

		MoveXModifier moveX = new MoveXModifier(0.5f, home.getX(),home.getX()+ 500);
		home.registerEntityModifier(moveX);
		
		card2.registerEntityModifier(seq);
	}
	
	private void createBackground()
	{
		background =new Sprite(0,0, resourcesManager.menu_background_region, vbom);
		
		// `GL_ONE` with `GL_ONE_MINUS_SRC_ALPHA` is the blend mode for textures whose colours are
		// premultiplied by alpha.
		background.setBlendFunction(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		// The background is attached before the cards; at the default z-index it still sorts
		// behind them.
		background.setSize(800, 480);
		background.setPosition(0,0);
		attachChild(background);
	}
	
    // Returns true if a package with the given name is installed
    private boolean appInstalledOrNot(String packageName) {
        // `getPackageInfo` throws `NameNotFoundException` for a package that is not installed, and
        // that exception is the only path to a false result.
        PackageManager packageManager = activity.getPackageManager();
        try {
               packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
               return true;
        }
        catch (PackageManager.NameNotFoundException e) {
               return false;
        }
 }
	
}
