/*
 * The phone: stands in for the Android device and its wallpaper host, and is the start of the
 * wallpaper here. As Android does, it starts LiveWallpaperService, hands its engine a 480x800
 * surface and calls the GL renderer frame by frame; it passes touches and accelerometer values
 * and prints what came back. The GPU, EGL and GL thread are the other stand-ins of this folder.
 *   mvn -q test -Dtest=Phone#wallpaper -Dengine=3   the wallpaper on engine 0..4
 *   mvn -q test -Dtest=Phone#settings               the settings app
 */
package com.elririo.HalloweenPumpkin.phone;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.opengl.GLSurfaceView;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elririo.HalloweenPumpkin.LiveWallpaperService;
import com.elririo.HalloweenPumpkin.activities.MainActivity;
import com.elririo.HalloweenPumpkinengine.EngineScreen;
import com.elririo.HalloweenPumpkinengine.settingsbutton.SettingsButtonModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

@RunWith(RobolectricTestRunner.class)
public class Phone {
    public static final int WIDTH = 480;
    public static final int HEIGHT = 800;

    public LiveWallpaperService service;
    public WallpaperService.Engine engine;
    public int frames;
    /** the activity the wallpaper started last */
    public String started = "none";

    private GLSurfaceView.Renderer renderer;
    private final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
            (proxy, method, args) -> method.getName().equals("glGetString") ? "OpenGL ES 2.0 (phone stand-in)" : null);

    @Test
    public void wallpaper() throws Exception {
        firstStart();
        start(Integer.getInteger("engine", 0));
        print("started");
        frames(60);
        print("two seconds");
        tap(WIDTH / 2, HEIGHT / 2);
        print("tap in the centre");
        drag(WIDTH / 4, HEIGHT / 2, WIDTH * 3 / 4, HEIGHT / 2);
        print("drag across");
        frames(60);
        print("two seconds");
        tap(WIDTH - SettingsButtonModel.SIZE / 2, SettingsButtonModel.SIZE / 2);
        print("tap on the settings button");
    }

    @Test
    public void settings() {
        Activity main = firstStart();
        System.out.println("MainActivity: " + texts(main.getWindow().getDecorView()));
    }

    /** the settings app's first start, which packs the default atlas; AsyncTasks run at once */
    public static MainActivity firstStart() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** sets the wallpaper on that engine, as the settings app stores it, and draws its first frame */
    public void start(int engineNumber) throws InterruptedException {
        Context app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("enginesettings", Context.MODE_PRIVATE).edit().putInt("engine", engineNumber).commit();
        shadowOf(sensors()).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        GpuShadow.reset();

        service = Robolectric.setupService(LiveWallpaperService.class);
        engine = service.onCreateEngine();
        SurfaceHolder holder = engine.getSurfaceHolder();
        engine.onCreate(holder);
        engine.onSurfaceCreated(holder);
        engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, WIDTH, HEIGHT);
        visible(true);

        renderer = (GLSurfaceView.Renderer) service.getLiveWallpaper().getGraphics();
        renderer.onSurfaceCreated(gl, null);
        renderer.onSurfaceChanged(gl, WIDTH, HEIGHT);
        frames(1);
    }

    /** shows or hides the wallpaper, as the system reports it; a resume waits for a frame */
    public void visible(boolean visible) throws InterruptedException {
        ReflectionHelpers.setField(engine, "mReportedVisible", visible);
        Thread host = new Thread(() -> engine.onVisibilityChanged(visible));
        host.start();
        host.join(500);
        while (host.isAlive())
            frames(1);
    }

    /** draws frames 1/30 s apart in real time */
    public void frames(int count) throws InterruptedException {
        for (int i = 0; i < count; i++) {
            Thread.sleep(1000 / 30);
            renderer.onDrawFrame(gl);
            frames++;
        }
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent != null) started = intent.getComponent().getClassName();
    }

    public void tap(int x, int y) throws InterruptedException {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    public void drag(int fromX, int fromY, int toX, int toY) throws InterruptedException {
        touch(MotionEvent.ACTION_DOWN, fromX, fromY);
        for (int step = 1; step <= 10; step++)
            touch(MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * step / 10, fromY + (toY - fromY) * step / 10);
        touch(MotionEvent.ACTION_UP, toX, toY);
    }

    /** one touch event, which reaches the engine on the next frame */
    public void touch(int action, int x, int y) throws InterruptedException {
        long now = SystemClock.uptimeMillis();
        engine.onTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        frames(1);
    }

    public void accelerometer(float x, float y, float z) {
        Sensor sensor = sensors().getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors()).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(sensor, new float[] {x, y, z}).build());
    }

    public EngineScreen<?, ?> screen() {
        return ReflectionHelpers.getField(service.getLiveWallpaper().getApplicationListener(), "screen");
    }

    public void print(String step) {
        System.out.println(step + ": " + screen().getClass().getSimpleName() + ", frames " + frames
                + ", draw calls " + GpuShadow.drawCalls + ", textures " + GpuShadow.textures
                + ", started " + started);
    }

    /** the texts shown in a view and its children */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView)
            texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return texts;
    }

    private static SensorManager sensors() {
        return (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
    }
}
