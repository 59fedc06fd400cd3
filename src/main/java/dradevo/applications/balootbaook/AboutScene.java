/*
 * Builds the about screen. It hides the activity's Android widgets, then stacks a background,
 * three card sprites, a logo and a slogan, and adds four tappable sprites that either open web
 * pages or return to the main scene. Each link sprite asks CheckConnection before starting a view
 * intent, and otherwise shows a toast on the UI thread. Entry animations slide the back and site
 * buttons in from the left, fade in the logo and slogan, and pop the two social buttons. All setup
 * runs from createScene, which BaseScene's constructor calls.
 */
package dradevo.applications.balootbaook;

import android.content.Intent;
import android.net.Uri;
import android.opengl.GLES20;
import android.view.View;
import android.widget.Toast;

import org.andengine.entity.modifier.FadeInModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

public class AboutScene extends BaseScene
{
	/**
	 * Kept as fields so the anonymous touch handlers and the modifiers below can reach them.
	 */
	Sprite card1, card2, card3, slogan, logo, site, back, twitter, facebook;
	Sprite background;
	CheckConnection check;

	@Override
	public void createScene() 
	{
		// Called first so the background is the first child and is drawn behind every sprite
		// attached later.
		createBackground();
		// Must exist before any touch area is registered, since the link handlers call it on each
		// press.
		check=new CheckConnection(activity);
		// Android widgets can only be changed on the UI thread, so the hiding is posted there and
		// may run after the sprites below are built.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				((MainActivity) activity).gridView.setVisibility(View.GONE);
				((MainActivity) activity).scrollView.setVisibility(View.GONE);
				((MainActivity) activity).title.setVisibility(View.GONE);
				((MainActivity) activity).facebook.setVisibility(View.GONE);
				((MainActivity) activity).twitter.setVisibility(View.GONE);
				((MainActivity) activity).holder.setVisibility(View.GONE);
				((MainActivity) activity).empty2.setVisibility(View.GONE);
				((MainActivity) activity).number.setVisibility(View.GONE);
			}
		});
		// card2 and card3 are attached before card1 so card1 draws on top, while the two copies
		// are tilted 1.9 degrees each way to peek out as a fanned stack.
		card2 = new Sprite(0, 0, resourcesManager.card2_region, vbom);
		card2.setSize(760, 460);
		card2.setPosition(20f, 10f);
		card2.setRotation(1.9f);
		attachChild(card2);
		
		card3 = new Sprite(0, 0, resourcesManager.card2_region, vbom);
		card3.setSize(760, 460);
		card3.setPosition(20f, 10f);
		card3.setRotation(-1.9f);
		attachChild(card3);
		
		card1 = new Sprite(0f, 0f, resourcesManager.card1_region, vbom);
		card1.setSize(760,  460);
		card1.setPosition(20f, 10f);
		attachChild(card1);
		
		logo = new Sprite(0f, 0f, resourcesManager.about_logo_region, vbom);
		logo.setScale(0.5f);
		logo.setPosition(200f, -90f);
		attachChild(logo);
		
		slogan = new Sprite(0f, 0f, resourcesManager.about_slogan_region, vbom);
		slogan.setScale(0.5f);
		slogan.setPosition(120f, 330f);
		attachChild(slogan);
		
		site = new Sprite(0f, 0f, resourcesManager.about_site_region, vbom)
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				// Only ACTION_DOWN acts, but returning true for every action still consumes moves
				// and ups on this area.
				switch (pSceneTouchEvent.getAction()) 
				{
				case TouchEvent.ACTION_DOWN:
					// With no connection the intent is skipped and a short toast is posted to the
					// UI thread instead.
					if(check.checkInternetConnection())
					{
						Intent myWebLink = new Intent(android.content.Intent.ACTION_VIEW);
						myWebLink.setData(Uri.parse("http://studio.example/EN/"));
						activity.startActivity(myWebLink);
					}
					else
					{
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(activity.getApplicationContext(), "لا يوجد اتصال بالإنترنت", Toast.LENGTH_SHORT).show();
							}
						});
					}
					
					break;
				}
				return true;
			}
		};
		site.setScale(0.6f);
		site.setPosition(-90f, 340f);
		// Without registration the scene never routes touches to onAreaTouched.
		registerTouchArea(site);
		attachChild(site);
		
		
		back = new Sprite(0f, 0f, resourcesManager.about_back_region, vbom)
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				switch (pSceneTouchEvent.getAction()) 
				{
				case TouchEvent.ACTION_DOWN:
					// Takes the same path as the hardware back key in onBackKeyPressed.
					SceneManager.getInstance().reCreateMainScene();
					break;
				}
				return true;
			}
		};
		back.setScale(0.7f);
		back.setPosition(-25f, 50f);
		registerTouchArea(back);
		attachChild(back);
		
		
		twitter = new Sprite(0f, 0f, resourcesManager.about_twitter_region, vbom)
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				switch (pSceneTouchEvent.getAction()) 
				{
				case TouchEvent.ACTION_DOWN:
					if(check.checkInternetConnection())
					{
						Intent myWebLink = new Intent(android.content.Intent.ACTION_VIEW);
						myWebLink.setData(Uri.parse("https://twitter.com/sample_studio"));
						activity.startActivity(myWebLink);
					}
					else
					{
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(activity.getApplicationContext(), "لا يوجد اتصال بالإنترنت", Toast.LENGTH_SHORT).show();
							}
						});
					}
					break;
				}
				return true;
			}
		};
		twitter.setScale(0.7f);
		twitter.setPosition(650f, 180f);
		registerTouchArea(twitter);
		attachChild(twitter);
		
		
		facebook = new Sprite(0f, 0f, resourcesManager.about_facebook_region, vbom)
		{
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY)
			{
				switch (pSceneTouchEvent.getAction()) 
				{
				case TouchEvent.ACTION_DOWN:
					if(check.checkInternetConnection())
					{
						Intent myWebLink = new Intent(android.content.Intent.ACTION_VIEW);
						myWebLink.setData(Uri.parse("https://www.facebook.com/sample.studio"));
						activity.startActivity(myWebLink);
					}
					else
					{
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								Toast.makeText(activity.getApplicationContext(), "لا يوجد اتصال بالإنترنت", Toast.LENGTH_SHORT).show();
							}
						});
					}
					
					break;
				}
				return true;
			}
		};
		facebook.setScale(0.7f);
		facebook.setPosition(650f, 50f);
		registerTouchArea(facebook);
		attachChild(facebook);
		
		// getX already returns the position set above, so the button slides in 500 px over 0.6 s;
		// for example, back moves from -525 to -25 and site from -590 to -90.
		MoveXModifier moveX = new MoveXModifier(0.6f, back.getX()-500f, back.getX());
		back.registerEntityModifier(moveX);
		
		MoveXModifier moveSiteX = new MoveXModifier(0.6f, site.getX()-500f, site.getX());
		site.registerEntityModifier(moveSiteX);
		
		// Alpha rises to full over 0.5 s for the logo and over 0.7 s for the slogan.
		FadeInModifier fadeInLogo = new FadeInModifier(0.5f);
		logo.registerEntityModifier(fadeInLogo);
		
		FadeInModifier fadeInSlogan = new FadeInModifier(0.7f);
		slogan.registerEntityModifier(fadeInSlogan);
		
		// Scale goes 0 to 0.9, then back to facebook's own scale (0.7, set above), 1.8 s in all;
		// twitter gets a sequence of its own and also ends at 0.7.
		ScaleModifier scaleUp = new ScaleModifier(0.9f, 0.0f, 0.9f);
		ScaleModifier  scaleDown = new ScaleModifier(0.9f,  0.9f, facebook.getScaleX());
		SequenceEntityModifier sequence = new SequenceEntityModifier(scaleUp, scaleDown);
		facebook.registerEntityModifier(sequence);
		twitter.registerEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.9f, 0.0f, 0.9f), new ScaleModifier(0.9f, 0.9f, facebook.getScaleX())));
		
		// Binds the move and up events that follow a press to the area that received the down.
		setTouchAreaBindingOnActionDownEnabled(true);
	}
	


	@Override
	public void onBackKeyPressed() 
	{
		SceneManager.getInstance().reCreateMainScene();
		
	}

	@Override
	public SceneManager.SceneType getSceneType() 
	{
		return SceneManager.SceneType.SCENE_ABOUT;
	}

	@Override
	public void disposeScene() 
	{
	
		
	}
	
	private void createBackground()
	{
		background = new Sprite(0f, 0f, resourcesManager.about_background_region, vbom);
		// Blends as premultiplied alpha: the source is added whole and the destination is scaled
		// by one minus the source alpha.
		background.setBlendFunction(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		// The 800 by 480 area from the origin spans the cards, which reach x = 20 + 760 = 780.
		background.setSize(800f, 480f);
		background.setPosition(0f, 0f);
		
		attachChild(background);
	}

}
