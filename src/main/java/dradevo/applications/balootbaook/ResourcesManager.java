/*
 * Loads and unloads the images of each screen as OpenGL texture atlases and hands them out through
 * public fields of one shared instance. prepareManager must run first, because every loader asks
 * the stored activity for its texture manager. Each screen has a public load method that points
 * the static asset base path at that screen's folder, gives most images their own atlas with the
 * image at (0,0), and loads each atlas straight away. The main loader also packs its background
 * into a buildable 1024x1024 atlas that is built and then loaded. The card textures are shared
 * fields that the main, about, menu and inside loaders each replace. The unload methods release a
 * screen's atlases and throw NullPointerException if that screen was never loaded.
 */
package dradevo.applications.balootbaook;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.debug.Debug;

/**
 * Used as a single shared object reached through getInstance; screens read the loaded regions
 * straight from its public fields, so a region is only meaningful between its screen's load and
 * unload calls.
 */
public class ResourcesManager {

    //---------------------------------------------
    // VARIABLES
    //---------------------------------------------
    private static final ResourcesManager INSTANCE = new ResourcesManager();
    /**
     * Set only by prepareManager. activity must be non-null before any loader runs, since every
     * loader calls activity.getTextureManager() first.
     */
    public Engine engine;
    public MainActivity activity;
    public Camera camera;
    /**
     * Nothing in this class reads engine, camera or vbom; they are stored only so other classes
     * can reach them through the shared instance.
     */
    public VertexBufferObjectManager vbom;
    //---------------------------------------------
    // TEXTURES & TEXTURE REGIONS
    //---------------------------------------------
    //Splash Screen
    private BitmapTextureAtlas splashTextureAtlas;
    public BitmapTextureAtlas splash_atlas;
    /**
     * Assigned in loadSplashGraphics and set back to null by unloadSplashScreen, so it is non-null
     * only while the splash atlas is loaded.
     */
    public ITextureRegion splash_region;
    //Main Screen
    private BuildableBitmapTextureAtlas mainTextureAtlas;

    public BitmapTextureAtlas background_atlas;
    /**
     * Unlike the other main-screen regions, this one is created on mainTextureAtlas without
     * coordinates, so its place in the texture is fixed only when that atlas is built at the end
     * of loadMainGraphics.
     */
    public ITextureRegion background_region;

    /**
     * The three card atlases and regions are always assigned together and in the same order by
     * each of the four screen loaders; unloadCardTextures relies on that by testing only
     * card1_atlas.
     */
    public BitmapTextureAtlas card1_atlas;
    public ITextureRegion card1_region;
    public BitmapTextureAtlas card2_atlas;
    public ITextureRegion card2_region;
    public BitmapTextureAtlas card3_atlas;
    public ITextureRegion card3_region;

    public BitmapTextureAtlas play_atlas;
    public ITextureRegion play_region;
    
    public BitmapTextureAtlas baloot_atlas;
    public ITextureRegion baloot_region;
    
    public BitmapTextureAtlas abc_atlas;
    public ITextureRegion abc_region;

    public BitmapTextureAtlas dradevo_atlas;
    public ITextureRegion dradevo_region;
    
    public BitmapTextureAtlas start_atlas;
    public ITextureRegion start_region;
    
    public BitmapTextureAtlas learn_atlas;
    public ITextureRegion learn_region;
    
    public BitmapTextureAtlas facebook_atlas;
    public ITextureRegion facebook_region;
    
    public BitmapTextureAtlas twitter_atlas;
    public ITextureRegion twitter_region;
    
    public BitmapTextureAtlas more_atlas;
    public ITextureRegion more_region;
    
    public BitmapTextureAtlas circle1_atlas;
    public ITextureRegion circle1_region;
    
    public BitmapTextureAtlas circle2_atlas;
    public ITextureRegion circle2_region;
    
    //About Screen
    private BuildableBitmapTextureAtlas aboutAtlas;

    /**
     * Filled only by loadAboutGraphics. Each image gets its own atlas sized to hold it, with the
     * region at (0,0), and is loaded immediately.
     */
    public BitmapTextureAtlas about_background_atlas;
    public ITextureRegion about_background_region;
    
    public BitmapTextureAtlas about_back_atlas;
    public ITextureRegion about_back_region;
    
    public BitmapTextureAtlas about_facebook_atlas;
    public ITextureRegion about_facebook_region;
    
    public BitmapTextureAtlas about_twitter_atlas;
    public ITextureRegion about_twitter_region;
    
    public BitmapTextureAtlas about_logo_atlas;
    public ITextureRegion about_logo_region;
    
    public BitmapTextureAtlas about_slogan_atlas;
    public ITextureRegion about_slogan_region;
    
    public BitmapTextureAtlas about_site_atlas;
    public ITextureRegion about_site_region;
    
    //Menu Screen
    private BuildableBitmapTextureAtlas menuAtlas;
    /**
     * Filled only by loadMenuGraphics, using the same one-atlas-per-image pattern as the about
     * fields.
     */
    public BitmapTextureAtlas menu_background_atlas;
    public ITextureRegion menu_background_region;

    public BitmapTextureAtlas menu_home_atlas;
    public ITextureRegion menu_home_region;
    
    public BitmapTextureAtlas menu_baloot_atlas;
    public ITextureRegion menu_baloot_region;
    
    public BitmapTextureAtlas menu_dradevo_atlas;
    public ITextureRegion menu_dradevo_region;
    //Inside Screen
    private BuildableBitmapTextureAtlas insideAtlas;
    /**
     * Filled only by loadInsideGraphics, using the same one-atlas-per-image pattern.
     */
    public BitmapTextureAtlas inside_background_atlas;
    public ITextureRegion inside_background_region;

    public BitmapTextureAtlas inside_back_atlas;
    public ITextureRegion inside_back_region;
    
    public BitmapTextureAtlas inside_baloot_atlas;
    public ITextureRegion inside_baloot_region;
    
    public BitmapTextureAtlas inside_play_atlas;
    public ITextureRegion inside_play_region;
    
    
    //---------------------------------------------
    // CLASS LOGIC
    //---------------------------------------------
    public void loadSplashResources() {
        // Requires prepareManager to have run; otherwise activity is null and the first
        // getTextureManager call throws.
        loadSplashGraphics();
    }

    public void loadMainResources() {
        // Calling this after another screen's loader unloads that screen's card atlases and
        // replaces the shared card fields with new ones.
        loadMainGraphics();
    }
    
  

    public void loadAboutResources() {
        loadAboutGraphics();
    }

    public void loadMenuResources() {
        loadMenuGraphics();
    }

    /**
     * Public wrapper around loadInsideGraphics, which is itself public, so both calls load the
     * same resources.
     */
    public void loadInsideResources() {
        loadInsideGraphics();
    }

    private void loadSplashGraphics() {
        // The base path is static state on the factory shared by all loaders, so each loader sets
        // its own folder before any createFromAsset call. With "gfx/" here, "splash.png" resolves
        // to gfx/splash.png.
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
        // The image is placed at (0,0), so the 999x598 atlas must be at least as wide and tall as
        // splash.png.
        splashTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 999, 598, TextureOptions.BILINEAR);
        splash_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(splashTextureAtlas, activity, "splash.png", 0, 0);
        // The region is created before load so the atlas already holds its image source when it is
        // handed to the texture manager.
        splashTextureAtlas.load();
    }

    public void unloadSplashScreen() {
        // Throws NullPointerException if loadSplashResources has not run. Clearing splash_region
        // afterwards means later reads see null rather than a region of an unloaded atlas.
        splashTextureAtlas.unload();
        splash_region = null;
    }

    /**
     * Load the resources needed only for the main screen.
     */
    private void loadMainGraphics() {
        // Every screen loader uses the file name "background.jpg"; only this folder decides which
        // one is read, e.g. gfx/main/background.jpg here and gfx/about/background.jpg in the about
        // loader. Without the reset, the folder left by the previous loader would be used.
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/main/");
        // The buildable atlas uses plain BILINEAR filtering, while the per-image atlases below use
        // BILINEAR_PREMULTIPLYALPHA.
        mainTextureAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
        
        background_atlas = new BitmapTextureAtlas(activity.getTextureManager(), 800, 480, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        // No coordinates are given because a buildable atlas places its sources only when build
        // runs; until the build succeeds this region has no final position.
        background_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mainTextureAtlas, activity, "background.jpg");
        background_atlas.load();
        
        // The card fields are shared by the main, about, menu and inside screens. Each loader
        // assigns new atlases to them, so they refer to whichever screen was loaded most recently,
        // and unloads the ones that it replaces.
        unloadCardTextures();
        card1_atlas = new BitmapTextureAtlas(activity.getTextureManager(), 700, 384, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        // The (0,0) coordinates put the image at the atlas's top-left corner, so each 700x384 card
        // atlas must be at least the size of its image.
        card1_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(card1_atlas, activity, "bg_cards1.png",0, 0);
        card1_atlas.load();
        card2_atlas = new BitmapTextureAtlas(activity.getTextureManager(), 700, 384, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        card2_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(card2_atlas, activity, "bg_cards2.png", 0,0);
        card2_atlas.load();
        card3_atlas = new BitmapTextureAtlas(activity.getTextureManager(), 700, 384, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        card3_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(card3_atlas, activity, "bg_cards3.png",0, 0);
        card3_atlas.load();
        
        // The remaining main-screen images follow one pattern: an atlas of the image's size, a
        // region at (0,0), then load, all before the buildable atlas is built below.
        play_atlas = new BitmapTextureAtlas(activity.getTextureManager(), 447, 110, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        play_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(play_atlas, activity, "play_ibaloot.png",0, 0);
        play_atlas.load();
        
        baloot_atlas = new BitmapTextureAtlas(activity.getTextureManager(), 181, 165, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        baloot_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(baloot_atlas, activity, "ibaloot_play.png",0, 0);
        baloot_atlas.load();
        
        dradevo_atlas = new BitmapTextureAtlas(activity.getTextureManager(), 149, 127, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        dradevo_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(dradevo_atlas, activity, "dradevo.png",0, 0);
        dradevo_atlas.load();
        start_atlas = new BitmapTextureAtlas(activity.getTextureManager(), 501, 126, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        start_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(start_atlas, activity, "start_bt.png",0, 0);
        start_atlas.load();
        
        abc_atlas = new BitmapTextureAtlas(activity.getTextureManager(), 884, 58, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        abc_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(abc_atlas, activity, "abgadyat.png",0, 0);
        abc_atlas.load();
         learn_atlas = new BitmapTextureAtlas(activity.getTextureManager(), 636, 188, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        learn_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(learn_atlas, activity, "learn_ibaloot.png",0, 0);
        learn_atlas.load();
        
        facebook_atlas = new BitmapTextureAtlas(activity.getTextureManager(), 96, 96, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        facebook_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(facebook_atlas, activity, "fb.png",0, 0);
        facebook_atlas.load();
        
        twitter_atlas = new BitmapTextureAtlas(activity.getTextureManager(), 96, 96, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        twitter_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(twitter_atlas, activity, "tw.png",0, 0);
        twitter_atlas.load();
        
        more_atlas = new BitmapTextureAtlas(activity.getTextureManager(), 104, 104, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        more_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(more_atlas, activity, "pluse.png",0, 0);
        more_atlas.load();
        
        circle1_atlas = new BitmapTextureAtlas(activity.getTextureManager(), 217, 215, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        circle1_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(circle1_atlas, activity, "circle1.png",0, 0);
        circle1_atlas.load();
        
        circle2_atlas = new BitmapTextureAtlas(activity.getTextureManager(), 337, 336, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        circle2_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(circle2_atlas, activity, "circle2.png",0, 0);
        circle2_atlas.load();

        try {
            // The builder arguments are the border spacing, the spacing between packed sources and
            // their padding, so 0, 1, 0 leaves one pixel between images and none at the edges. The
            // 800x480 background fits in the 1024x1024 atlas with room to spare. Build must come
            // before load because positions are assigned during the build.
            this.mainTextureAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 0));
            this.mainTextureAtlas.load();
        } catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            // A builder failure is only logged: the load call above is skipped and the method
            // returns normally, so background_region has no valid placement while the other main
            // regions are still loaded.
            Debug.e(e);
        }

    }

    /**
     * Unloads the buildable atlas and the per-image atlases loaded in loadMainGraphics; the shared
     * card atlases are left to the next loader. Throws NullPointerException if loadMainResources
     * has not run.
     */
    public void unloadMainTextures() {
        // Unloading a texture that was already unloaded is not guarded against here; each call
        // assumes loadMainGraphics ran since the last unload.
        this.mainTextureAtlas.unload();
        background_atlas.unload();
        play_atlas.unload();
        baloot_atlas.unload();
        dradevo_atlas.unload();
        start_atlas.unload();
        abc_atlas.unload();
        learn_atlas.unload();
        facebook_atlas.unload();
        twitter_atlas.unload();
        more_atlas.unload();
        circle1_atlas.unload();
        circle2_atlas.unload();
    }

    /**
     * Unloads the card atlases of the screen loaded last, if any, before a loader replaces them.
     */
    private void unloadCardTextures() {
        // card1_atlas is null only before the first of the four screen loaders runs; nothing
        // resets it to null afterwards, so from then on every loader unloads the previous three
        // card atlases.
        if (card1_atlas != null) {
            card1_atlas.unload();
            card2_atlas.unload();
            card3_atlas.unload();
        }
    }

    /**
     * Load the resources needed only for the about screen.
     */
    private void loadAboutGraphics() {
        // Switches the shared base path to the about folder; file names such as "fb.png" and
        // "tw.png" match those in gfx/main/ and are told apart only by this folder.
        BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/about/");
        aboutAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
        
        about_background_atlas = new BitmapTextureAtlas(activity.getTextureManager(), 800, 480, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        // Here the background gets its own 800x480 atlas at (0,0), unlike the main loader, which
        // puts its background on the buildable atlas.
        about_background_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(about_background_atlas, activity, "background.jpg",0, 0);
        about_background_atlas.load();
        
        // Runs before the new card atlases are assigned so the previous screen's card atlases are
        // unloaded while the fields still refer to them.
        unloadCardTextures();
        card1_atlas = new BitmapTextureAtlas(activity.getTextureManager(), 700, 384, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        card1_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(card1_atlas, activity, "bg_cards1.png",0, 0);
        card1_atlas.load();
        card2_atlas = new BitmapTextureAtlas(activity.getTextureManager(), 700, 384, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        card2_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(card2_atlas, activity, "bg_cards2.png", 0,0);
        card2_atlas.load();
        card3_atlas = new BitmapTextureAtlas(activity.getTextureManager(), 700, 384, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        card3_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(card3_atlas, activity, "bg_cards3.png",0, 0);
        card3_atlas.load();
        
        about_logo_atlas = new BitmapTextureAtlas(activity.getTextureManager(), 414, 532, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        about_logo_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(about_logo_atlas, activity, "logo_dradevo.png",0, 0);
        about_logo_atlas.load();
        
        about_slogan_atlas = new BitmapTextureAtlas(activity.getTextureManager(), 546, 84, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        about_slogan_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(about_slogan_atlas, activity, "we_create_unique_apps.png",0, 0);
        about_slogan_atlas.load();
        
        about_facebook_atlas = new BitmapTextureAtlas(activity.getTextureManager(), 128, 126, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        about_facebook_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(about_facebook_atlas, activity, "fb.png",0, 0);
        about_facebook_atlas.load();
         
        about_twitter_atlas = new BitmapTextureAtlas(activity.getTextureManager(), 128, 126, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        about_twitter_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(about_twitter_atlas, activity, "tw.png", 0,0);
        about_twitter_atlas.load();
        
        about_site_atlas = new BitmapTextureAtlas(activity.getTextureManager(), 386, 132, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        about_site_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(about_site_atlas, activity, "baloot.png", 0,0);
        about_site_atlas.load();
        
        about_back_atlas = new BitmapTextureAtlas(activity.getTextureManager(), 166, 132, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        about_back_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(about_back_atlas, activity, "back.png", 0,0);
        about_back_atlas.load();
        

        try {
            // Uses the same builder settings as the main atlas; a builder exception is logged,
            // load is skipped and the loader still returns normally.
            this.aboutAtlas.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(0, 1, 0));
            this.aboutAtlas.load();
        } catch (ITextureAtlasBuilder.TextureAtlasBuilderException e) {
            Debug.e(e);
        }
    }

    /**
     * Unloads the about atlases; the shared card atlases are left to the next loader. Throws
     * NullPointerException if loadAboutResources has not run, since aboutAtlas is assigned only
     * there.
     */
    public void unloadAboutTextures() {
        aboutAtlas.unload();
        about_background_atlas.unload();
        about_logo_atlas.unload();
        about_slogan_atlas.unload();
        about_facebook_atlas.unload();
        about_twitter_atlas.unload();
        about_site_atlas.unload();
        about_back_atlas.unload();
    }

    /**
     * Load the resources needed only for the menu screen.
     */
    private void loadMenuGraphics() {
       // Switches the shared base path to the menu folder before any image is read.
       BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/menu/");
        menuAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
        
        menu_background_atlas = new BitmapTextureAtlas(activity.getTextureManager(), 800, 480, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        menu_background_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menu_background_atlas, activity, "background.jpg",0, 0);
        menu_background_atlas.load();
        
        // As in the other loaders, the old card atlases are unloaded while the fields still point
        // at them, before they are overwritten.
        unloadCardTextures();
        card1_atlas = new BitmapTextureAtlas(activity.getTextureManager(), 700, 384, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        card1_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(card1_atlas, activity, "bg_cards1.png",0, 0);
        card1_atlas.load();
        card2_atlas = new BitmapTextureAtlas(activity.getTextureManager(), 700, 384, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        card2_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(card2_atlas, activity, "bg_cards2.png", 0,0);
        card2_atlas.load();
        card3_atlas = new BitmapTextureAtlas(activity.getTextureManager(), 700, 384, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        card3_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(card3_atlas, activity, "bg_cards3.png",0, 0);
        card3_atlas.load();
        
         // "back.png" is read from gfx/menu/, a different file from the back.png used by the about
         // and inside loaders.
         menu_home_atlas = new BitmapTextureAtlas(activity.getTextureManager(), 166, 132, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        menu_home_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menu_home_atlas, activity, "back.png", 0,0);
        menu_home_atlas.load();
     // Same image name and atlas size as baloot_atlas in the main loader, but read from the menu
     // folder.
     menu_baloot_atlas = new BitmapTextureAtlas(activity.getTextureManager(), 181, 165, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        menu_baloot_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(menu_baloot_atlas, activity, "ibaloot_play.png",0, 0);
        menu_baloot_atlas.load();
        
     
       
        
    }

    /**
     * Unloads the menu atlases; the shared card atlases are left to the next loader. Throws
     * NullPointerException if loadMenuResources has not run, since menuAtlas is assigned only
     * there.
     */
    public void unloadMenuTextures() {
        menuAtlas.unload();
        menu_background_atlas.unload();
        menu_home_atlas.unload();
        menu_baloot_atlas.unload();
    }

    /**
     * Load the resources needed only for the inside screen.
     */
    public void loadInsideGraphics() {
      // Switches the shared base path to the inside folder; this method may be called directly
      // since it is public.
      BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/inside/");
        insideAtlas = new BuildableBitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
        
        inside_background_atlas = new BitmapTextureAtlas(activity.getTextureManager(), 800, 480, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        inside_background_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(inside_background_atlas, activity, "background.jpg",0, 0);
        inside_background_atlas.load();
        
        // Replaces the shared card atlases the same way as the other screen loaders, unloading the
        // previous set first.
        unloadCardTextures();
        card1_atlas = new BitmapTextureAtlas(activity.getTextureManager(), 700, 384, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        card1_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(card1_atlas, activity, "bg_cards1.png",0, 0);
        card1_atlas.load();
        card2_atlas = new BitmapTextureAtlas(activity.getTextureManager(), 700, 384, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        card2_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(card2_atlas, activity, "bg_cards2.png", 0,0);
        card2_atlas.load();
        card3_atlas = new BitmapTextureAtlas(activity.getTextureManager(), 700, 384, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        card3_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(card3_atlas, activity, "bg_cards3.png",0, 0);
        card3_atlas.load();
        
        inside_back_atlas = new BitmapTextureAtlas(activity.getTextureManager(), 166, 132, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        inside_back_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(inside_back_atlas, activity, "back.png", 0,0);
        inside_back_atlas.load();
        
        inside_baloot_atlas = new BitmapTextureAtlas(activity.getTextureManager(), 181, 165, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        inside_baloot_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(inside_baloot_atlas, activity, "ibaloot_play.png",0, 0);
        inside_baloot_atlas.load();
        
        // The 447x110 atlas matches play_atlas in the main loader, but the file is read from
        // gfx/inside/.
        inside_play_atlas = new BitmapTextureAtlas(activity.getTextureManager(), 447, 110, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
        inside_play_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(inside_play_atlas, activity, "play_ibaloot.png",0, 0);
        inside_play_atlas.load();
    }

    /**
     * Unloads the inside atlases; the shared card atlases are left to the next loader. Throws
     * NullPointerException if the inside resources have not been loaded, since insideAtlas is
     * assigned only in loadInsideGraphics.
     */
    public void unloadInsideTextures() {
        insideAtlas.unload();
        inside_background_atlas.unload();
        inside_back_atlas.unload();
        inside_baloot_atlas.unload();
        inside_play_atlas.unload();
    }

    /**
     * Stores the engine, activity, camera and vertex buffer object manager
     * on the shared instance so other classes can access them.
     */
    public static void prepareManager(Engine engine, MainActivity activity, Camera camera, VertexBufferObjectManager vbom) {
        // Must be called before any load method, because every loader reads activity; calling it
        // again overwrites all four fields on the same shared instance.
        getInstance().engine = engine;
        getInstance().activity = activity;
        getInstance().camera = camera;
        getInstance().vbom = vbom;
    }

    //---------------------------------------------
    // GETTERS AND SETTERS
    //---------------------------------------------
    public static ResourcesManager getInstance() {
        // INSTANCE is created when the class is initialized, so every call returns the same
        // non-null object.
        return INSTANCE;
    }
}
