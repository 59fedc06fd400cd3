/*
 * Tests each job of the app the way a reader meets it: launching past the splash, opening the
 * chapter menu, the about screen, outside links, the companion game, leaving, reading and turning
 * chapters, the swipe hint, going home and sharing. Each test drives MainActivity through
 * ReaderTestBase and moves the main looper's clock with idle, so that engine ticks and timers
 * fire. Pairs of idles such as 600 and then 150 ms bracket a scene change, because the first check
 * must still see the old scene and the second the new one.
 */
package dradevo.applications.balootbaook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** One test for each job of the app, as a reader uses it. */
public class JobsTest extends ReaderTestBase {

	@Test
	public void launchShowsSplashThenMainSceneAfterOneSecond() {
		// The activity is built without setup so the splash can be checked before any time passes,
		// and every overlay view is still gone while the splash shows.
		controller = Robolectric.buildActivity(MainActivity.class).create().start().resume();
		activity = controller.get();
		System.out.println("scene: " + scene().getClass().getSimpleName());
		assertTrue(scene() instanceof SplashScene);
		for (View overlay : new View[] { activity.gridView, activity.scrollView, activity.title, activity.number,
				activity.facebook, activity.twitter, activity.empty, activity.empty2 }) {
			assertEquals(View.GONE, overlay.getVisibility());
		}
		// The main scene replaces the splash between 900 and 1100 ms after launch, so one idle
		// stops short of the switch and the next passes it.
		idle(900);
		assertTrue(scene() instanceof SplashScene);
		idle(200);
		System.out.println("scene: " + scene().getClass().getSimpleName());
		assertTrue(scene() instanceof MainScene);
	}

	@Test
	public void startFlicksTheCardThenShowsTheMenuOfChapters() {
		launch();
		// A tap on start about 100 ms after launch does nothing, because start takes no touches
		// until the opening animation is over.
		touch(400, 313);
		idle(800);
		assertTrue("start is hidden until the opening animation ends", scene() instanceof MainScene);
		idle(1100);
		touch(400, 313);
		idle(600);
		assertTrue(scene() instanceof MainScene);
		idle(150);
		assertTrue(scene() instanceof MenuScene);
		assertEquals(View.VISIBLE, activity.gridView.getVisibility());
		idle(100);
		assertEquals(9, activity.gridView.getChildCount());
		for (int i = 0; i < 9; i++) {
			View cell = activity.gridView.getChildAt(i);
			TextView text = cell.findViewById(R.id.grid_text);
			assertEquals(activity.texts[i], text.getText().toString());
			if (i + 2 < 9) {
				// This is the bottom of the title's last line in grid coordinates: the cell's top,
				// plus the text view's offset in the cell, its top padding and the layout's last
				// line bottom. It must not reach below the top of cell i+2, which the check takes
				// as the cell under it.
				int lineBottom = cell.getTop() + text.getTop() + text.getTotalPaddingTop()
						+ text.getLayout().getLineBottom(text.getLineCount() - 1);
				assertTrue("title " + i + " is cut by the next row",
						lineBottom <= activity.gridView.getChildAt(i + 2).getTop());
			}
		}
	}

	@Test
	public void studioLogoOpensAboutAndBackBuildsANewMainScene() {
		launch();
		MainScene first = (MainScene) scene();
		idle(600);
		touch(60, 113);
		assertTrue(scene() instanceof AboutScene);
		idle(1000);
		touch(58, 116);
		assertTrue(scene() instanceof MainScene);
		// Home from about builds a new MainScene rather than returning to the first one.
		assertNotSame(first, scene());
		idle(600);
		touch(60, 113);
		assertTrue(scene() instanceof AboutScene);
		back();
		assertTrue(scene() instanceof MainScene);
	}

	@Test
	public void linksOpenTheirPageOnlineAndToastOffline() {
		launch();
		waitForStart();
		// With the default connection, each link tap starts an activity at once with its page as
		// data, and nextStarted reads that activity back.
		touch(698, 288);
		assertEquals("https://twitter.com/samplecards", nextStarted().getDataString());
		touch(608, 398);
		Intent facebook = nextStarted();
		assertEquals(Intent.ACTION_VIEW, facebook.getAction());
		assertEquals("https://www.facebook.com/samplecards", facebook.getDataString());
		touch(60, 113);
		idle(2000);
		touch(103, 406);
		assertEquals("http://studio.example/EN/", nextStarted().getDataString());
		touch(714, 243);
		assertEquals("https://twitter.com/sample_studio", nextStarted().getDataString());
		// Without an active network CheckConnection reports offline, so the tap starts nothing and
		// a toast is shown instead.
		setOnline(false);
		touch(714, 113);
		assertNull(nextStarted());
		assertEquals("لا يوجد اتصال بالإنترنت", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void companionGameLaunchesWhenInstalled() {
		// installGame registers a launcher activity in GAME's package, so the tap starts
		// ACTION_MAIN into that package.
		installGame();
		launch();
		idle(600);
		touch(250, 405);
		Intent intent = nextStarted();
		assertEquals(GAME, intent.getComponent().getPackageName());
		assertEquals(Intent.ACTION_MAIN, intent.getAction());
	}

	@Test
	public void backOnTheMainSceneAsksBeforeLeaving() {
		launch();
		back();
		// The dialog cannot be cancelled. The negative button dismisses it, idle lets the
		// dismissal run, and the activity does not finish.
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertFalse(shadowOf(dialog).isCancelable());
		assertEquals("نعم", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle(10);
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());
	}

	@Test
	public void tappingACellLightsItAndOpensItsChapter() {
		hintSeen();
		openMenu();
		TextView cell = activity.gridView.getChildAt(4).findViewById(R.id.grid_text);
		cell.performClick();
		// Right after the click the cell shows the active background and white text, and 150 ms
		// later the plain background is back.
		assertEquals(R.drawable.bt_active, shadowOf(cell.getBackground()).getCreatedFromResId());
		assertEquals(Color.WHITE, cell.getCurrentTextColor());
		assertTrue(scene() instanceof HokmScene);
		assertEquals(activity.texts[4], activity.title.getText().toString());
		// Cell 4 is the sixth page, so the number reads 6 while the title is that cell's text.
		assertEquals("6", activity.number.getText().toString());
		assertSame(activity.base, activity.scrollView.getChildAt(0));
		assertSame(activity.hokm_t1, activity.base.getChildAt(0));
		assertEquals(View.VISIBLE, activity.facebook.getVisibility());
		idle(150);
		assertEquals(R.drawable.bt, shadowOf(cell.getBackground()).getCreatedFromResId());
	}

	@Test
	public void swipesTurnPagesAndTheTextStillScrolls() {
		hintSeen();
		openMenu();
		tapCell(5);
		assertTrue(scene() instanceof BuyScene);
		// A vertical drag only scrolls the chapter's text: its horizontal distance is zero, so it
		// is no fling and the scene stays.
		drag(600, 500, 600, 150);
		assertTrue(activity.scrollView.getScrollY() > 0);
		assertTrue(scene() instanceof BuyScene);
		// A left swipe turns from page 5 to page 6, and a right swipe turns back.
		swipe(true);
		assertTrue(scene() instanceof HokmScene);
		assertEquals("6", activity.number.getText().toString());
		swipe(false);
		assertTrue(scene() instanceof BuyScene);
		assertEquals("5", activity.number.getText().toString());
	}

	@Test
	public void firstChapterShowsTheSwipeHintOnce() {
		openMenu();
		// Without hintSeen, the first chapter opened shows the hint asking for a left swipe and
		// stores 1 under the first-time key, and the next chapter opened leaves the hint out of
		// the layout.
		tapCell(1);
		assertEquals(View.VISIBLE, activity.holder.getVisibility());
		assertEquals(activity.getString(R.string.swipe_left), activity.swipe.getText().toString());
		idle(100);
		assertTrue("the hint's words have room in the strip", activity.swipe.getHeight() > 0);
		assertEquals(1, context().getSharedPreferences("Ibaloot", 0).getInt("App First Time Installed", 0));
		back();
		tapCell(2);
		assertNull(activity.holder.getParent());
	}

	@Test
	public void backFromAChapterShowsTheMenu() {
		hintSeen();
		openMenu();
		tapCell(0);
		// This is the same point as home on the menu, and in a chapter it leads back to the menu,
		// as the back key does.
		touch(753, 116);
		assertTrue(scene() instanceof MenuScene);
		tapCell(3);
		back();
		assertTrue(scene() instanceof MenuScene);
	}

	@Test
	public void homeOnTheMenuShowsANewMainScene() {
		openMenu();
		touch(753, 116);
		// The grid hides at once, and the new main scene arrives between 600 and 750 ms later.
		assertEquals(View.GONE, activity.gridView.getVisibility());
		idle(600);
		assertTrue(scene() instanceof MenuScene);
		idle(150);
		assertTrue(scene() instanceof MainScene);
	}

	@Test
	public void shareSendsTheTextStraightToTheFacebookApp() {
		Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain");
		// The app registered here takes plain-text ACTION_SEND. The share intent must name its
		// ShareActivity directly and carry text that starts with https.
		install("com.example.facebook", "com.example.facebook.ShareActivity", send);
		hintSeen();
		openMenu();
		tapCell(1);
		activity.facebook.performClick();
		Intent shared = nextStarted();
		assertEquals(Intent.ACTION_SEND, shared.getAction());
		assertEquals("com.example.facebook.ShareActivity", shared.getComponent().getClassName());
		assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).startsWith("https://"));
		activity.twitter.performClick();
		assertNull(nextStarted());
	}

	@Test
	public void pausingStopsTheEngineAndResumingStartsIt() {
		controller = Robolectric.buildActivity(MainActivity.class).create().start().resume();
		activity = controller.get();
		controller.pause();
		// While the activity is paused the splash outlasts its one second, three seconds here, and
		// the main scene follows only once the engine runs again.
		idle(3000);
		assertTrue(scene() instanceof SplashScene);
		controller.resume();
		idle(1100);
		assertTrue(scene() instanceof MainScene);
	}
}
