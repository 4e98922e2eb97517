/*
 * Checks each engine's settings screen against the pickers it opens, using Robolectric's recorded
 * started-for-result intents. Polaroid and gallery pack several device pictures into an atlas or
 * fall back to the default atlas. Water and cube store a single preset or device path, and cube
 * saves its opacity. Gyrospace saves its bars, overlay switch, colour and picture, and shows them
 * again when reopened.
 */
package com.elririo.HalloweenPumpkin.activities.settings;

import static com.elririo.HalloweenPumpkin.TestDevice.picture;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import com.elririo.HalloweenPumpkin.R;
import com.elririo.HalloweenPumpkin.activities.ColorPickerActivity;
import com.elririo.HalloweenPumpkin.activities.CoverFlowActivity;
import com.elririo.HalloweenPumpkin.picker.Action;
import com.elririo.HalloweenPumpkin.picker.CustomGalleryActivity;
import com.elririo.HalloweenPumpkin.utils.AtlasPacker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class EngineSettingsTest {

    /**
     * setup runs the activity through create, start and resume before it is returned.
     */
    private static <T extends EngineSettingsActivity> T open(Class<T> settings) {
        return Robolectric.buildActivity(settings).setup().get();
    }

    /** the picker that the button opened answers with that result */
    private static Intent pick(EngineSettingsActivity settings, Class<?> picker, Intent result) {
        // Takes the activity the last button started for a result, checks its class and answers
        // with RESULT_OK and the given data, which may be null; the request is returned so that
        // its extras can be checked.
        ShadowActivity.IntentForResult request = shadowOf(settings).getNextStartedActivityForResult();
        assertEquals(picker.getName(), request.intent.getComponent().getClassName());
        shadowOf(settings).receiveResult(request.intent, Activity.RESULT_OK, result);
        return request.intent;
    }

    /** a JPEG's pixel is that colour, each channel within a small tolerance */
    private static void assertColour(int expected, int pixel) {
        // Shifts 0, 8, 16 and 24 compare blue, green, red and alpha in turn, each within 8 to
        // absorb JPEG error.
        for (int shift = 0; shift < 32; shift += 8)
            assertEquals(Integer.toHexString(pixel), expected >>> shift & 0xff, pixel >>> shift & 0xff, 8);
    }

    @Test
    public void polaroidAndGalleryPackDevicePicturesOrTakeTheDefaultAtlas() throws Exception {
        // A wide red and a tall blue picture, so the packed layout can be told apart by colour.
        String wide = picture("wide.jpg", 1024, 512, 0xffff0000);
        String tall = picture("tall.jpg", 300, 600, 0xff0000ff);
        // packed in the background, the packer answers each picture's width in the atlas
        PolaroidSettingsActivity polaroid = open(PolaroidSettingsActivity.class);
        AtlasPacker packer = new AtlasPacker(polaroid.getFilesDir() + "/widths.jpg", polaroid);
        packer.add(wide);
        packer.add(tall);
        // The packer answers one width per picture, in the order added: 256 for the wide picture
        // and 128 for the tall one.
        assertEquals(Arrays.asList(256, 128), packer.pack());

        // Running tasks inline makes packing finish before the assertions read the atlas.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        for (EngineSettingsActivity settings : new EngineSettingsActivity[] {
                open(PolaroidSettingsActivity.class), open(GallerySettingsActivity.class)}) {
            // On these engines the custom button opens the gallery in multiple-pick mode, and the
            // paths are packed into <files dir>/<engine_name>.jpg.
            settings.button_custom.performClick();
            Intent request = pick(settings, CustomGalleryActivity.class,
                    new Intent().putExtra("paths", new String[] {wide, tall}));
            assertEquals(Action.ACTION_MULTIPLE_PICK, request.getStringExtra("intent"));

            String atlas = settings.prefs.getString("path", null);
            assertEquals(settings.getFilesDir() + "/" + settings.engine_name + ".jpg", atlas);
            Bitmap packed = BitmapFactory.decodeFile(atlas);
            assertEquals(512, packed.getWidth());
            assertEquals(256, packed.getHeight());
            // One point is sampled in each 256-pixel half of the 512 by 256 atlas: red from the
            // first picture, blue from the second.
            assertColour(0xffff0000, packed.getPixel(128, 128));
            assertColour(0xff0000ff, packed.getPixel(256 + 128, 128));

            // The preset button opens no picker here and sets the path to the default atlas
            // directly.
            settings.button_preset.performClick();
            assertEquals(AtlasPacker.getDefaultAssetsPath(settings), settings.prefs.getString("path", null));

            // no picture chosen: nothing packed, the path stays
            settings.button_custom.performClick();
            // An empty array packs nothing and leaves the default atlas path in place.
            pick(settings, CustomGalleryActivity.class, new Intent().putExtra("paths", new String[0]));
            assertEquals(AtlasPacker.getDefaultAssetsPath(settings), settings.prefs.getString("path", null));
        }

        // the screen goes, e.g. turned, while it packs: its progress dialog goes with it
        ShadowPausedAsyncTask.overrideExecutor(task -> { });
        ActivityController<GallerySettingsActivity> turned = Robolectric.buildActivity(GallerySettingsActivity.class).setup();
        turned.get().button_custom.performClick();
        pick(turned.get(), CustomGalleryActivity.class, new Intent().putExtra("paths", new String[] {wide}));
        assertTrue(turned.get().dialog.isShowing());
        turned.pause().stop().destroy();
        assertFalse(turned.get().dialog.isShowing());
    }

    @Test
    public void waterAndCubeStoreThePresetOrDevicePicture() {
        for (EngineSettingsActivity settings : new EngineSettingsActivity[] {
                open(WaterSettingsActivity.class), open(CubeSettingsActivity.class)}) {
            // Water and cube open the cover flow for a preset and store the asset path exactly as
            // returned.
            settings.button_preset.performClick();
            pick(settings, CoverFlowActivity.class, new Intent().putExtra("path", "images/preset/pic2.jpg"));
            assertEquals("images/preset/pic2.jpg", settings.prefs.getString("path", null));

            settings.button_custom.performClick();
            Intent request = pick(settings, CustomGalleryActivity.class, new Intent().putExtra("path", "/sdcard/a.jpg"));
            // These engines ask the gallery for a single picture and store the returned path as it
            // is.
            assertEquals(Action.ACTION_PICK, request.getStringExtra("intent"));
            assertEquals("/sdcard/a.jpg", settings.prefs.getString("path", null));

            // a picker left without an answer changes nothing
            settings.button_custom.performClick();
            // A RESULT_OK without data must leave the stored path unchanged.
            pick(settings, CustomGalleryActivity.class, null);
            assertEquals("/sdcard/a.jpg", settings.prefs.getString("path", null));
        }

        CubeSettingsActivity cube = open(CubeSettingsActivity.class);
        // A fresh cube screen shows opacity 80 before anything is saved.
        assertEquals(80, ((SeekBar) cube.findViewById(R.id.seekBar_opacity)).getProgress());
        ((SeekBar) cube.findViewById(R.id.seekBar_opacity)).setProgress(35);
        // Saving writes the bar's value and closes the screen.
        cube.button_save.performClick();
        assertEquals(35, cube.prefs.getInt("opacity", 0));
        assertTrue(cube.isFinishing());
    }

    @Test
    public void gyrospaceSavesItsBarsOverlayAndColour() {
        GyrospaceSettingsActivity gyrospace = open(GyrospaceSettingsActivity.class);
        ((SeekBar) gyrospace.findViewById(R.id.seekBar_sensitivty)).setProgress(3);
        ((SeekBar) gyrospace.findViewById(R.id.seekBar_diversion)).setProgress(7);
        ((SeekBar) gyrospace.findViewById(R.id.seekBar_intertia)).setProgress(6);
        ((SeekBar) gyrospace.findViewById(R.id.seekBar_depth)).setProgress(2);
        // The labels do not show the raw progress: diversion 7 reads "2" and inertia 6 reads
        // "0.6".
        assertEquals("2", ((TextView) gyrospace.findViewById(R.id.textView_diversion)).getText());
        assertEquals("0.6", ((TextView) gyrospace.findViewById(R.id.textView_inertia)).getText());
        CheckBox overlay = gyrospace.findViewById(R.id.checkBox_overlayenable);
        assertTrue(overlay.isChecked());
        overlay.setChecked(false);

        gyrospace.findViewById(R.id.button_change_color).performClick();
        ShadowActivity.IntentForResult request = shadowOf(gyrospace).getNextStartedActivityForResult();
        assertEquals(ColorPickerActivity.class.getName(), request.intent.getComponent().getClassName());
        // The colour comes back as ARGB and is shown on the colour view unchanged.
        shadowOf(gyrospace).receiveResult(request.intent, Activity.RESULT_OK, new Intent().putExtra("color", 0xff20c040));
        assertEquals(0xff20c040,
                ((ColorDrawable) gyrospace.findViewById(R.id.imageView_colorView).getBackground()).getColor());

        // a picture picked afterwards keeps the colour
        gyrospace.button_custom.performClick();
        pick(gyrospace, CustomGalleryActivity.class, new Intent().putExtra("path", "/sdcard/b.jpg"));
        gyrospace.button_save.performClick();

        assertEquals(3, gyrospace.prefs.getInt("scale", 0));
        assertEquals(7, gyrospace.prefs.getInt("diversion", 0));
        assertEquals(6, gyrospace.prefs.getInt("inertia", 0));
        assertEquals(2, gyrospace.prefs.getInt("depth", 0));
        assertFalse(gyrospace.prefs.getBoolean("overlay", true));
        // The colour is stored with the alpha byte moved to the end: 0xff20c040 becomes
        // 0x20c040ff.
        assertEquals(0x20c040ff, gyrospace.prefs.getInt("overlayColor", 0));
        assertEquals("/sdcard/b.jpg", gyrospace.prefs.getString("path", null));

        // A new screen loads the saved preferences back into its controls.
        GyrospaceSettingsActivity reopened = open(GyrospaceSettingsActivity.class);
        assertFalse(((CheckBox) reopened.findViewById(R.id.checkBox_overlayenable)).isChecked());
        assertEquals(7, ((SeekBar) reopened.findViewById(R.id.seekBar_diversion)).getProgress());
    }
}
