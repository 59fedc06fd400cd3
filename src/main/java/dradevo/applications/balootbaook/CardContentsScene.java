/*
 * Builds the card-contents screen, which mixes an AndEngine scene with Android views owned by
 * MainActivity. createScene attaches a background, a stack of three card sprites and three more
 * sprites. On the UI thread it also rebuilds MainActivity's scroll view and overlay views and
 * installs swipe listeners on them. Each swipe updates views on the UI thread. It then plays a
 * slide-out-and-back animation on the top card on the engine's update thread, and 0.3 s later
 * switches to the intro scene (right) or the how-to-play scene (left). The play sprite launches or
 * offers a separate app, based on a check made when the scene is constructed.
 */
package dradevo.applications.balootbaook;

import android.content.Context;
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
 * Scene reached through SceneManager as SCENE_CARD; it uses activity, engine, resourcesManager and
 * vbom without declaring them, so they come from BaseScene.
 */
public class CardContentsScene extends BaseScene
{
    /**
     * Resolved colour of R.color.green, set once in createScene; a right swipe on the overlay
     * paints the holder view with it.
     */
    int green;
    /**
     * Resolved colour of R.color.blue; the delayed step after a left swipe on the overlay repaints
     * the holder with it.
     */
    int blue;

    Sprite background;
    /**
     * Evaluated once while the instance is constructed, before createScene runs, so it relies on
     * activity already being available then. An app installed while this scene exists is only seen
     * by a newly created scene.
     */
    boolean installed = appInstalledOrNot("Dradevo.Applications.Ibaloot");

    /**
     * Touchable sprite that returns to the menu; swipes on the scroll view detach it together with
     * play and baloot before the scene switch.
     */
    Sprite back;
    /**
     * Used by the play sprite to choose between opening the store page and showing a toast.
     */
    CheckConnection check;
    Sprite play;
    /**
     * Decorative sprite near play; it is attached but never registered as a touch area.
     */
    Sprite baloot;
    /**
     * Top card of the stack and the only one the swipe animations move; after each slide-out its
     * z-index is changed to put it above or below card2 (10) and card3 (11).
     */
    Sprite card1;
    Sprite card2;
    Sprite card3;
    int id;
    GridViewCell cell;
    Scene scene;

    /**
     * Order matters: the background is attached first so it is drawn under every later child.
     * check and both colours are set before the UI-thread runnable is posted, because the
     * listeners it installs read them.
     */
    @Override
    public void createScene()
    {
        createBackground();
        check = new CheckConnection(activity);
        green = activity.getApplicationContext().getResources().getColor(R.color.green);
        blue = activity.getApplicationContext().getResources().getColor(R.color.blue);
        // View changes must happen on the Android UI thread, so this runnable is posted there. It
        // empties the scroll view and the base container, sets each view's visibility for this
        // screen, refills base with two image views, and installs the swipe listeners.
        activity.runOnUiThread(new Runnable() {
            public void run() {
                /////////////--------- to Re-create the Contents -------------///////////////////

                ((MainActivity)activity).scrollView.removeAllViews();
                ((MainActivity)activity).base.removeAllViews();
                ((MainActivity)activity).gridView.setVisibility(View.GONE);
                ((MainActivity)activity).scrollView.setVisibility(View.VISIBLE);
                ((MainActivity)activity).title.setVisibility(View.VISIBLE);
                ((MainActivity)activity).facebook.setVisibility(View.VISIBLE);
                ((MainActivity)activity).twitter.setVisibility(View.VISIBLE);
                ((MainActivity)activity).empty.setVisibility(View.INVISIBLE);
                ((MainActivity)activity).empty2.setVisibility(View.VISIBLE);
                ((MainActivity)activity).holder.setVisibility(View.VISIBLE);
                ((MainActivity)activity).number.setVisibility(View.VISIBLE);

                ((MainActivity)activity).base.addView(((MainActivity)activity).card_contents_im);
                ((MainActivity)activity).base.addView(((MainActivity)activity).card_im);
                ((MainActivity)activity).scrollView.post(new Runnable() {
                    // Runs after the enclosing runnable finishes, by which time base has been
                    // added to the scroll view a few lines below. The jump to the top therefore
                    // applies to the new content.
                    public void run() {
                        ((MainActivity)activity).scrollView.fullScroll(ScrollView.FOCUS_UP);
                    }
                });
                ((MainActivity)activity).scrollView.addView(((MainActivity)activity).base);
                ((MainActivity)activity).title.setText(((MainActivity)activity).texts[0]);
                ((MainActivity)activity).number.setText("2");

                ((MainActivity)activity).empty2.setOnTouchListener(new OnSwipeTouchListener(activity) {
                    // Swipe right on the overlay view empty2 animates the top card and switches to
                    // IntroScene. The overlay shows its green confirmation and is removed from the
                    // layout about a second later.
                    public void onSwipeRight() {
                        Log.i("Swipe", "Right");

                        // Entity modifiers, z-index changes and scene switches run on AndEngine's
                        // update thread rather than on the UI thread that delivers swipe
                        // callbacks.
                        engine.runOnUpdateThread(new Runnable() { @Override public void run() {
                            // With card1 at its initial x of 20, move1 slides it from 20 to 300 in
                            // 0.2 s and move2 brings it back from 300 to 20 in 0.3 s, with y
                            // unchanged. Start values are read here, so a card caught
                            // mid-animation returns to that mid position instead of 20.
                            MoveModifier move1 = new MoveModifier(0.2f, card1.getX(), 300, card1.getY(), card1.getY());
                            MoveModifier move2 = new MoveModifier(0.3f, 300, card1.getX(), card1.getY(), card1.getY());
                            // rotate tilts the card to 3 degrees almost instantly before the
                            // slide; rotate2 restores the rotation read here over 0.1 s after the
                            // card returns.
                            RotationModifier rotate = new RotationModifier(0.001f, card1.getRotation(), 3);
                            RotationModifier rotate2 = new RotationModifier(0.1f, 3, card1.getRotation());

                            // When the slide-out ends, a 0.002 s timer on this scene sets card1's
                            // z-index to 12 and re-sorts the children. 12 is its starting value,
                            // so the card stays above card2 and card3.
                            SequenceEntityModifier seq1 = new SequenceEntityModifier(rotate, move1) {
                                protected void onModifierFinished(IEntity pItem) {
                                    TimerHandler t = new TimerHandler(0.002f, new ITimerCallback() {
                                        public void onTimePassed(final TimerHandler pTimerHandler) {
                                            card1.setZIndex(12);
                                            sortChildren();
                                        }
                                    });
                                    registerUpdateHandler(t);
                                    // Calling super keeps the listener notification that lets the
                                    // outer sequence continue with seq2.
                                    super.onModifierFinished(pItem);
                                }
                            };

                            SequenceEntityModifier seq2 = new SequenceEntityModifier(move2, rotate2);
                            // Overall order is tilt, slide out, slide back, untilt: 0.001 + 0.2 +
                            // 0.3 + 0.1, about 0.6 s.
                            SequenceEntityModifier seq = new SequenceEntityModifier(seq1, seq2);

                            card1.registerEntityModifier(seq);
                            // Fires once after 0.3 s, while the card is still sliding back. It
                            // unregisters itself first so it cannot repeat, then replaces the
                            // current scene with a new IntroScene.
                            engine.registerUpdateHandler(new TimerHandler(0.3f, new ITimerCallback()
                            {
                                public void onTimePassed(final TimerHandler pTimerHandler)
                                {
                                    engine.unregisterUpdateHandler(pTimerHandler);
                                    engine.setScene(new IntroScene());
                                }
                            }));
                        } });

                        ((MainActivity)activity).holder.setBackgroundColor(green);
                        ((MainActivity)activity).ok.setVisibility(View.VISIBLE);
                        ((MainActivity)activity).swipe.setVisibility(View.GONE);

                        // One second later the overlay is set to its confirmed state again and
                        // empty2 is hidden, so it stops catching swipes.
                        Handler handler2 = new Handler();
                        handler2.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ((MainActivity)activity).holder.setBackgroundColor(green);
                                ((MainActivity)activity).swipe.setVisibility(View.GONE);
                                ((MainActivity)activity).ok.setVisibility(View.VISIBLE);
                                ((MainActivity)activity).empty2.setVisibility(View.GONE);
                            }
                        }, 1000);

                        // Also after one second: hides holder, then removes holder and empty2 from
                        // frameLayout through the UI thread, so they no longer belong to the
                        // layout.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ((MainActivity)activity).holder.setVisibility(View.GONE);
                                Thread timer = new Thread(){
                                    @Override
                                    public void run() {
                                        // The loop body runs once: the removal is posted, running
                                        // becomes false and the thread ends. An interrupt during
                                        // sleep also ends it through break.
                                        boolean running = true;
                                        do{
                                            try {
                                                sleep(0);
                                                activity.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        ((MainActivity)activity).frameLayout.removeView(((MainActivity)activity).holder);
                                                        ((MainActivity)activity).frameLayout.removeView(((MainActivity)activity).empty2);
                                                    }
                                                });
                                                running = false;
                                            } catch (InterruptedException e) {
                                                e.printStackTrace();
                                                break;
                                            }
                                        }while(running);
                                    }
                                };
                                timer.start();
                            }
                        }, 1000);

                    }
                    // Swipe left on empty2 plays the same card animation mirrored to x = -300 and
                    // -3 degrees and ends in HowToPlayScene. The overlay is hidden at once and
                    // shown again two seconds later as a blue prompt.
                    public void onSwipeLeft() {
                        Log.i("Swipe", "Left " + card1.getX());

                        engine.runOnUpdateThread(new Runnable() { @Override public void run() {
                            // Mirrored trace: from x 20 the card slides to -300 in 0.2 s and back
                            // to 20 in 0.3 s; rotate2 here takes 0.01 s instead of 0.1 s.
                            MoveModifier move1 = new MoveModifier(0.2f, card1.getX(), -300, card1.getY(), card1.getY());
                            MoveModifier move2 = new MoveModifier(0.3f, -300, card1.getX(), card1.getY(), card1.getY());
                            RotationModifier rotate = new RotationModifier(0.001f, card1.getRotation(), -3);
                            RotationModifier rotate2 = new RotationModifier(0.01f, -3, card1.getRotation());

                            // Z-index 0 drops card1 below card2 (10) and card3 (11) once it has
                            // slid out, so those cards are drawn over it while it returns.
                            SequenceEntityModifier seq1 = new SequenceEntityModifier(rotate, move1) {
                                protected void onModifierFinished(IEntity pItem) {
                                    TimerHandler t = new TimerHandler(0.002f, new ITimerCallback() {
                                        public void onTimePassed(final TimerHandler pTimerHandler) {
                                            card1.setZIndex(0);
                                            sortChildren();
                                        }
                                    });
                                    registerUpdateHandler(t);
                                    super.onModifierFinished(pItem);
                                }
                            };

                            SequenceEntityModifier seq2 = new SequenceEntityModifier(move2, rotate2);
                            SequenceEntityModifier seq = new SequenceEntityModifier(seq1, seq2);

                            card1.registerEntityModifier(seq);
                            // Same one-shot 0.3 s timer as the right swipe, but the target is a
                            // new HowToPlayScene.
                            engine.registerUpdateHandler(new TimerHandler(0.3f, new ITimerCallback()
                            {
                                public void onTimePassed(final TimerHandler pTimerHandler)
                                {
                                    engine.unregisterUpdateHandler(pTimerHandler);
                                    engine.setScene(new HowToPlayScene());
                                }
                            }));
                        } });

                        ((MainActivity)activity).holder.setBackgroundColor(green);
                        ((MainActivity)activity).ok.setVisibility(View.VISIBLE);
                        ((MainActivity)activity).swipe.setVisibility(View.GONE);
                        ((MainActivity)activity).holder.setVisibility(View.GONE);

                        ((MainActivity)activity).empty2.setVisibility(View.GONE);
                        ((MainActivity)activity).hand.setVisibility(View.GONE);
                        ((MainActivity)activity).circle.setVisibility(View.GONE);

                        // After two seconds the prompt is rebuilt: the holder turns blue, the
                        // swipe text becomes swipe_right and empty2 loses its child views. The
                        // hand is mirrored with setRotationY(180) and moved to x 0, with the
                        // circle at x 20, before animation3 and animation4 start.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            public void run()
                            {
                                ((MainActivity)activity).hand.setVisibility(View.GONE);
                                ((MainActivity)activity).circle.setVisibility(View.GONE);

                                ((MainActivity)activity).holder.setVisibility(View.VISIBLE);
                                ((MainActivity)activity).holder.setBackgroundColor(blue);
                                ((MainActivity)activity).ok.setVisibility(View.INVISIBLE);
                                ((MainActivity)activity).swipe.setVisibility(View.VISIBLE);
                                ((MainActivity)activity).swipe.setText(R.string.swipe_right);
                                ((MainActivity)activity).empty2.removeAllViews();

                                ((MainActivity)activity).hand.setRotationY(180);
                                ((MainActivity)activity).hand.setX(0);
                                ((MainActivity)activity).circle.setX(20);

                                ((MainActivity)activity).hand.startAnimation(((MainActivity)activity).animation3);
                                ((MainActivity)activity).circle.startAnimation(((MainActivity)activity).animation4);
                            }
                        }, 2000);

                    }
                });

                ((MainActivity) activity).scrollView.setOnTouchListener(new OnSwipeTouchListener(activity) {
                    // Swipes on the article itself hide the Android content first. Then, on the
                    // update thread, back, play and baloot are detached so only the background and
                    // cards remain during the transition to IntroScene.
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
                            RotationModifier rotate = new RotationModifier(0.001f, card1.getRotation(), 3);
                            RotationModifier rotate2 = new RotationModifier(0.1f, 3, card1.getRotation());

                            SequenceEntityModifier seq1 = new SequenceEntityModifier(rotate, move1) {
                                protected void onModifierFinished(IEntity pItem) {
                                    TimerHandler t = new TimerHandler(0.002f, new ITimerCallback() {
                                        public void onTimePassed(final TimerHandler pTimerHandler) {
                                            // Here card1 gets z-index 1 rather than 12, which puts
                                            // it below card2 and card3 after it slides out.
                                            card1.setZIndex(1);
                                            sortChildren();
                                        }
                                    });
                                    registerUpdateHandler(t);
                                    super.onModifierFinished(pItem);
                                }
                            };

                            SequenceEntityModifier seq2 = new SequenceEntityModifier(move2, rotate2);
                            SequenceEntityModifier seq = new SequenceEntityModifier(seq1, seq2);

                            card1.registerEntityModifier(seq);

                            engine.registerUpdateHandler(new TimerHandler(0.3f, new ITimerCallback() {
                                public void onTimePassed(final TimerHandler pTimerHandler) {
                                    engine.unregisterUpdateHandler(pTimerHandler);
                                    engine.setScene(new IntroScene());
                                }
                            }));
                        } });
                    }

                    // Mirror of the right swipe on the scroll view: it goes to HowToPlayScene and
                    // uses z-index 0 for card1.
                    public void onSwipeLeft() {
                        Log.i("Swipe", "Left");

                        ((MainActivity)activity).scrollView.setVisibility(View.INVISIBLE);
                        ((MainActivity)activity).title.setVisibility(View.INVISIBLE);
                        ((MainActivity)activity).facebook.setVisibility(View.GONE);
                        ((MainActivity)activity).twitter.setVisibility(View.GONE);
                        ((MainActivity)activity).number.setVisibility(View.GONE);
                        engine.runOnUpdateThread(new Runnable() { @Override public void run() {
                            back.detachSelf();
                            play.detachSelf();
                            baloot.detachSelf();

                            MoveModifier move1 = new MoveModifier(0.2f, card1.getX(), -300, card1.getY(), card1.getY());
                            MoveModifier move2 = new MoveModifier(0.3f, -300, card1.getX(), card1.getY(), card1.getY());
                            RotationModifier rotate = new RotationModifier(0.001f, card1.getRotation(), -3);
                            RotationModifier rotate2 = new RotationModifier(0.01f, -3, card1.getRotation());

                            SequenceEntityModifier seq1 = new SequenceEntityModifier(rotate, move1) {
                                protected void onModifierFinished(IEntity pItem) {
                                    TimerHandler t = new TimerHandler(0.002f, new ITimerCallback() {
                                        public void onTimePassed(final TimerHandler pTimerHandler) {
                                            card1.setZIndex(0);
                                            sortChildren();
                                        }
                                    });
                                    registerUpdateHandler(t);
                                    super.onModifierFinished(pItem);
                                }
                            };

                            SequenceEntityModifier seq2 = new SequenceEntityModifier(move2, rotate2);
                            SequenceEntityModifier seq = new SequenceEntityModifier(seq1, seq2);

                            card1.registerEntityModifier(seq);

                            engine.registerUpdateHandler(new TimerHandler(0.3f, new ITimerCallback() {
                                public void onTimePassed(final TimerHandler pTimerHandler) {
                                    engine.unregisterUpdateHandler(pTimerHandler);
                                    engine.setScene(new HowToPlayScene());
                                }
                            }));
                        } });
                    }
                });
            }
        });

        // card2 and card3 share card2_region, size and position and differ from card1 only by a
        // ±1.9 degree tilt, so their corners show around card1 as a fanned stack.
        card2 = new Sprite(0, 0, resourcesManager.card2_region, resourcesManager.vbom);
        card2.setSize(760, 460);
        card2.setPosition(20, 10);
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
        registerTouchArea(card1);
        // Highest of the three card z-indexes; the swipe callbacks change it and call sortChildren
        // to redraw the stack in the new order.
        card1.setZIndex(12);

        // Attach order matches the z-index order 10, 11, 12, so the stack draws correctly even
        // before any sortChildren call.
        attachChild(card2);
        attachChild(card3);
        attachChild(card1);

        play = new Sprite(0, 0, resourcesManager.inside_play_region, resourcesManager.vbom)
        {
            // Acts only on ACTION_DOWN but returns true for every action, so the scene treats all
            // touches on this sprite as handled.
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
            {
                switch(pSceneTouchEvent.getAction())
                {
                    case TouchEvent.ACTION_DOWN:

                        // The launch intent can still be null, for example for a package without a
                        // launcher activity, so it is checked before starting.
                        if(installed == true)
                        {
                            Intent intent  = activity.getPackageManager().getLaunchIntentForPackage("Dradevo.Applications.Ibaloot");
                            if (intent != null) activity.startActivity(intent);
                        }
                        else
                        {
                            // Without the app, a connection lets the store page open through an
                            // ACTION_VIEW intent; otherwise a short toast with a fixed message is
                            // shown.
                            if(check.checkInternetConnection() == true)
                            {
                                Intent myWebLink = new Intent( android.content.Intent.ACTION_VIEW);
                                myWebLink.setData(Uri.parse("https://play.google.com/store/apps/details?id=Dradevo.Applications.Ibaloot&hl=en"));
                                activity.startActivity(myWebLink);
                            }

                            else
                            {
                                // Toasts must be created on the Android UI thread, hence the post.
                                activity.runOnUiThread(new Runnable() {
                                    public void run() {
                                        Context context = activity.getApplicationContext();
                                        CharSequence text = "التطبيق غير موجود، برجاء الاتصال بالإنترنت لتحميله";
                                        int duration = Toast.LENGTH_SHORT;
                                        Toast toast = Toast.makeText(context, text, duration);
                                        toast.show();
                                    }
                                });
                            }
                        }

                        break;
                }
                return true;
            }
        };

        // Positions are in scene pixels, where the card stack covers x 20 to 780 and y 10 to 470.
        play.setScale(0.5f, 0.5f);
        play.setPosition(-40, 350);
        registerTouchArea(play);
        attachChild(play);

        // Only attached, never registered for touches; swipes on the scroll view detach it.
        baloot = new Sprite(0, 0, resourcesManager.inside_baloot_region, resourcesManager.vbom);
        baloot.setScale(0.5f);
        baloot.setPosition(0, 340);
        attachChild(baloot);

        back = new Sprite(0, 0, resourcesManager.inside_back_region, resourcesManager.vbom)
        {
            // On ACTION_DOWN it detaches play and asks SceneManager to build and show the menu
            // scene; other actions are consumed without effect.
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY)
            {
                switch(pSceneTouchEvent.getAction())
                {
                    case TouchEvent.ACTION_DOWN:
                        play.detachSelf();
                        SceneManager.getInstance().createMenuScene();
                        break;
                }
                return true;
            }
        };

        back.setScale(0.7f);
        back.setPosition(670, 50);
        registerTouchArea(back);
        // Z-index 15 is above card1's 12, so back stays on top whenever sortChildren runs.
        back.setZIndex(15);
        attachChild(back);
    }

    @Override
    public void onBackKeyPressed()
    {
        // Same destination as the back sprite, but play is not detached first.
        SceneManager.getInstance().createMenuScene();
    }

    @Override
    public SceneManager.SceneType getSceneType()
    {
        // Identifies this scene to SceneManager.
        return SceneManager.SceneType.SCENE_CARD;
    }

    @Override
    public void disposeScene()
    {

    }

    private void createBackground()
    {
        background = new Sprite(0, 0, resourcesManager.inside_background_region, vbom);
        // GL_ONE with GL_ONE_MINUS_SRC_ALPHA is the blend for textures whose colours are
        // premultiplied by alpha.
        background.setBlendFunction(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        // 800 by 480 from the origin; the cards, 760 by 460 at (20, 10), leave 20 pixels on the
        // left and right and 10 at the top and bottom.
        background.setSize(800, 480);
        background.setPosition(0, 0);
        attachChild(background);
    }

    /**
     * getPackageInfo throws NameNotFoundException when no package by that name is installed, so
     * reaching the return means it exists. GET_ACTIVITIES only adds activity details to a result
     * that is discarded.
     */
    private boolean appInstalledOrNot(String packageName)
    {
        PackageManager packageManager = activity.getPackageManager();
        try
        {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            return false;
        }
    }
}
