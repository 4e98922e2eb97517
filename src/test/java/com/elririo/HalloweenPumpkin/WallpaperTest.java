/*
 * Runs the wallpaper through the Phone helper. Starting with a stored engine index shows that
 * engine's screen, and changing "engine" in the preferences takes effect after a hide and show.
 * The settings button reacts only to taps inside its top right square.
 */
package com.elririo.HalloweenPumpkin;

import static com.elririo.HalloweenPumpkin.TestDevice.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elririo.HalloweenPumpkin.activities.MainActivity;
import com.elririo.HalloweenPumpkin.phone.GpuShadow;
import com.elririo.HalloweenPumpkin.phone.Phone;
import com.elririo.HalloweenPumpkinengine.cube.CubeScreen;
import com.elririo.HalloweenPumpkinengine.settingsbutton.SettingsButtonModel;
import com.elririo.HalloweenPumpkinengine.water.WaterScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {
    private final Phone phone = new Phone();

    @Test
    public void drawsTheStoredEngineAndSwitchesOnResume() throws Exception {
        // Index 3 is the cube engine, the same order as MainActivity's ENGINE_SETTINGS.
        phone.start(3);
        assertTrue(phone.screen() instanceof CubeScreen);
        assertDraws();

        prefs("enginesettings").edit().putInt("engine", 1).commit();
        // The new index is read only when the wallpaper becomes visible again, so it is hidden and
        // shown.
        phone.visible(false);
        phone.visible(true);
        assertTrue(phone.screen() instanceof WaterScreen);
        assertDraws();
    }

    private void assertDraws() throws InterruptedException {
        // GpuShadow.drawCalls is a static counter, so the test compares before and after one frame
        // instead of checking an absolute value.
        int drawCalls = GpuShadow.drawCalls;
        phone.frames(1);
        assertTrue(GpuShadow.drawCalls > drawCalls);
    }

    @Test
    public void settingsButtonOpensMainActivity() throws Exception {
        phone.start(1);
        // Taps at the centre and at the top left corner must start nothing; "none" is what Phone
        // reports then.
        phone.tap(Phone.WIDTH / 2, Phone.HEIGHT / 2);
        phone.tap(SettingsButtonModel.SIZE / 2, SettingsButtonModel.SIZE / 2);
        assertEquals("none", phone.started);

        // SettingsButtonModel hits when x is at least width minus SIZE and y, counted from the
        // top, is below SIZE; with SIZE 64 this tap lands at (WIDTH minus 32, 32).
        phone.tap(Phone.WIDTH - SettingsButtonModel.SIZE / 2, SettingsButtonModel.SIZE / 2);
        assertEquals(MainActivity.class.getName(), phone.started);
    }
}
