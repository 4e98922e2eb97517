/*
 * Android wallpaper service that boots the libGDX wallpaper and serves as its ActionResolver. It
 * configures the backend and hands itself to a WallpaperListener. It also records the launcher's
 * horizontal pixel offset in a static field that the listener writes and getxPixelOffset reads.
 */
package com.elririo.HalloweenPumpkin;

import android.content.Intent;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService;
import com.badlogic.gdx.backends.android.AndroidWallpaperListener;
import com.elririo.HalloweenPumpkin.activities.MainActivity;

import java.io.IOException;

public class LiveWallpaperService extends AndroidLiveWallpaperService implements ActionResolver {

    /**
     * Static, so the nested listener can write it without a service reference. Holds the last
     * offset reported through offsetChange.
     */
    public static float pixelOffset = 0;


    @Override
    public void onCreateApplication() {
        super.onCreateApplication();

        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        // Compass and wakelock are off, and touch events are enabled so the wallpaper receives
        // them.
        config.useCompass = false;
        config.useWakelock = false;
        config.getTouchEventsForLiveWallpaper = true;

        ApplicationListener listener = new WallpaperListener(this);
        initialize(listener, config);
    }


    public float getxPixelOffset() {
        return pixelOffset;
    }

    @Override
    public void isPreview() {
    }

    @Override
    public void startSettingsActivity() {
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        // Starting an activity from a service context requires FLAG_ACTIVITY_NEW_TASK.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getApplicationContext().startActivity(intent);
    }

    @Override
    public void debug(String text) {
    }

    /**
     * Lists the asset folder and prefixes each entry, so "a.png" becomes "images/animation/a.png".
     * If listing throws, the stack trace is printed and null is returned.
     */
    @Override
    public String[] getAnimationPaths() {
        String[] paths = null;
        try {
            paths = getAssets().list("images/animation");
            for (int i = 0; i < paths.length; i++) {
                paths[i] = "images/animation/" + paths[i];
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return paths;
    }

    public static class WallpaperListener extends GdxLiveWallpaper implements AndroidWallpaperListener {
        public WallpaperListener(ActionResolver actionResolver) {
            super(actionResolver);
        }

        @Override
        public void create() {
            super.create();
        }

        @Override
        public void offsetChange(float xOffset, float yOffset, float xOffsetStep,
                                 float yOffsetStep, int xPixelOffset, int yPixelOffset) {
            pixelOffset = xPixelOffset;
        }

        @Override
        public void previewStateChange(boolean isPreview) {
        }

        @Override
        public void iconDropped(int x, int y) {
        }
    }
}
