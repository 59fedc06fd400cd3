/*
 * Builds a help page that combines an AndEngine scene with Android views owned by MainActivity: a
 * background, three stacked card sprites, and launch, logo and back sprites on the engine side,
 * plus a scroll view of hint text and images, a title, a page number and a swipe overlay on the
 * view side. createScene draws the background and then posts the view rebuild and the swipe
 * listeners to the UI thread. It goes on to create the sprites without waiting for that post. A
 * right swipe on the overlay or the scroll view animates card1 out and back and then switches to
 * HokmScene; a left swipe does the same and switches to CalcScene. The listeners reach card1,
 * play, baloot and back through fields, so those sprites must be assigned before the first swipe
 * arrives.
 */
package dradevo.applications.balootbaook;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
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

import javax.microedition.khronos.opengles.GL10;

public class HintScene extends BaseScene {

    Scene scene;
    GridViewCell cell;
    int id;
    /**
     * Created in createScene; the play sprite's touch handler uses it to choose between the store
     * page and a toast.
     */
    CheckConnection check;
    /**
     * Colour resources resolved once to ARGB ints. Green marks the holder after a swipe, and blue
     * restores it for the next prompt.
     */
    int green, blue;
    /**
     * Kept as fields because the listener runnables built in createScene read them later, long
     * after createScene has returned.
     */
    Sprite background, card1, card2, card3, play, baloot, back;
    /**
     * Field initializers run after the superclass constructor, so activity must already be usable
     * at that point. The check is done once per HintScene, and installing the package while this
     * scene is showing does not change the play button.
     */
    boolean installed = appInstalledOrNot("Dradevo.Applications.Ibaloot");

    @Override
    public void createScene() {
        // Attached first, so every later child draws over it until sortChildren reorders by
        // z-index.
        createBackground();
        check = new CheckConnection(activity);
        green = activity.getApplicationContext().getResources().getColor(R.color.green);
        blue = activity.getApplicationContext().getResources().getColor(R.color.blue);
        // Views may only be changed on the UI thread. The sprites below are created without
        // waiting for this runnable, so the two can finish in either order.
        activity.runOnUiThread(new Runnable() {
            // Both containers are emptied before the shared views are re-added, because addView
            // rejects a child that already has a parent. Rebuilding the scene would otherwise fail
            // on data, hint1_im, data2, hint2_im or base.
            @Override
            public void run() {
                ((MainActivity) activity).scrollView.removeAllViews();
                ((MainActivity) activity).base.removeAllViews();
                ((MainActivity) activity).gridView.setVisibility(View.GONE);
                ((MainActivity) activity).scrollView.setVisibility(View.VISIBLE);
                ((MainActivity) activity).title.setVisibility(View.VISIBLE);
                ((MainActivity) activity).facebook.setVisibility(View.VISIBLE);
                ((MainActivity) activity).twitter.setVisibility(View.VISIBLE);
                ((MainActivity) activity).empty.setVisibility(View.INVISIBLE);
                ((MainActivity) activity).empty2.setVisibility(View.VISIBLE);
                ((MainActivity) activity).holder.setVisibility(View.VISIBLE);
                ((MainActivity) activity).number.setVisibility(View.VISIBLE);
                ((MainActivity) activity).data.setTextSize(18f);
                ((MainActivity) activity).data.setText(R.string.hint1);
                ((MainActivity) activity).base.addView(((MainActivity) activity).data);
                ((MainActivity) activity).base.addView(((MainActivity) activity).hint1_im);
                ((MainActivity) activity).data2.setText(R.string.hint2);
                ((MainActivity) activity).base.addView(((MainActivity) activity).data2);
                ((MainActivity) activity).base.addView(((MainActivity) activity).hint2_im);
                ((MainActivity) activity).scrollView.post(new Runnable() {
                    // Posted before base is added, but it runs only after this runnable and the
                    // following layout, so the newly added content is scrolled to its top.
                    @Override
                    public void run() {
                        ((MainActivity) activity).scrollView.fullScroll(ScrollView.FOCUS_UP);
                    }
                });
                ((MainActivity) activity).scrollView.addView(((MainActivity) activity).base);
                ((MainActivity) activity).title.setText(((MainActivity) activity).texts[7]);
                ((MainActivity) activity).number.setText("7");
                ((MainActivity) activity).empty2.setOnTouchListener(new OnSwipeTouchListener(activity) {
                    // The overlay's right swipe animates card1, schedules the switch to HokmScene,
                    // and turns the holder green. Two one-second delays then hide the overlay and
                    // remove holder and empty2 from frameLayout.
                    public void onSwipeRight() {
                        Log.i("Swipe", "Right");
                        // Modifiers and scene changes run on the update thread so they don't race
                        // the engine's frame update. card1's position and rotation are read here,
                        // when the runnable runs.
                        engine.runOnUpdateThread(new Runnable() { @Override public void run() {
                            // Example with card1 at x 20 and rotation 0: m1 moves it 20→300 in 0.2
                            // s and m2 brings it 300→20 in 0.3 s, with y unchanged. r1 snaps it to
                            // 3 degrees in 0.001 s, and r2 returns it to 0 in 0.1 s.
                            MoveModifier m1 = new MoveModifier(0.2f, card1.getX(), 300, card1.getY(), card1.getY());
                            MoveModifier m2 = new MoveModifier(0.3f, 300, card1.getX(), card1.getY(), card1.getY());
                            RotationModifier r1 = new RotationModifier(0.001f, card1.getRotation(), 3);
                            RotationModifier r2 = new RotationModifier(0.1f, 3, card1.getRotation());
                            // Runs r1 then m1. When it finishes, a 0.002 s one-shot timer on the
                            // scene sets card1's z-index and re-sorts, so the new stacking applies
                            // while the card is pushed out.
                            SequenceEntityModifier sequence1 = new SequenceEntityModifier(r1, m1) {
                                @Override
                                protected void onModifierFinished(IEntity pItem) {
                                    TimerHandler timerHandler = new TimerHandler(.002f, new ITimerCallback() {
                                        public void onTimePassed(final TimerHandler pTimerHandler) {
                                            card1.setZIndex(12);
                                            sortChildren();
                                        }
                                    });
                                    HintScene.this.registerUpdateHandler(timerHandler);
                                    super.onModifierFinished(pItem);
                                }
                            };
                            // Runs m2 then r2. The outer sequence chains the push-out and the
                            // return into one modifier on card1.
                            SequenceEntityModifier sequence2 = new SequenceEntityModifier(m2, r2);
                            SequenceEntityModifier sequence = new SequenceEntityModifier(sequence1, sequence2);
                            card1.registerEntityModifier(sequence);
                            // Fires 0.3 s after registration, while m2 is still returning the
                            // card, because sequence1 takes about 0.201 s. Unregistering inside
                            // the callback stops the engine from calling it again.
                            engine.registerUpdateHandler(new TimerHandler(0.3f, new ITimerCallback() {
                                @Override
                                public void onTimePassed(final TimerHandler pTimerHandler) {
                                    engine.unregisterUpdateHandler(pTimerHandler);
                                    engine.setScene(new HokmScene());
                                }
                            }));
                        } });
                        ((MainActivity) activity).holder.setBackgroundColor(green);
                        ((MainActivity) activity).ok.setVisibility(View.VISIBLE);
                        ((MainActivity) activity).swipe.setVisibility(View.GONE);
                        // Created on the UI thread, where touch listeners run, so the delayed
                        // runnable also runs there. It hides empty2 so the overlay stops receiving
                        // swipes.
                        Handler handler2 = new Handler();
                        handler2.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ((MainActivity) activity).holder.setBackgroundColor(green);
                                ((MainActivity) activity).swipe.setVisibility(View.GONE);
                                ((MainActivity) activity).ok.setVisibility(View.VISIBLE);
                                ((MainActivity) activity).empty2.setVisibility(View.GONE);
                            }
                        }, 1000);
                        // Has the same one-second delay as handler2 but is posted after it, so on
                        // the same looper it runs second. It hides holder before the removal
                        // below.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ((MainActivity) activity).holder.setVisibility(View.GONE);
                                // The do-while body runs once: running becomes false right after
                                // the removal is posted, and an InterruptedException returns
                                // without posting anything.
                                Thread timer = new Thread() {
                                    public void run() {
                                        boolean running = true;
                                        do {
                                            try {
                                                sleep(0);
                                                // Removing views from frameLayout has to happen on
                                                // the UI thread, so the worker thread only posts the
                                                // work.
                                                activity.runOnUiThread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        ((MainActivity) activity).frameLayout.removeView(((MainActivity) activity).holder);
                                                        ((MainActivity) activity).frameLayout.removeView(((MainActivity) activity).empty2);
                                                    }
                                                });
                                                running = false;
                                            } catch (InterruptedException e) {
                                                e.printStackTrace();
                                                return;
                                            }
                                        }
                                        while (running);
                                    }
                                };
                                timer.start();
                            }
                        }, 1000);
                    }

                    // Mirror of the right swipe, using -300 and -3 degrees, leading to CalcScene.
                    // It hides the overlay widgets at once, and after two seconds shows a
                    // swipe-right prompt in their place.
                    public void onSwipeLeft() {
                        // Logged on the UI thread, so the x may come from before or during an
                        // engine update.
                        Log.i("Swipe", "Left " + card1.getX());
                        engine.runOnUpdateThread(new Runnable() { @Override public void run() {
                            MoveModifier m1 = new MoveModifier(0.2f, card1.getX(), -300, card1.getY(), card1.getY());
                            MoveModifier m2 = new MoveModifier(0.3f, -300, card1.getX(), card1.getY(), card1.getY());
                            RotationModifier r1 = new RotationModifier(0.001f, card1.getRotation(), -3);
                            // The rotation back takes 0.01 s here, against 0.1 s on the right
                            // swipe.
                            RotationModifier r2 = new RotationModifier(0.01f, -3, card1.getRotation());
                            SequenceEntityModifier sequence1 = new SequenceEntityModifier(r1, m1) {
                                @Override
                                protected void onModifierFinished(IEntity pItem) {
                                    TimerHandler timerHandler = new TimerHandler(.002f, new ITimerCallback() {
                                        public void onTimePassed(final TimerHandler pTimerHandler) {
                                            // A z-index of 0 places card1 under card2 (10) and
                                            // card3 (11) once sortChildren runs, so it seems to
                                            // slide back beneath the deck.
                                            card1.setZIndex(0);
                                            sortChildren();
                                        }
                                    });
                                    HintScene.this.registerUpdateHandler(timerHandler);
                                    super.onModifierFinished(pItem);
                                }
                            };
                            SequenceEntityModifier sequence2 = new SequenceEntityModifier(m2, r2);
                            SequenceEntityModifier sequence = new SequenceEntityModifier(sequence1, sequence2);
                            card1.registerEntityModifier(sequence);
                            engine.registerUpdateHandler(new TimerHandler(0.3f, new ITimerCallback() {
                                @Override
                                public void onTimePassed(final TimerHandler pTimerHandler) {
                                    engine.unregisterUpdateHandler(pTimerHandler);
                                    engine.setScene(new CalcScene());
                                }
                            }));
                        } });
                        ((MainActivity) activity).holder.setBackgroundColor(green);
                        ((MainActivity) activity).ok.setVisibility(View.VISIBLE);
                        ((MainActivity) activity).swipe.setVisibility(View.GONE);
                        ((MainActivity) activity).holder.setVisibility(View.GONE);
                        ((MainActivity) activity).empty2.setVisibility(View.GONE);
                        ((MainActivity) activity).hand.setVisibility(View.GONE);
                        ((MainActivity) activity).circle.setVisibility(View.GONE);
                        // After two seconds the prompt is reset: the holder turns blue, ok is
                        // hidden, and swipe shows the swipe-right text. setRotationY(180) mirrors
                        // the hand, which moves to x 0 with the circle at 20, and then both
                        // animations restart.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ((MainActivity) activity).hand.setVisibility(View.GONE);
                                ((MainActivity) activity).circle.setVisibility(View.GONE);
                                ((MainActivity) activity).holder.setVisibility(View.VISIBLE);
                                ((MainActivity) activity).holder.setBackgroundColor(blue);
                                ((MainActivity) activity).ok.setVisibility(View.INVISIBLE);
                                ((MainActivity) activity).swipe.setVisibility(View.VISIBLE);
                                ((MainActivity) activity).swipe.setText(R.string.swipe_right);
                                ((MainActivity) activity).empty2.removeAllViews();
                                ((MainActivity) activity).hand.setRotationY(180);
                                ((MainActivity) activity).hand.setX(0);
                                ((MainActivity) activity).circle.setX(20);
                                ((MainActivity) activity).hand.startAnimation(((MainActivity) activity).animation3);
                                ((MainActivity) activity).circle.startAnimation(((MainActivity) activity).animation4);
                            }
                        }, 2000);
                    }
                });
                ((MainActivity) activity).scrollView.setOnTouchListener(new OnSwipeTouchListener(activity) {
                    // A swipe on the scroll view first hides the Android widgets that cover the
                    // engine surface, so the card animation can be seen. The widgets are not
                    // restored here, because the scene changes 0.3 s later.
                    public void onSwipeRight() {
                        Log.i("Swipe", "Right");
                        ((MainActivity) activity).scrollView.setVisibility(View.INVISIBLE);
                        ((MainActivity) activity).title.setVisibility(View.INVISIBLE);
                        ((MainActivity) activity).facebook.setVisibility(View.GONE);
                        ((MainActivity) activity).twitter.setVisibility(View.GONE);
                        ((MainActivity) activity).number.setVisibility(View.GONE);
                        // back, play and baloot are detached on the update thread before the
                        // animation, so they disappear from the scene as the card moves. AndEngine
                        // expects changes to the child list to happen off the draw path.
                        engine.runOnUpdateThread(new Runnable() { @Override public void run() {
                            back.detachSelf();
                            play.detachSelf();
                            baloot.detachSelf();
                            MoveModifier m1 = new MoveModifier(0.2f, card1.getX(), 300, card1.getY(), card1.getY());
                            MoveModifier m2 = new MoveModifier(0.3f, 300, card1.getX(), card1.getY(), card1.getY());
                            RotationModifier r1 = new RotationModifier(0.001f, card1.getRotation(), 3);
                            RotationModifier r2 = new RotationModifier(0.1f, 3, card1.getRotation());
                            SequenceEntityModifier sequence1 = new SequenceEntityModifier(r1, m1) {
                                @Override
                                protected void onModifierFinished(IEntity pItem) {
                                    TimerHandler timerHandler = new TimerHandler(.002f, new ITimerCallback() {
                                        public void onTimePassed(final TimerHandler pTimerHandler) {
                                            // A z-index of 1 sorts card1 below card2 (10) and
                                            // card3 (11) but above the background, whose default
                                            // is 0.
                                            card1.setZIndex(1);
                                            sortChildren();
                                        }
                                    });
                                    HintScene.this.registerUpdateHandler(timerHandler);
                                    super.onModifierFinished(pItem);
                                }
                            };
                            SequenceEntityModifier sequence2 = new SequenceEntityModifier(m2, r2);
                            SequenceEntityModifier sequence = new SequenceEntityModifier(sequence1, sequence2);
                            card1.registerEntityModifier(sequence);
                            engine.registerUpdateHandler(new TimerHandler(0.3f, new ITimerCallback() {
                                @Override
                                public void onTimePassed(final TimerHandler pTimerHandler) {
                                    engine.unregisterUpdateHandler(pTimerHandler);
                                    engine.setScene(new HokmScene());
                                }
                            }));
                        } });
                    }

                    // Same as the right swipe above, but with -300 and -3 degrees, and it switches
                    // to CalcScene.
                    public void onSwipeLeft() {
                        Log.i("Swipe", "Left");
                        ((MainActivity) activity).scrollView.setVisibility(View.INVISIBLE);
                        ((MainActivity) activity).title.setVisibility(View.INVISIBLE);
                        ((MainActivity) activity).facebook.setVisibility(View.GONE);
                        ((MainActivity) activity).twitter.setVisibility(View.GONE);
                        ((MainActivity) activity).number.setVisibility(View.GONE);
                        engine.runOnUpdateThread(new Runnable() { @Override public void run() {
                            back.detachSelf();
                            play.detachSelf();
                            baloot.detachSelf();
                            MoveModifier m1 = new MoveModifier(0.2f, card1.getX(), -300, card1.getY(), card1.getY());
                            MoveModifier m2 = new MoveModifier(0.3f, -300, card1.getX(), card1.getY(), card1.getY());
                            RotationModifier r1 = new RotationModifier(0.001f, card1.getRotation(), -3);
                            RotationModifier r2 = new RotationModifier(0.01f, -3, card1.getRotation());
                            SequenceEntityModifier sequence1 = new SequenceEntityModifier(r1, m1) {
                                @Override
                                protected void onModifierFinished(IEntity pItem) {
                                    TimerHandler timerHandler = new TimerHandler(.002f, new ITimerCallback() {
                                        public void onTimePassed(final TimerHandler pTimerHandler) {
                                            card1.setZIndex(0);
                                            sortChildren();
                                        }
                                    });
                                    HintScene.this.registerUpdateHandler(timerHandler);
                                    super.onModifierFinished(pItem);
                                }
                            };
                            SequenceEntityModifier sequence2 = new SequenceEntityModifier(m2, r2);
                            SequenceEntityModifier sequence = new SequenceEntityModifier(sequence1, sequence2);
                            card1.registerEntityModifier(sequence);
                            engine.registerUpdateHandler(new TimerHandler(0.3f, new ITimerCallback() {
                                @Override
                                public void onTimePassed(final TimerHandler pTimerHandler) {
                                    engine.unregisterUpdateHandler(pTimerHandler);
                                    engine.setScene(new CalcScene());
                                }
                            }));
                        } });
                    }
                });
            }
        });
        // card2 and card3 share one region, size and position, and differ only in their ±1.9
        // degree rotation, so they look like a fanned stack under card1.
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
        // card1 is the top card at z-index 12, the card that every swipe animates.
        card1 = new Sprite(0, 0, resourcesManager.card1_region, resourcesManager.vbom);
        card1.setSize(760, 460);
        card1.setPosition(20, 10);
        registerTouchArea(card1);
        card1.setZIndex(12);
        // Attaching in z-index order makes the first frames draw correctly even before any
        // sortChildren call.
        attachChild(card2);
        attachChild(card3);
        attachChild(card1);
        // Launch button. On ACTION_DOWN it opens the companion package if it was installed when
        // the scene was built. Otherwise it opens the store page when a connection is found, or
        // shows a toast. Nothing is launched if the package has no launch intent.
        play = new Sprite(0, 0, resourcesManager.inside_play_region, resourcesManager.vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {

                // Only ACTION_DOWN triggers an action. Move and up events fall through the switch
                // but are still consumed by the return below.
                switch (pSceneTouchEvent.getAction()) {
                    case TouchEvent.ACTION_DOWN:
                        // Launch the app if installed, otherwise open its store page or ask for a connection
                        if(installed){
                            // getLaunchIntentForPackage returns null when the package has no
                            // launchable activity, and that case is skipped quietly.
                            Intent ibaloot = activity.getPackageManager().getLaunchIntentForPackage("Dradevo.Applications.Ibaloot");
                            if (ibaloot != null) activity.startActivity(ibaloot);
                        }
                        else if(check.checkInternetConnection()) {
                            Intent myWebLink = new Intent(android.content.Intent.ACTION_VIEW);
                            myWebLink.setData(Uri.parse("https://play.google.com/store/apps/details?id=Dradevo.Applications.Ibaloot&hl=en"));
                            activity.startActivity(myWebLink);
                        }
                        else {
                            // Touch handlers run on the engine's thread, and a Toast needs the UI
                            // thread's looper.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(activity.getApplicationContext(), "التطبيق غير موجود، برجاء الاتصال بالإنترنت لتحميله", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                        break;
                }
                // Returning true consumes every touch on this sprite, including ones the switch
                // ignores.
                return true;
            }
        };
        play.setScale(0.5f, 0.5f);
        play.setPosition(-40, 350);
        registerTouchArea(play);
        attachChild(play);
        // The logo sprite has no touch area; it is only drawn.
        baloot = new Sprite(0, 0, resourcesManager.inside_baloot_region, resourcesManager.vbom);
        baloot.setScale(0.5f);
        baloot.setPosition(0, 340);
        attachChild(baloot);
        // The back button detaches play and then asks SceneManager to build the menu scene.
        back = new Sprite(0, 0, resourcesManager.inside_back_region, resourcesManager.vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                switch (pSceneTouchEvent.getAction()) {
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
        // At 15 this is the highest z-index in the scene, so the back button stays above the cards
        // after any sortChildren.
        back.setZIndex(15);
        attachChild(back);
    }

    @Override
    public void onBackKeyPressed() {
        // The hardware back key leads to the same menu as the back sprite, but it does not detach
        // play first.
        SceneManager.getInstance().createMenuScene();
    }

    @Override
    public SceneManager.SceneType getSceneType() {
        // Tells SceneManager which scene is current.
        return SceneManager.SceneType.SCENE_HINT;
    }

    /**
     * Releases nothing. Sprites stay attached, and the Android views keep the listeners set in
     * createScene.
     */
    @Override
    public void disposeScene() {

    }

    /**
     * GL_ONE with GL_ONE_MINUS_SRC_ALPHA is premultiplied-alpha blending, so the texture's colours
     * are expected to be already multiplied by alpha. The 800 by 480 size is placed at the origin.
     */
    private void createBackground() {
        background = new Sprite(0, 0, resourcesManager.inside_background_region, vbom);
        background.setBlendFunction(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);
        background.setSize(800, 480);
        background.setPosition(0, 0);
        attachChild(background);
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, which gives
     * false. Any successful lookup gives true. Package names are matched case-sensitively.
     */
    private boolean appInstalledOrNot(String packageName) {
        PackageManager pm = activity.getPackageManager();
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
