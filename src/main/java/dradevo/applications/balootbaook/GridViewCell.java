/*
 * A grid cell that shows one label in a custom font and, when tapped, highlights itself briefly
 * and asks the SceneManager singleton for a scene chosen by the cell's id. Its constructor also
 * builds a plain-text send intent, lists the activities that can handle it, and attaches click
 * listeners to the activity's facebook and twitter views. Those listeners first run the
 * CheckConnection check, then start the first matching share target.
 */
package dradevo.applications.balootbaook;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

public class GridViewCell extends RelativeLayout {

	MainActivity		 						activity;
	TextView 									text;

	int 										height = 100;
	int 										width = 140;
	WebView 									webView;
	Intent 										shareIntent;
	List<ResolveInfo> 							activityList;
	/**
	 * Built once per cell around the activity and consulted on every social-button click.
	 */
	CheckConnection								check;

	public GridViewCell(final MainActivity context, final int id) {
		super(context);
		activity = context;
		
		check = new CheckConnection(activity);
		LayoutInflater layoutInflater = (LayoutInflater) context
        	      			.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		layoutInflater.inflate(R.layout.gride_cell, this);
		text = findViewById(R.id.grid_text);
		Typeface typeFace = Typeface.createFromAsset(context.getAssets(), "fonts/Hacen Liner Screen_0.ttf");
		text.setTypeface(typeFace);
		// Kept final so the delayed reset inside the click listener can restore this colour.
		final int grey = getResources().getColor(R.color.text_grey);
		shareIntent = new Intent();
		shareIntent.setAction(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.example.sharedapp&hl=en");
		 
		PackageManager pm = getContext().getPackageManager();
		// Queried once at construction, so share targets installed later are not seen by the
		// listeners below.
		activityList = pm.queryIntentActivities(shareIntent, 0);
		
		// The listener is set on a view owned by the activity, so each newly built cell replaces
		// the one set by the previous cell.
		activity.facebook.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// When the check fails, only a short toast is shown and no share activity is
				// looked up.
				if(!check.checkInternetConnection()){
					activity.runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							Toast.makeText(activity.getApplicationContext(), "لا يوجد اتصال بالإنترنت", Toast.LENGTH_SHORT).show();
						}
					});
					return;
				}
				for (final ResolveInfo app : activityList) {
			        // Matches on the handler's activity class name, and the first match wins. With
			        // no match the click does nothing.
			        if ((app.activityInfo.name).contains("facebook")) {
			            final ActivityInfo activityInfo = app.activityInfo;
			            final ComponentName name = new ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name);
			            // This mutates the shared shareIntent field, which the twitter listener
			            // also sends.
			            shareIntent.addCategory(Intent.CATEGORY_LAUNCHER);
			            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			            shareIntent.setComponent(name);
			            getContext().startActivity(shareIntent);
			            break;
			        }
			    }
			}
		});
		
		activity.twitter.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!check.checkInternetConnection()){
					activity.runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							Toast.makeText(activity.getApplicationContext(), "لا يوجد اتصال بالإنترنت", Toast.LENGTH_SHORT).show();
						}
					});
					return;
				}
				for (final ResolveInfo app : activityList) {
			        // Same lookup as the facebook listener but matching "twitter", sending the
			        // same shared intent object.
			        if ((app.activityInfo.name).contains("twitter")) {
			            final ActivityInfo activityInfo = app.activityInfo;
			            final ComponentName name = new ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name);
			            shareIntent.addCategory(Intent.CATEGORY_LAUNCHER);
			            shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			            shareIntent.setComponent(name);
			            getContext().startActivity(shareIntent);
			            break;
			        }
			    }
			}
		});

	 	text.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The inside scene is requested on every tap, before the id-specific scene below.
				SceneManager.getInstance().createInsideScene();
				// Created on the click's thread, the UI thread, so the delayed reset runs there
				// after about 100 ms.
				Handler handler = new Handler();
				  // restore the normal button look after a short highlight
				  handler.postDelayed(new Runnable() {
		
					  @Override
					  public void run() {
						  text.setBackgroundResource(R.drawable.bt);
						  text.setTextColor(grey);
					  }
				  }, 100);
				// Applied right away, so the pressed look shows for the 100 ms before the posted
				// reset swaps it back.
				text.setBackgroundResource(R.drawable.bt_active);
				text.setTextColor(Color.WHITE);
				
				activity.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						// Ids 0 to 8 each map to one scene. Any other id adds no scene beyond the
						// inside scene.
						if(id == 0)
							SceneManager.getInstance().createCardContentScene();
						else if(id == 1)
							SceneManager.getInstance().createIntroScene();
						else if(id == 2)
							SceneManager.getInstance().createTawzee3Scene();
						else if(id == 3)
							SceneManager.getInstance().createHowToPlayScene();
						else if(id == 4)
							SceneManager.getInstance().createHokmScene();
						else if(id == 5)
							SceneManager.getInstance().createBuyScene();
						else if(id == 6)
							SceneManager.getInstance().createCalcScene();
						else if(id == 7)
							SceneManager.getInstance().createHintScene();
						else if(id == 8)
							SceneManager.getInstance().createEndScene();
					}
				});
			}
		});
	}

	/**
	 * Logs the label under the "text" tag and shows it on the cell.
	 */
	public void drawData(String text_) {
		Log.i("text", text_);
		text.setText(text_);
	}

}
