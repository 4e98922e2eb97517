/*
 * Shows the main layout and, on first start when the default atlas file is missing, hands itself
 * to AtlasPacker.packDefaultAssets. The choose-background button opens
 * ChooseBackgroundDialogFragment, whose choice comes back through onDialogDismissListener. That
 * method saves the position as "engine" in the "enginesettings" preferences and opens the matching
 * entry of ENGINE_SETTINGS. As a WaitingContext it shows a progress dialog in preExecute and
 * closes it in postExecute, and onDestroy closes it too.
 */
package com.elririo.HalloweenPumpkin.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.elririo.HalloweenPumpkin.R;
import com.elririo.HalloweenPumpkin.activities.settings.CubeSettingsActivity;
import com.elririo.HalloweenPumpkin.activities.settings.GallerySettingsActivity;
import com.elririo.HalloweenPumpkin.activities.settings.GyrospaceSettingsActivity;
import com.elririo.HalloweenPumpkin.activities.settings.PolaroidSettingsActivity;
import com.elririo.HalloweenPumpkin.activities.settings.WaterSettingsActivity;
import com.elririo.HalloweenPumpkin.dialogs.ChooseBackgroundDialogFragment;
import com.elririo.HalloweenPumpkin.utils.AtlasPacker;
import com.elririo.HalloweenPumpkin.utils.WaitingContext;

import java.io.File;
import java.util.List;

/** Launcher and settings screen of the wallpaper: chooses the engine and opens its settings */
public class MainActivity extends FragmentActivity implements
        ChooseBackgroundDialogFragment.OnDialogDismissListener, WaitingContext {

    /** settings of each engine, in the order of R.array.background_srcs_array */
    private static final Class<?>[] ENGINE_SETTINGS = {PolaroidSettingsActivity.class,
            WaterSettingsActivity.class, GallerySettingsActivity.class,
            CubeSettingsActivity.class, GyrospaceSettingsActivity.class};

    /**
     * Null until the first preExecute creates it; later calls reuse the same dialog.
     */
    private ProgressDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        findViewById(R.id.button_choose_background).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChooseBackgroundDialogFragment chooser = new ChooseBackgroundDialogFragment();
                // The fragment gets this activity so that its dismissal can call
                // onDialogDismissListener with the chosen row.
                chooser.setActivity(MainActivity.this);
                chooser.show(getSupportFragmentManager(), "background");
            }
        });

        // first start: pack the preset pictures into the default atlas
        if (!new File(AtlasPacker.getDefaultAssetsPath(this)).exists()) {
            // The file check keeps packing to the first start; once the atlas is deleted, the next
            // start packs it again.
            AtlasPacker.packDefaultAssets(this);
        }
    }

    @Override
    public void onDialogDismissListener(int position) {
        // The position indexes ENGINE_SETTINGS, e.g. 3 opens CubeSettingsActivity, and any
        // position outside 0 to 4 throws ArrayIndexOutOfBoundsException after the preference is
        // written.
        SharedPreferences.Editor edit = getSharedPreferences("enginesettings", MODE_PRIVATE).edit();
        edit.putInt("engine", position);
        // commit writes synchronously, so "engine" is on disk before the settings screen starts,
        // and the wallpaper reads it from the same file.
        edit.commit();

        startActivity(new Intent(this, ENGINE_SETTINGS[position]));
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // If the screen goes while packing is still pending, e.g. when turned, the dialog is
        // dismissed instead of outliving its window.
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void preExecute() {
        if (dialog == null) {
            dialog = new ProgressDialog(this);
            dialog.setTitle("Loading Assets..");
        }
        dialog.show();
    }

    @Override
    public void postExecute(List<Integer> widths) {
        // The widths from the packer are not used here.
        dialog.hide();
        dialog.dismiss();
    }
}
