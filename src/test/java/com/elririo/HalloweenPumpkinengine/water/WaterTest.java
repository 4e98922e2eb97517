/*
 * Checks the water engine, started as engine 1, through the Phone. A touch drops into the model's
 * heights grid, spreads out over the following frames and is damped back to nearly zero. An empty
 * picture path falls back to a 640x480 preset picture. Every touch the Phone sends also draws one
 * frame, so the grid has always taken a step by the time it is checked.
 */
package com.elririo.HalloweenPumpkinengine.water;

import static com.elririo.HalloweenPumpkin.TestDevice.model;
import static com.elririo.HalloweenPumpkin.TestDevice.picture;
import static com.elririo.HalloweenPumpkin.TestDevice.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.elririo.HalloweenPumpkin.phone.GpuShadow;
import com.elririo.HalloweenPumpkin.phone.Phone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WaterTest {
    private final Phone phone = new Phone();

    @Test
    public void aTouchRipplesOutAndDiesDown() throws Exception {
        prefs("water").edit().putString("path", picture("water.jpg", 320, 240, 0xff0066cc)).commit();
        phone.start(1);
        // The 320x240 picture must be uploaded at its own size.
        assertTrue(GpuShadow.textures.contains("320x240"));
        WaterModel water = model(phone);

        // the centre of the screen is cell 16, 24: the drop reaches its neighbours first
        phone.touch(MotionEvent.ACTION_DOWN, Phone.WIDTH / 2, Phone.HEIGHT / 2);
        assertTrue(water.heights[17][24] != 0 && water.heights[16][25] != 0);
        // After that one frame, exactly four cells are non-zero.
        assertEquals(4, moving(water));
        phone.touch(MotionEvent.ACTION_UP, Phone.WIDTH / 2, Phone.HEIGHT / 2);
        // The release draws one frame and these draw four more. After those five frames the ripple
        // must cover more than 30 cells.
        phone.frames(4);
        assertTrue(moving(water) > 30);

        // left alone it dies down; undamped it would stay near a seventh of the drop
        phone.frames(100);
        // After a hundred more frames, every cell must lie within a twentieth of the drop height
        // of zero.
        for (float[] column : water.heights)
            for (float height : column)
                assertEquals(0, height, WaterModel.DROP_HEIGHT / 20);
    }

    /**
     * Counts the cells whose height is exactly non-zero, which is how far the ripple has spread.
     */
    private int moving(WaterModel water) {
        int cells = 0;
        for (float[] column : water.heights)
            for (float height : column)
                if (height != 0) cells++;
        return cells;
    }

    @Test
    public void anEmptyPathShowsThePresetPicture() throws Exception {
        // An empty path must make the engine load its preset, which is uploaded at 640x480.
        prefs("water").edit().putString("path", "").commit();
        phone.start(1);
        assertTrue(GpuShadow.textures.contains("640x480"));
    }
}
