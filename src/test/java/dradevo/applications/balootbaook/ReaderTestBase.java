package dradevo.applications.balootbaook;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;


import java.time.Duration;

import org.andengine.entity.scene.Scene;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Drives MainActivity as a reader does: time, touches on the engine's surface, swipes, keys. */
@RunWith(RobolectricTestRunner.class)
public abstract class ReaderTestBase {
	static final String GAME = "Dradevo.Applications.Ibaloot";

	ActivityController<MainActivity> controller;
	MainActivity activity;

	Context context() {
		return RuntimeEnvironment.getApplication();
	}

	void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	Scene scene() {
		return ResourcesManager.getInstance().engine.getScene();
	}

	/** Launches the app and waits out the splash: the main scene has just been shown. */
	void launch() {
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		idle(100);
	}

	/** The main scene's opening animation is over once start has scaled in. */
	void waitForStart() {
		idle(2000);
	}

	/** A tap at a point of the 800x480 scene, on the engine's surface view. */
	void touch(float x, float y) {
		View surface = activity.frameLayout.getChildAt(0);
		float px = x * surface.getWidth() / 800f;
		float py = y * surface.getHeight() / 480f;
		long now = SystemClock.uptimeMillis();
		surface.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, px, py, 0));
		surface.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, px, py, 0));
	}

	void back() {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	/** Launches, touches start and waits for the menu of chapters. */
	void openMenu() {
		launch();
		waitForStart();
		touch(400, 313);
		idle(800);
	}

	/** A tap on the grid cell of this chapter id. */
	void tapCell(int id) {
		idle(100);
		activity.gridView.getChildAt(id).findViewById(R.id.grid_text).performClick();
	}

	/** Marks the swipe hint as already seen, as a reader who has opened a chapter before. */
	void hintSeen() {
		context().getSharedPreferences("Ibaloot", Context.MODE_PRIVATE).edit()
				.putInt("App First Time Installed", 1).commit();
	}

	/** A drag from one point to another of the overlay layout, in 60 ms, once it is laid out. */
	void drag(float fromX, float fromY, float toX, float toY) {
		idle(100);
		View frame = activity.frameLayout;
		long down = SystemClock.uptimeMillis();
		frame.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
		for (int i = 1; i <= 5; i++) {
			frame.dispatchTouchEvent(MotionEvent.obtain(down, down + 10 * i, MotionEvent.ACTION_MOVE,
					fromX + (toX - fromX) * i / 6, fromY + (toY - fromY) * i / 6, 0));
		}
		frame.dispatchTouchEvent(MotionEvent.obtain(down, down + 60, MotionEvent.ACTION_UP, toX, toY, 0));
	}

	/** A horizontal fling over the chapter's text, then the 0.7 s page turn. */
	void swipe(boolean left) {
		drag(left ? 900 : 300, 350, left ? 300 : 900, 350);
		idle(800);
	}

	void setOnline(boolean online) {
		ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(cm).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
	}

	/** Installs an app with one activity that takes the given intent. */
	void install(String packageName, String activityName, Intent intent) {
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.packageName = packageName;
		info.activityInfo.name = activityName;
		info.activityInfo.applicationInfo = new ApplicationInfo();
		info.activityInfo.applicationInfo.packageName = packageName;
		shadowOf(context().getPackageManager()).addResolveInfoForIntent(intent, info);
		PackageInfo packageInfo = new PackageInfo();
		packageInfo.packageName = packageName;
		packageInfo.applicationInfo = info.activityInfo.applicationInfo;
		shadowOf(context().getPackageManager()).installPackage(packageInfo);
	}

	void installGame() {
		install(GAME, GAME + ".MainActivity",
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(GAME));
	}

	Intent nextStarted() {
		return shadowOf(activity).getNextStartedActivity();
	}
}
