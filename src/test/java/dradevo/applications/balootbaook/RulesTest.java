/*
 * Checks the rules the reader's jobs rest on: the order of pages and their wrap-round, which
 * gestures turn a page, the first-time swipe hint and its stored flag, behaviour offline, scene
 * timers that fire once, the hint's own thread, and the atlases each screen unloads. Pages are
 * checked through assertPage, which maps a page number to its grid cell with CHAPTER_OF_PAGE.
 */
package dradevo.applications.balootbaook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import java.lang.reflect.Field;
import java.util.Set;

import org.andengine.opengl.texture.TextureManager;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The rules that the jobs rest on: page order, the first-time hint, connection, timers and textures. */
public class RulesTest extends ReaderTestBase {
	/** Page numbers 1 to 9 as the grid's chapter ids. */
	static final int[] CHAPTER_OF_PAGE = { 1, 0, 3, 2, 5, 4, 7, 6, 8 };

	/**
	 * Page n shows n as its number and the title of cell CHAPTER_OF_PAGE[n-1]. Page 1 is cell 1
	 * and page 2 is cell 0, so tapping cell 1 opens page 1.
	 */
	void assertPage(int page) {
		assertEquals(String.valueOf(page), activity.number.getText().toString());
		assertEquals(activity.texts[CHAPTER_OF_PAGE[page - 1]], activity.title.getText().toString());
		assertTrue(activity.base.getChildCount() > 0);
	}

	@Test
	public void swipingLeftGoesToTheNextPageAndWrapsRound() {
		hintSeen();
		openMenu();
		tapCell(1);
		for (int page = 2; page <= 10; page++) {
			swipe(true);
			// Left swipes from page 1 reach pages 2 to 9, and then the tenth swipe wraps round:
			// (10 - 1) % 9 + 1 = 1.
			assertPage((page - 1) % 9 + 1);
		}
	}

	@Test
	public void swipingRightGoesToThePreviousPageAndWrapsRound() {
		hintSeen();
		openMenu();
		tapCell(1);
		for (int page = 9; page >= 1; page--) {
			// From page 1 the first right swipe wraps to page 9, and the later swipes count down
			// to 1.
			swipe(false);
			assertPage(page);
		}
	}

	@Test
	public void onlyAHorizontalFlingTurnsThePage() {
		hintSeen();
		openMenu();
		tapCell(3);
		drag(600, 450, 600, 150);
		// Neither drag turns the page. The first one is vertical, and the second moves only 50 px
		// sideways, under the 100 px swipe distance.
		drag(600, 350, 650, 350);
		idle(800);
		assertTrue(scene() instanceof HowToPlayScene);
	}

	@Test
	public void theHintIsStoredAcrossARestart() {
		openMenu();
		tapCell(0);
		assertEquals(View.VISIBLE, activity.holder.getVisibility());
		// Destroying the activity and launching again keeps the stored flag, so holder and empty2
		// are left out of the layout.
		controller.pause().stop().destroy();
		openMenu();
		tapCell(0);
		assertNull(activity.holder.getParent());
		assertNull(activity.empty2.getParent());
	}

	@Test
	public void aLeftSwipeOnTheHintTurnsThePageThenAsksForARightSwipe() {
		openMenu();
		tapCell(2);
		// Cell 2 is page 4. A left swipe hides the hint at once and turns to page 5, and 2.1 s
		// after the swipe the hint returns in blue, asking for a right swipe.
		drag(900, 350, 300, 350);
		assertEquals(View.GONE, activity.holder.getVisibility());
		idle(800);
		assertPage(5);
		idle(1300);
		assertEquals(View.VISIBLE, activity.holder.getVisibility());
		assertEquals(activity.getString(R.string.swipe_right), activity.swipe.getText().toString());
		assertEquals(context().getColor(R.color.blue), ((ColorDrawable) activity.holder.getBackground()).getColor());
	}

	@Test
	public void aRightSwipeOnTheHintSaysOkThenRemovesIt() throws InterruptedException {
		openMenu();
		tapCell(6);
		// Cell 6 is page 8. A right swipe turns the hint green with ok shown, turns back to page
		// 7, and the hint is gone 1.1 s after the swipe.
		drag(300, 350, 900, 350);
		assertEquals(context().getColor(R.color.green), ((ColorDrawable) activity.holder.getBackground()).getColor());
		assertEquals(View.VISIBLE, activity.ok.getVisibility());
		idle(800);
		assertPage(7);
		idle(300);
		assertEquals(View.GONE, activity.holder.getVisibility());
		// A thread of the scene's asks the main thread to take the hint's views away.
		for (int i = 0; i < 200 && activity.holder.getParent() != null; i++) {
			// The sleep gives the scene's thread time to post its work, and idle(1) runs what it
			// posted on the main looper.
			Thread.sleep(5);
			idle(1);
		}
		assertNull(activity.holder.getParent());
		assertNull(activity.empty2.getParent());
	}

	@Test
	public void companionGameOpensItsStorePageOnlineAndToastsOffline() {
		hintSeen();
		openMenu();
		tapCell(7);
		touch(183, 405);
		// GAME is not installed here, so the tap opens its store page while online and only shows
		// a toast while offline.
		assertEquals("https://play.google.com/store/apps/details?id=" + GAME + "&hl=en", nextStarted().getDataString());
		setOnline(false);
		touch(183, 405);
		assertNull(nextStarted());
		assertEquals("التطبيق غير موجود، برجاء الاتصال بالإنترنت لتحميله", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareToastsOfflineAndSendsNothing() {
		install("com.example.twitter", "com.example.twitter.ComposeActivity",
				new Intent(Intent.ACTION_SEND).setType("text/plain"));
		hintSeen();
		openMenu();
		tapCell(8);
		setOnline(false);
		activity.twitter.performClick();
		assertNull(nextStarted());
		assertEquals("لا يوجد اتصال بالإنترنت", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aSceneChangeTimerFiresOnlyOnce() {
		openMenu();
		Object menu = scene();
		assertTrue(menu instanceof MenuScene);
		// Opening the menu went through a scene-change timer, and 1.5 s more must not switch away
		// from the menu that the timer made.
		idle(1500);
		assertSame(menu, scene());
	}

	static boolean appThreadRuns() {
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			// Finds live threads whose class lies under the app's package, such as the hint's
			// thread.
			if (thread.isAlive() && thread.getClass().getName().startsWith("dradevo.")) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void theHintsThreadTakesItsViewsAwayOnceAndEnds() throws InterruptedException {
		for (int cell : new int[] { 2, 4, 5, 7, 8 }) {
			// Clearing the preferences makes the hint show again in every round, and each round
			// destroys its activity at the end.
			context().getSharedPreferences("Ibaloot", 0).edit().clear().commit();
			openMenu();
			tapCell(cell);
			drag(300, 350, 900, 350);
			idle(1000);
			for (int i = 0; i < 100 && appThreadRuns(); i++) {
				Thread.sleep(10);
			}
			assertFalse("the hint's thread of chapter " + cell + " still runs", appThreadRuns());
			idle(1);
			assertNull(activity.holder.getParent());
			controller.pause().stop().destroy();
		}
	}

	boolean loaded(Object atlas) throws ReflectiveOperationException {
		// Reads TextureManager's private mTexturesLoaded set through reflection to tell whether an
		// atlas is loaded.
		Field textures = TextureManager.class.getDeclaredField("mTexturesLoaded");
		textures.setAccessible(true);
		return ((Set<?>) textures.get(activity.getTextureManager())).contains(atlas);
	}

	@Test
	public void screensUnloadTheTexturesThatTheyReplaceOrLetGo() throws ReflectiveOperationException {
		launch();
		ResourcesManager resources = ResourcesManager.getInstance();
		Object mainCard = resources.card1_atlas;
		idle(600);
		touch(60, 113);
		assertTrue(scene() instanceof AboutScene);
		// Opening about unloads the main scene's card atlas, and card1_atlas now holds about's own
		// atlas, which is loaded.
		assertFalse(loaded(mainCard));
		assertTrue(loaded(resources.card1_atlas));
		resources.unloadMainTextures();
		for (Object atlas : new Object[] { resources.background_atlas, resources.start_atlas, resources.circle2_atlas }) {
			assertFalse(loaded(atlas));
		}
		Field mainAtlas = ResourcesManager.class.getDeclaredField("mainTextureAtlas");
		mainAtlas.setAccessible(true);
		SceneManager.getInstance().createAboutScene();
		// mainTextureAtlas is private, so reflection reads it, and creating about again must leave
		// that atlas unloaded.
		assertFalse("about loads the main atlas again", loaded(mainAtlas.get(resources)));
		SceneManager.getInstance().createMenuScene();
		resources.unloadMenuTextures();
		for (Object atlas : new Object[] { resources.menu_background_atlas, resources.menu_home_atlas, resources.menu_baloot_atlas }) {
			assertFalse(loaded(atlas));
		}
	}
}
