/*
 * Builds an AndEngine scene with a background and three stacked card sprites, and switches the
 * activity's Android views to the scroll-view layout on the UI thread. createScene loads two
 * colours and the "Ibaloot" preferences before posting the view changes, and the posted runnable
 * reads and writes a first-launch flag. The back key asks the scene manager to build the menu
 * scene.
 */
package dradevo.applications.balootbaook;

import android.content.Context;
import android.content.SharedPreferences;
import android.opengl.GLES20;
import android.util.Log;
import android.view.View;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;

public class InsideScene extends BaseScene {

	Sprite background;
	Sprite back;
	Sprite play;
	Sprite card1;
	Sprite card2;
	Sprite card3;
	Sprite baloot;
	GridViewCell cell;
	SharedPreferences myPrefs;
	SharedPreferences.Editor prefsEditor;
	int firstTime;
	int green;
	int blue;
	int id;
	Scene scene;

	@Override
	public void createScene() {
		// The background is attached before the cards, so it is drawn beneath them.
		createBackground();
		green = activity.getApplicationContext()
				.getResources().getColor(R.color.green);
		blue = activity.getApplicationContext()
				.getResources().getColor(R.color.blue);
		myPrefs = activity.getSharedPreferences("Ibaloot", Context.MODE_PRIVATE);
		prefsEditor = myPrefs.edit();
		// View changes must run on the Android UI thread rather than the engine thread, so this
		// block runs after the rest of createScene.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				((MainActivity) activity).scrollView.removeAllViews();
				((MainActivity) activity).base.removeAllViews();
				((MainActivity) activity).gridView.setVisibility(View.GONE);
				((MainActivity) activity).scrollView.setVisibility(View.VISIBLE);
				((MainActivity) activity).title.setVisibility(View.VISIBLE);

				((MainActivity) activity).facebook.setVisibility(View.VISIBLE);
				((MainActivity) activity).twitter.setVisibility(View.VISIBLE);
				((MainActivity) activity).empty.setVisibility(View.VISIBLE);
				// On first launch show the intro overlay once and remember it
				firstTime = myPrefs.getInt("App First Time Installed", 0);
				// A missing key reads as 0, so only the first run shows empty2 and holder; storing
				// 1 sends every later run to the else branch, which removes both views. clear()
				// also drops any other keys in this preferences file.
				if (firstTime == 0) {
					((MainActivity) activity).empty2.setVisibility(View.VISIBLE);
					((MainActivity) activity).holder
							.setVisibility(View.VISIBLE);
					Log.i("firstTime", " this app is first time to be installed and the value "
							+ firstTime);
					prefsEditor.clear();
					prefsEditor.putInt("App First Time Installed", 1);
					prefsEditor.commit();
				} else {
					Log.i("firstTime", " this app is already on your phone");
					((MainActivity) activity).frameLayout
							.removeView(((MainActivity) activity).holder);
					((MainActivity) activity).frameLayout
							.removeView(((MainActivity) activity).empty2);
				}
			}
		});

		card2 = new Sprite(0, 0, resourcesManager.card2_region, resourcesManager.vbom);
		// With a 20,10 offset on the 800x480 background, this leaves 20 pixels on each side and 10
		// pixels above and below.
		card2.setSize(760, 460);
		card2.setPosition(20, 10);
		// card2 and card3 share one region and are tilted in opposite directions by 1.9 degrees,
		// so their edges show around card1.
		card2.setRotation(1.9f);
		card2.setZIndex(10);
		
		card3 = new Sprite(0, 0, resourcesManager.card2_region, resourcesManager.vbom);
		card3.setSize(760, 460);
		card3.setPosition(20, 10);
		card3.setRotation(-1.9f);
		card3.setZIndex(11);

		card1 = new Sprite(0, 0, resourcesManager.card1_region, resourcesManager.vbom);
		card1.setSize(760, 460);
		card1.setPosition(20, 10);
		// Only card1 is registered for touches.
		registerTouchArea(card1);
		card1.setZIndex(12);

		// Attaching the cards in the same order as their z-indices 10, 11 and 12 keeps card1 on
		// top, even without sorting the children.
		this.attachChild(card2);
		this.attachChild(card3);
		this.attachChild(card1);
	}

	@Override
	public void onBackKeyPressed() {
		SceneManager.getInstance().createMenuScene();
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_INSIDE;
	}

	@Override
	public void disposeScene() {
	}

	private void createBackground() {
		background = new Sprite(0, 0, resourcesManager.inside_background_region,
				vbom);
		// This blend expects the texture's colours to be premultiplied by alpha.
		background.setBlendFunction(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
		background.setSize(800, 480);
		background.setPosition(0, 0);
		this.attachChild(background);
	}
}
