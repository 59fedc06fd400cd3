/*
 * Builds an AndEngine scene showing a stack of three card sprites with a play button, a logo and a
 * back button. Alongside it, the code reconfigures MainActivity's Android views on the UI thread
 * into a scrollable page with a title, a page number, social icons and a swipe-hint overlay. Swipe
 * listeners on that overlay and on the scroll view hop to the engine's update thread and slide the
 * top card out and back. After 0.3 s they switch the engine to HintScene for a right swipe or
 * EndScene for a left swipe. The listeners read card1, play, back and baloot only when a swipe
 * arrives, so those fields can be assigned in createScene after the listeners are posted.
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

/**
 * Uses activity, engine, resourcesManager and vbom, which it does not declare itself and so
 * inherits through BaseScene; SceneManager creates and switches to it.
 */
public class CalcScene extends BaseScene
{

    Sprite background;
    /**
     * card1 is the top, animated card with its own texture region; card2 and card3 share another
     * region and sit tilted beneath it as a static stack.
     */
    Sprite card1 , card2 , card3 ;
    /**
     * Both are touch areas with their own handlers; either page swipe detaches them, together with
     * baloot.
     */
    Sprite play , back ;
    Sprite baloot ;
    CheckConnection check ;
    /**
     * Colour ints resolved once in createScene: green marks the hint holder after a swipe, and
     * blue restores it when the left-swipe hint resets to ask for a right swipe.
     */
    int green , blue ;
    Scene scene ;
    GridViewCell cell ;
    int id ;
    /**
     * Evaluated by the field initializer when the scene object is constructed, after BaseScene's
     * constructor, so activity must already be set by then; the play button reads this cached
     * value and does not re-check if the app gets installed while the scene is open.
     */
    boolean installed = appInstalledOrNot("Dradevo.Applications.Ibaloot");
    /**
     * Order matters: createBackground runs first so the background is the scene's first child, and
     * the sprites are built after the UI-thread post, which works because the swipe callbacks only
     * read them when a touch arrives.
     */
    @Override
    public void createScene()
    {
        // Background
        createBackground();

        // Consulted only by the play button, to choose between opening the store page and showing
        // a toast.
        check = new CheckConnection(activity) ;
        green = activity.getApplicationContext().getResources().getColor(R.color.green);
        blue = activity.getApplicationContext().getResources().getColor(R.color.blue);
        cell = new GridViewCell((MainActivity)activity , id );
        // Android views may only be changed from the thread that created them, so every view
        // change here is wrapped in runOnUiThread.
        activity.runOnUiThread(new Runnable() {
            @Override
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
                ((MainActivity) activity).holder.setVisibility(View.VISIBLE);
                ((MainActivity)activity).number.setVisibility(View.VISIBLE);
                ((MainActivity)activity).base.addView(((MainActivity) activity).calc1_im);
                ((MainActivity)activity).base.addView(((MainActivity) activity).calc_t1);
                ((MainActivity)activity).base.addView(((MainActivity) activity).calc2_im);
                ((MainActivity)activity).base.addView(((MainActivity) activity).calc_t2);
                ((MainActivity)activity).base.addView(((MainActivity) activity).calc3_im);
                ((MainActivity)activity).base.addView(((MainActivity) activity).calc_t3);
                ((MainActivity)activity).scrollView.post(new Runnable() {
                    // post queues the scroll behind this runnable, so although it is posted before
                    // base is added to scrollView, it runs once base is attached.
                    @Override
                    public void run() {
                        ((MainActivity)activity).scrollView.fullScroll(ScrollView.FOCUS_UP);

                    }
                });
                ((MainActivity)activity).scrollView.addView(((MainActivity) activity).base);
                ((MainActivity)activity).title.setText(((MainActivity) activity).texts[6]);
                ((MainActivity) activity).number.setText("8");
                ((MainActivity)activity).empty2.setOnTouchListener(new OnSwipeTouchListener(activity) {

                    // Right swipe on the hint overlay: the card leaves to the right, the scene
                    // switches to HintScene, and the overlay turns green and is then removed from
                    // the frame layout.
                    @Override
                    public void onSwipeRight() {
                        Log.i("Swipe", "Right");
                        engine.runOnUpdateThread(new Runnable() { @Override public void run() {
                            // Start and end values are captured when the runnable runs: with card1
                            // resting at x = 20 it slides to x = 300 in 0.2 s and back from 300 to
                            // 20 in 0.3 s, keeping its y; a swipe during an earlier animation
                            // would capture a mid-flight x instead.
                            MoveModifier move1 = new MoveModifier(0.2f, card1.getX(), 300, card1.getY(), card1.getY());

                            MoveModifier move2 = new MoveModifier(0.3f, 300, card1.getX(), card1.getY(), card1.getY());


                            // The 0.001 s duration makes this effectively a snap to a 3 degree
                            // tilt before the slide starts.
                            RotationModifier rotation1 = new RotationModifier(0.001f, card1.getRotation(), 3);

                            // Undoes the tilt over 0.1 s once the card is back.
                            RotationModifier rotation2 = new RotationModifier(0.1f, 3, card1.getRotation());
                            // s1 is subclassed so that, when the outward part ends, card1's draw
                            // order can be changed before the return slide.
                            SequenceEntityModifier s1 = new SequenceEntityModifier(rotation1, move1) {
                                @Override
                                protected void onModifierFinished(IEntity pItem) {

                                    // registerUpdateHandler and sortChildren resolve to this
                                    // CalcScene, not the modifier, so the 0.002 s wait runs on the
                                    // scene's own update loop; a TimerHandler built with these two
                                    // arguments fires once.
                                    TimerHandler t = new TimerHandler(0.002f, new ITimerCallback() {

                                        @Override
                                        public void onTimePassed(final TimerHandler pTimerHandler) {
                                            // 12 is card1's starting z-index, above card2 (10) and
                                            // card3 (11); setZIndex alone does not reorder the
                                            // children, so sortChildren is needed for the change
                                            // to reach drawing.
                                            card1.setZIndex(12);
                                            sortChildren();
                                        }

                                    });
                                    registerUpdateHandler(t);
                                    // Calling super notifies s1's listeners, which is how the
                                    // enclosing sequence s learns to start s2; without it the card
                                    // would stay off to the side.
                                    super.onModifierFinished(pItem);


                                }
                            };
                            SequenceEntityModifier s2 = new SequenceEntityModifier(move2, rotation2);
                            // s plays s1 then s2, giving the order tilt, slide out, slide back,
                            // untilt.
                            SequenceEntityModifier s = new SequenceEntityModifier(s1, s2);

                            card1.registerEntityModifier(s);
                            // Registered on the engine, not the scene, so it still fires after the
                            // scene stops updating. It switches scenes at 0.3 s, while the card's
                            // out-and-back sequence runs about 0.5 s. The Android handlers below still
                            // run after the switch.
                            engine.registerUpdateHandler(new TimerHandler(0.3f, new ITimerCallback() {

                                @Override
                                public void onTimePassed(final TimerHandler pTimerHandler) {
                                    // Removes the fired timer from the engine's handler list so it
                                    // is not kept after the switch.
                                    engine.unregisterUpdateHandler(pTimerHandler);
                                    // A new HintScene instance is built on every such swipe.
                                    engine.setScene(new HintScene());
                                }
                            }));
                        } });
                        ((MainActivity)activity).holder.setBackgroundColor(green);

                        ((MainActivity)activity).ok.setVisibility(View.VISIBLE);
                        ((MainActivity)activity).swipe.setVisibility(View.GONE);
                        // A Handler made without a Looper binds to the current thread; this
                        // callback runs on the UI thread, so the delayed runnable does too and may
                        // change views directly.
                        Handler handler2 = new Handler();
                        handler2.postDelayed(new Runnable() {

                            // One second later it reapplies the green state and hides empty2,
                            // which was still visible when the swipe began.
                            public void run() {
                                ((MainActivity)activity).holder.setBackgroundColor(green);

                                ((MainActivity)activity).swipe.setVisibility(View.GONE);

                                ((MainActivity)activity).ok.setVisibility(View.VISIBLE);
                                ((MainActivity)activity).empty2.setVisibility(View.GONE);
                            }
                        }, 1000);
                        // Posted with the same 1000 ms delay right after handler2's runnable, so
                        // on the same looper it runs second; it hides holder and then detaches
                        // holder and empty2 from frameLayout.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {

                            public void run() {
                                ((MainActivity)activity).holder.setVisibility(View.GONE);


                                // Removes the hint views from the frame layout on the UI thread
                                Thread timer = new Thread() {
                                    public void run() {
                                        try {
                                            sleep(0);
                                            // The removal hops back through runOnUiThread because
                                            // this code runs on the new thread, where views must
                                            // not be changed.
                                            activity.runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    ((MainActivity)activity).frameLayout.removeView(((MainActivity)activity).holder);
                                                    ((MainActivity) activity).frameLayout.removeView(((MainActivity)activity).empty2);

                                                }
                                            });
                                        } catch (InterruptedException e) {
                                            // An interrupt only prints the trace, and the removal
                                            // is then skipped.
                                            e.printStackTrace();
                                        }
                                    }
                                };
                                timer.start();

                            }
                        }, 1000);
                    }

                    // Left swipe on the hint overlay: the card leaves to the left and the scene
                    // switches to EndScene, while the hint views are hidden at once and rebuilt
                    // two seconds later as a blue prompt to swipe right.
                    @Override
                    public void onSwipeLeft() {
                        Log.i("Swipe", "Left" +" "+card1.getX());
                        engine.runOnUpdateThread(new Runnable() { @Override public void run() {
                            // Mirror of the right swipe: from x = 20 the card goes to x = -300 in
                            // 0.2 s and returns in 0.3 s.
                            MoveModifier move1 = new MoveModifier(0.2f, card1.getX(), -300, card1.getY(), card1.getY());
                            MoveModifier move2=new MoveModifier(0.3f, -300, card1.getX(), card1.getY(), card1.getY());

                            RotationModifier rotation1=new RotationModifier(0.001f, card1.getRotation(), -3);

                            // The return rotation lasts only 0.01 s here, so the whole sequence
                            // takes about 0.001 + 0.2 + 0.3 + 0.01 = 0.511 s.
                            RotationModifier rotation2=new RotationModifier(0.01f, -3, card1.getRotation());
                            SequenceEntityModifier s1 = new SequenceEntityModifier(rotation1,move1){
                                @Override
                                protected void onModifierFinished(IEntity pItem) {

                                    TimerHandler t = new TimerHandler(0.002f, new ITimerCallback() {

                                        @Override
                                        public void onTimePassed(final TimerHandler pTimerHandler) {
                                            // Z-index 0 drops card1 below card2 (10) and card3
                                            // (11) after sorting, so it slides back underneath
                                            // them.
                                            card1.setZIndex(0);
                                            sortChildren();
                                        }

                                    });
                                    registerUpdateHandler(t);
                                    super.onModifierFinished(pItem);



                                }
                            };
                            SequenceEntityModifier s2 = new SequenceEntityModifier(move2, rotation2);
                            SequenceEntityModifier s = new SequenceEntityModifier(s1, s2);

                            card1.registerEntityModifier(s);
                            engine.registerUpdateHandler(new TimerHandler(0.3f, new ITimerCallback() {

                                @Override
                                public void onTimePassed(final TimerHandler pTimerHandler) {
                                    engine.unregisterUpdateHandler(pTimerHandler);
                                    engine.setScene(new EndScene());
                                }
                            }));
                        } });
                        ((MainActivity)activity).holder.setBackgroundColor(green);

                        ((MainActivity)activity).ok.setVisibility(View.VISIBLE);
                        ((MainActivity)activity).swipe.setVisibility(View.GONE);
                        ((MainActivity)activity).holder.setVisibility(View.GONE);
                        ((MainActivity)activity).empty2.setVisibility(View.GONE);
                        ((MainActivity)activity). hand.setVisibility(View.GONE);
                        ((MainActivity)activity).circle.setVisibility(View.GONE);
                        // The Handler is created on the UI thread, so the prompt is rebuilt there
                        // 2000 ms later.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {

                            // Shows holder again in blue with the swipe-right text, clears
                            // empty2's children, flips the hand image with a 180 degree Y
                            // rotation, places hand and circle at x = 0 and x = 20, and starts
                            // their animations.
                            public void run()
                            {

                                ((MainActivity)activity).hand.setVisibility(View.GONE);
                                ((MainActivity)activity).circle.setVisibility(View.GONE);


                                ((MainActivity)activity).holder.setVisibility(View.VISIBLE);
                                ((MainActivity)activity).holder.setBackgroundColor(blue);

                                ((MainActivity)activity).ok.setVisibility(View.INVISIBLE);
                                ((MainActivity)activity).swipe.setVisibility(View.VISIBLE);
                                ((MainActivity) activity).swipe.setText(R.string.swipe_right);
                                ((MainActivity)activity).empty2.removeAllViews();
                                ((MainActivity) activity).hand.setRotationY(180);
                                ((MainActivity) activity).hand.setX(0);
                                ((MainActivity)activity).circle.setX(20);
                                ((MainActivity)activity).hand.startAnimation(((MainActivity)activity).animation3);
                                ((MainActivity)activity).circle.startAnimation(((MainActivity)activity).animation4);



                            }
                        }, 2000);

                    }

                });
                ((MainActivity)activity).scrollView.setOnTouchListener(new OnSwipeTouchListener(activity) {
                    // A left swipe on the scrolling page hides the page's views and sends the card
                    // left to EndScene, like the overlay's left swipe, but first detaches the menu
                    // sprites.
                    @Override
                    public void onSwipeLeft() {
                        Log.i("Swipe", "Left" );

                        ((MainActivity)activity).scrollView.setVisibility(View.INVISIBLE);
                        ((MainActivity)activity).title.setVisibility(View.INVISIBLE);
                        ((MainActivity)activity).facebook.setVisibility(View.GONE);
                        ((MainActivity)activity).twitter.setVisibility(View.GONE);
                        ((MainActivity)activity).number.setVisibility(View.GONE);

                        engine.runOnUpdateThread(new Runnable() { @Override public void run() {
                            // Detaching runs inside runOnUpdateThread so the scene's child list is
                            // not changed while the engine is iterating it during an update.
                            back.detachSelf();

                            play.detachSelf();

                            baloot.detachSelf();

                            MoveModifier move1 = new MoveModifier(0.2f, card1.getX(), -300, card1.getY(), card1.getY());
                            MoveModifier move2=new MoveModifier(0.3f, -300, card1.getX(), card1.getY(), card1.getY());

                            RotationModifier rotation1=new RotationModifier(0.001f, card1.getRotation(), -3);

                            RotationModifier rotation2=new RotationModifier(0.01f, -3, card1.getRotation());
                            SequenceEntityModifier s1 = new SequenceEntityModifier(rotation1,move1){
                                @Override
                                protected void onModifierFinished(IEntity pItem) {

                                    TimerHandler t = new TimerHandler(0.002f, new ITimerCallback() {

                                        @Override
                                        public void onTimePassed(final TimerHandler pTimerHandler) {
                                            // Same z-index 0 as in the overlay's left swipe.
                                            card1.setZIndex(0);
                                            sortChildren();
                                        }

                                    });
                                    registerUpdateHandler(t);
                                    super.onModifierFinished(pItem);



                                }
                            };
                            SequenceEntityModifier s2 = new SequenceEntityModifier(move2, rotation2);
                            SequenceEntityModifier s = new SequenceEntityModifier(s1, s2);

                            card1.registerEntityModifier(s);

                            engine.registerUpdateHandler(new TimerHandler(0.3f, new ITimerCallback() {

                                @Override
                                public void onTimePassed(final TimerHandler pTimerHandler) {
                                    engine.unregisterUpdateHandler(pTimerHandler);
                                    engine.setScene(new EndScene());
                                }
                            }));
                        } });



                    }

                    // A right swipe on the page mirrors the left one but targets HintScene.
                    @Override
                    public void onSwipeRight() {
                        Log.i("Swipe", "Right");

                        ((MainActivity)activity).scrollView.setVisibility(View.INVISIBLE);
                        ((MainActivity)activity).title.setVisibility(View.INVISIBLE);
                        ((MainActivity)activity).facebook.setVisibility(View.GONE);
                        ((MainActivity)activity).twitter.setVisibility(View.GONE);
                        ((MainActivity)activity).number.setVisibility(View.GONE);

                        engine.runOnUpdateThread(new Runnable() { @Override public void run() {
                            back.detachSelf();

                            play.detachSelf();

                            baloot.detachSelf();

                            MoveModifier move1 = new MoveModifier(0.2f, card1.getX(), 300, card1.getY(), card1.getY());

                            MoveModifier move2 = new MoveModifier(0.3f, 300, card1.getX(), card1.getY(), card1.getY());


                            // As in the overlay's right swipe, the tilt is +3 degrees and is
                            // undone over 0.1 s.
                            RotationModifier rotation1 = new RotationModifier(0.001f, card1.getRotation(), 3);

                            RotationModifier rotation2 = new RotationModifier(0.1f, 3, card1.getRotation());
                            SequenceEntityModifier s1 = new SequenceEntityModifier(rotation1, move1) {
                                @Override
                                protected void onModifierFinished(IEntity pItem) {

                                    TimerHandler t = new TimerHandler(0.002f, new ITimerCallback() {

                                        @Override
                                        public void onTimePassed(final TimerHandler pTimerHandler) {
                                            // Z-index 1 still sits below card2 (10) and card3
                                            // (11), so the returning card is drawn under them,
                                            // unlike the overlay's right swipe, which restores 12.
                                            card1.setZIndex(1);
                                            sortChildren();
                                        }

                                    });
                                    registerUpdateHandler(t);
                                    super.onModifierFinished(pItem);


                                }
                            };
                            SequenceEntityModifier s2 = new SequenceEntityModifier(move2, rotation2);
                            SequenceEntityModifier s = new SequenceEntityModifier(s1, s2);

                            card1.registerEntityModifier(s);

                            engine.registerUpdateHandler(new TimerHandler(0.3f, new ITimerCallback() {

                                @Override
                                public void onTimePassed(final TimerHandler pTimerHandler) {
                                    engine.unregisterUpdateHandler(pTimerHandler);
                                    engine.setScene(new HintScene());
                                }
                            }));
                        } });
                    }
                });


            }
        });
        // card2 and card3 have the same 760 by 460 size and (20, 10) position as card1 and differ
        // only by a tilt of +1.9 or -1.9 degrees, so their corners show from under card1.
        card2 = new Sprite(0, 0, resourcesManager.card2_region, resourcesManager.vbom) ;
        card2.setSize(760, 460);
        card2.setPosition(20,10);
        card2.setRotation(1.9f);
        card2.setZIndex(10);


        card3 = new Sprite(0, 0, resourcesManager.card2_region, resourcesManager.vbom);
        card3.setSize(760, 460);
        card3.setPosition(20,10);
        card3.setRotation(-1.9f);





        // Z-indexes 10, 11 and 12 order the three cards, and back at 15 sits above them all once
        // children are sorted.
        card3.setZIndex(11);

        card1 = new Sprite(0, 0, resourcesManager.card1_region, resourcesManager.vbom);

        card1.setSize(760,460);
        card1.setPosition(20,10);
        registerTouchArea(card1);
        card1.setZIndex(12);
        // The attach order card2, card3, card1 already matches ascending z-index, so the stack
        // draws correctly without a sortChildren call here.
        this.attachChild(card2) ;
        this.attachChild(card3);
        this.attachChild(card1);

        // Reacts only to ACTION_DOWN; all other actions fall through to the default branch.
        play = new Sprite(0, 0, resourcesManager.inside_play_region, resourcesManager.vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                switch (pSceneTouchEvent.getAction()) {

                    case TouchEvent.ACTION_DOWN:
                        // Uses the installed flag computed when the scene was constructed.
                        if(installed)
                        {
                            Intent intent =
                                    activity.getPackageManager().getLaunchIntentForPackage("Dradevo.Applications.Ibaloot");
                            // getLaunchIntentForPackage returns null when the package has no
                            // launchable activity, so the start is skipped in that case.
                            if (intent != null) activity.startActivity(intent);

                        }
                        else {
                            // With a connection, the store page is opened through an ACTION_VIEW
                            // intent handled by whichever app claims that URL.
                            if (check.checkInternetConnection()) {


                                Intent myWebLink = new Intent(android.content.Intent.ACTION_VIEW);
                                myWebLink.setData(Uri.parse("https://play.google.com/store/apps/details?id=Dradevo.Applications.Ibaloot&hl=en"));
                                activity.startActivity(myWebLink);
                            } else {
                                // The toast is posted through runOnUiThread so it is shown on the
                                // UI thread whichever thread delivers the touch.
                                activity.runOnUiThread(new Runnable() {
                                    @Override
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
                // Returning true for every action marks the touch as handled.
                return true;
            }
        };
        play.setScale(0.5f);
        // Placed beside baloot at (0, 340) and, like it, drawn at half scale.
        play.setPosition(-40, 350);
        registerTouchArea(play);

        this.attachChild(play);

        // Decorative only: it has no touch handler and is not registered as a touch area; the page
        // swipes detach it along with play and back.
        baloot = new Sprite(0, 0, resourcesManager.inside_baloot_region, resourcesManager.vbom) ;
        baloot.setScale(0.5f);
        baloot.setPosition(0, 340);
        this.attachChild(baloot) ;

        back = new Sprite(0, 0, resourcesManager.inside_back_region, resourcesManager.vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                switch (pSceneTouchEvent.getAction()) {
                    case TouchEvent.ACTION_DOWN:
                        // play is detached before the menu scene is requested.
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
        back.setPosition(670, 50);
        registerTouchArea(back);
        // Z-index 15 keeps back above card1 (12) whenever the children are sorted.
        back.setZIndex(15);
        this.attachChild(back);




    }



    /**
     * The hardware back key goes to the menu like the back sprite, but without detaching play.
     */
    @Override
    public void onBackKeyPressed()
    {
        SceneManager.getInstance().createMenuScene();
    }

    @Override
    public SceneManager.SceneType getSceneType()
    {
        // Lets SceneManager identify this as the calculation scene.
        return SceneManager.SceneType.SCENE_CALC;
    }

    @Override
    public void disposeScene()
    {

    }
    /**
     * Builds the full-size background and attaches it before any other sprite, making it the
     * scene's first child.
     */
    private void createBackground()
    {
        background = new Sprite(0, 0, resourcesManager.inside_background_region, vbom);
        // GL_ONE with GL_ONE_MINUS_SRC_ALPHA is premultiplied-alpha blending: the source colour is
        // added as is, and the destination is scaled by one minus the source alpha.
        background.setBlendFunction(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);

        // The 800 by 480 area frames the 760 by 460 cards at (20, 10), leaving 20 pixels left and
        // right (20 + 760 = 780) and 10 above and below (10 + 460 = 470).
        background.setSize(800, 480);
        background.setPosition(0, 0);
        attachChild(background);

    }
    /**
     * Reports installation by asking PackageManager for the package's info: a successful lookup
     * returns true and NameNotFoundException returns false; GET_ACTIVITIES only widens what the
     * returned info holds and does not change the answer.
     */
    private boolean appInstalledOrNot(String packageName)
    {
        PackageManager pm =  activity.getPackageManager();
        try
        {
            pm.getPackageInfo(packageName,  PackageManager.GET_ACTIVITIES);
            return true;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            return false;
        }
    }


}
