/*
 * Acts as the libGDX application behind the wallpaper, holding one active engine screen and
 * forwarding lifecycle calls and frame times to it. The engine is an integer read from the
 * "enginesettings" preferences. Values 0 to 4 pick the Polaroid, Water, Gallery, Cube or Gyrospace
 * screen, and a change is picked up on create and on every resume. Swapping screens disposes any
 * old screen first, then creates and resumes the new one.
 */
package com.elririo.HalloweenPumpkin;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.elririo.HalloweenPumpkinengine.EngineScreen;
import com.elririo.HalloweenPumpkinengine.cube.CubeScreen;
import com.elririo.HalloweenPumpkinengine.gallery.GalleryScreen;
import com.elririo.HalloweenPumpkinengine.gyrospace.GyrospaceScreen;
import com.elririo.HalloweenPumpkinengine.polaroid.PolaroidScreen;
import com.elririo.HalloweenPumpkinengine.water.WaterScreen;

public class GdxLiveWallpaper implements ApplicationListener {
    public ActionResolver actionResolver;
    private EngineScreen<?, ?> screen;
    private int currentEngine;

    public GdxLiveWallpaper(ActionResolver actionResolver) {
        this.actionResolver = actionResolver;
    }

    @Override
    public void create() {
        // Loading first may already build the stored engine. The next call then builds the engine
        // for currentEngine, which stays 0 (Polaroid) when no preference exists.
        loadPrefs();
        updateEngine(currentEngine);
    }

    @Override
    public void dispose() {
        screen.dispose();
    }

    @Override
    public void render() {
        screen.render(Gdx.graphics.getDeltaTime());
    }

    @Override
    public void resize(int width, int height) {
        if (screen != null) {
            screen.resize(width, height);
        }
    }

    @Override
    public void pause() {
    }

    private void loadPrefs() {
        Preferences prefs = Gdx.app.getPreferences("enginesettings");
        if (prefs.contains("engine")) {
            int new_engine = prefs.getInteger("engine");
            if (new_engine != currentEngine) {
                updateEngine(new_engine);
            }
            currentEngine = new_engine;
        }
    }

    @Override
    public void resume() {
        loadPrefs();
        if (screen != null) {
            screen.resume();
        }
    }

    /**
     * Values outside 0 to 4 match no branch and leave the current screen in place.
     */
    void updateEngine(int newEngine) {

        if (newEngine == 0) {
            setScreen(new PolaroidScreen(actionResolver));
        }
        if (newEngine == 1) {
            setScreen(new WaterScreen(actionResolver));
        }
        if (newEngine == 2) {
            setScreen(new GalleryScreen(actionResolver));
        }
        if (newEngine == 3) {
            setScreen(new CubeScreen(actionResolver));
        }
        if (newEngine == 4) {
            setScreen(new GyrospaceScreen(actionResolver));
        }

    }

    private void setScreen(EngineScreen<?, ?> screen) {
        if (this.screen != null) {
            this.screen.dispose();
        }
        this.screen = screen;
        this.screen.create();
        this.screen.resume();
    }

}
