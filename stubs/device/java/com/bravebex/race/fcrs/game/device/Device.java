// Stand-in for the phone, on Robolectric: it starts AndroidLauncher, gives its game view the GL
// surface a phone would, and plays the GL thread on the calling thread, one onDrawFrame a frame,
// in real time. Touches, tilts and the back key go to the game view as the phone sends them.
// Start the game on it with: mvn -B test -Dtest=Device
package com.bravebex.race.fcrs.game.device;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.bravebex.race.fcrs.game.AndroidLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

@RunWith(RobolectricTestRunner.class)
public class Device {
    static final String GL_VERSION = "OpenGL ES 2.0 (stand-in driver)";
    public static final int WIDTH = 480, HEIGHT = 800;
    private static final GL10 GL = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(),
            new Class<?>[]{GL10.class}, (proxy, method, args) -> {
                if (method.getName().equals("glGetString")) {
                    return (Integer) args[0] == GL10.GL_VERSION ? GL_VERSION : "";
                }
                return method.getReturnType() == int.class ? Integer.valueOf(0) : null;
            });
    private static ActivityController<AndroidLauncher> controller;
    private static AndroidGraphics graphics;
    private static Sensor accelerometer;
    private static Screen shown;

    /** Starts the game as the phone does: the launcher activity, then its GL surface (create()). */
    public static AndroidLauncher launch() {
        return launch(null);
    }

    /** Starts the launcher that this intent names, as the phone does. */
    public static AndroidLauncher launch(Intent intent) {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        sensors().addSensor(accelerometer);
        controller = Robolectric.buildActivity(AndroidLauncher.class, intent).setup();
        AndroidLauncher launcher = controller.get();
        graphics = (AndroidGraphics) launcher.getGraphics();
        shown = null;
        graphics.onSurfaceCreated(GL, null);
        graphics.onSurfaceChanged(GL, WIDTH, HEIGHT);
        frame();
        return launcher;
    }

    /** One pass of the GL thread; prints the screen shown when it changes. */
    public static void frame() {
        graphics.onDrawFrame(GL);
        Screen screen = ((Game) Gdx.app.getApplicationListener()).getScreen();
        if (screen != shown) {
            shown = screen;
            System.out.println("Screen: " + screen.getClass().getSimpleName());
        }
    }

    /** Runs the game loop at about 60 frames a second for the given real time. */
    public static void run(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            frame();
            Thread.sleep(16);
        }
    }

    /**
     * Closes the finished launcher as the phone does. Its onPause waits for the GL thread, whose
     * next frame runs libGDX's dispose, so another thread plays GL frames until it is destroyed.
     */
    public static void close() throws InterruptedException {
        AndroidGraphics closing = graphics;
        Thread glThread = new Thread(() -> {
            while (!Thread.currentThread().isInterrupted()) {
                closing.onDrawFrame(GL);
                try {
                    Thread.sleep(16);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        glThread.start();
        try {
            controller.pause().stop().destroy();
        } finally {
            glThread.interrupt();
            glThread.join();
        }
    }

    /** A finger down or up at a point of the 480x800 world, whose y points up. */
    public static void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        graphics.getView().dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, HEIGHT - y, 0));
    }

    /** Holds the phone tilted: x is the accelerometer's x reading. */
    public static void tilt(float x) {
        sensors().sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{x, 0, 9.8f}).build());
    }

    public static void back() {
        graphics.getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        graphics.getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    private static ShadowSensorManager sensors() {
        return shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE));
    }

    /** The start: the game on this device, with the catalogue stand-in, for a few seconds. */
    @Test
    public void start() throws Exception {
        Catalogue.start();
        launch();
        run(5000);
    }
}
