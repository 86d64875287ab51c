/*
 * Stand-in for the Android device under Robolectric: a GL that draws nothing, the surface that
 * starts the game, frames and taps.
 */
package com.gallalia.maroc.device;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.gallalia.maroc.AndroidLauncher;
import com.moribitotech.mtx.screen.AbstractScreen;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Predicate;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

public class Device {
    private static final AtomicInteger ids = new AtomicInteger();

    private static final Object GL = Proxy.newProxyInstance(Device.class.getClassLoader(),
            new Class<?>[] {GL20.class, GL10.class}, (proxy, method, args) -> {
                String name = method.getName();
                Class<?> type = method.getReturnType();
                if (name.startsWith("glGen") || name.startsWith("glCreate")) {
                    if (type == int.class) {
                        return ids.incrementAndGet();
                    }
                    IntBuffer buffer = (IntBuffer) args[args.length - 1];
                    buffer.put(buffer.position(), ids.incrementAndGet());
                } else if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
                    int pname = (Integer) args[1];
                    if (pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS) {
                        ((IntBuffer) args[2]).put(0, 1);
                    }
                }
                if (type == String.class) {
                    return "OpenGL ES 2.0";
                }
                if (type == int.class) {
                    return 0;
                }
                return type == boolean.class ? false : null;
            });

    public final ActivityController<AndroidLauncher> controller;
    public final AndroidLauncher launcher;
    private final AndroidGraphics graphics;

    private Device(ActivityController<AndroidLauncher> controller) {
        this.controller = controller;
        launcher = controller.get();
        graphics = (AndroidGraphics) Gdx.graphics;
    }

    /**
     * Builds AndroidLauncher as Android does, without the surface.
     */
    public static Device create() {
        return new Device(Robolectric.buildActivity(AndroidLauncher.class).setup());
    }

    /**
     * Brings up a 480 by 800 surface, which creates the game and shows its first screen.
     */
    public static Device start() {
        return create().surface();
    }

    public Device surface() {
        graphics.setGL20((GL20) GL);
        graphics.onDrawFrame((GL10) GL);
        graphics.onSurfaceChanged((GL10) GL, 480, 800);
        frame();
        return this;
    }

    public void frame() {
        ShadowSystemClock.advanceBy(Duration.ofMillis(16));
        graphics.onDrawFrame((GL10) GL);
    }

    /**
     * Frames over seconds of the game's time, each also taking 16 ms of real time so that Timer
     * tasks and the CPU's thread get their turn.
     */
    public void run(float seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 60; i++) {
            Thread.sleep(16);
            frame();
        }
    }

    public AbstractScreen screen() {
        return (AbstractScreen) ((Game) Gdx.app.getApplicationListener()).getScreen();
    }

    public Stage stage() {
        return screen().getStage();
    }

    /**
     * The first actor on screen that the test accepts, searching groups depth first.
     */
    @SuppressWarnings("unchecked")
    public <T extends Actor> T find(Predicate<Actor> test) {
        Array<Actor> actors = new Array<Actor>(stage().getActors());
        for (int i = 0; i < actors.size; i++) {
            if (test.test(actors.get(i))) {
                return (T) actors.get(i);
            }
            if (actors.get(i) instanceof Group) {
                actors.addAll(((Group) actors.get(i)).getChildren());
            }
        }
        return null;
    }

    /**
     * The image on screen that shows the region.
     */
    public Image find(TextureRegion region) {
        return find(actor -> actor instanceof Image && ((Image) actor).getDrawable() instanceof TextureRegionDrawable
                && ((TextureRegionDrawable) ((Image) actor).getDrawable()).getRegion() == region);
    }

    /**
     * Touches the centre of the actor and lets go, then hands the tap to the stage.
     */
    public void tap(Actor actor) {
        Vector2 point = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2f, actor.getHeight() / 2f));
        tap(point.x, point.y);
    }

    /**
     * Touches the stage at x, y and lets go.
     */
    public void tap(float x, float y) {
        Vector2 point = stage().stageToScreenCoordinates(new Vector2(x, y));
        long time = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(time, time, action, point.x, point.y, 0);
            graphics.getView().dispatchTouchEvent(event);
            event.recycle();
        }
        frame();
    }
}
