/*
 * Checks the launcher and helper screens under Robolectric: first-start atlas packing and engine
 * choice in MainActivity, the cover flow preset picker, the colour picker's result and the
 * three-button dialog's listeners.
 */
package com.elririo.HalloweenPumpkin.activities;

import static com.elririo.HalloweenPumpkin.TestDevice.prefs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.widget.AdapterView;
import android.widget.SeekBar;

import com.elririo.HalloweenPumpkin.R;
import com.elririo.HalloweenPumpkin.activities.settings.CubeSettingsActivity;
import com.elririo.HalloweenPumpkin.phone.Phone;
import com.elririo.HalloweenPumpkin.utils.AtlasPacker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingsAppTest {

    @Test
    public void firstStartPacksTheDefaultAtlasAndChoosingOpensThatEngine() {
        // The first start finds no atlas and packs the presets, writing the atlas path into the
        // polaroid and gallery preferences.
        MainActivity main = Phone.firstStart();
        String atlas = AtlasPacker.getDefaultAssetsPath(main);
        BitmapFactory.Options size = new BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(atlas, size);
        // The three preset pictures sit side by side, each 256 pixels wide, so the atlas is 768 by
        // 256.
        assertEquals(3 * 256, size.outWidth); // the three presets
        assertEquals(256, size.outHeight);
        assertEquals(atlas, prefs("polaroid").getString("path", null));
        assertEquals(atlas, prefs("gallery").getString("path", null));

        main.findViewById(R.id.button_choose_background).performClick();
        // Idling the main looper lets the dialog fragment appear before its alert dialog is looked
        // up.
        shadowOf(Looper.getMainLooper()).idle();
        // Row 3 must store engine 3 and open CubeSettingsActivity.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        assertEquals(3, prefs("enginesettings").getInt("engine", -1));
        assertEquals(CubeSettingsActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // turned while it packs: the progress dialog goes with the screen
        new File(atlas).delete();
        // A no-op executor keeps the packing task pending, so the progress dialog is still showing
        // when the activity is destroyed.
        ShadowPausedAsyncTask.overrideExecutor(task -> { });
        // The atlas was deleted first, so this new activity's onCreate starts packing again.
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop().destroy();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void coverFlowReturnsTheChosenPreset() {
        CoverFlowActivity cover = Robolectric.buildActivity(CoverFlowActivity.class).setup().get();
        AdapterView<?> flow = cover.findViewById(R.id.coverflowReflect);
        assertEquals(3, flow.getAdapter().getCount());
        // Positions count from 0, so position 2 is the third preset, pic3.jpg.
        flow.performItemClick(null, 2, 2);
        cover.findViewById(R.id.button_gallery_select).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(cover).getResultCode());
        assertEquals("images/preset/pic3.jpg", shadowOf(cover).getResultIntent().getStringExtra("path"));
        assertTrue(cover.isFinishing());
    }

    @Test
    public void colorPickerReturnsTheColourOfItsBars() {
        ColorPickerActivity picker = Robolectric.buildActivity(ColorPickerActivity.class).setup().get();
        ((SeekBar) picker.findViewById(R.id.seekBar_red)).setProgress(255);
        ((SeekBar) picker.findViewById(R.id.seekBar_green)).setProgress(128);
        picker.findViewById(R.id.button_color_ok).performClick();
        // Red 255, green 128 and blue left at 0 with full alpha give 0xffff8000.
        assertEquals(0xffff8000, shadowOf(picker).getResultIntent().getIntExtra("color", 0));
    }

    @Test
    public void dialogButtonsRunTheirOwnListenerAndDismiss() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> clicked = new ArrayList<>();
        DialogThreeOptions dialog = new DialogThreeOptions(activity, "Rate", "Like it?", "Yes", "No", "Later");
        dialog.setPositiveClickListener(v -> clicked.add("positive"));
        dialog.setNegativeClickListener(v -> clicked.add("negative"));
        dialog.setLaterClickListener(v -> clicked.add("later"));
        dialog.show();
        assertEquals(Arrays.asList("Rate", "Like it?", "Yes", "No", "Later"),
                Phone.texts(dialog.getWindow().getDecorView()));

        // The negative and positive buttons must dismiss the dialog; each listener runs once, in
        // click order.
        dialog.btnNegative.performClick();
        assertFalse(dialog.isShowing());
        dialog.show();
        dialog.btnLater.performClick();
        dialog.show();
        dialog.btnPositive.performClick();
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList("negative", "later", "positive"), clicked);
    }
}
