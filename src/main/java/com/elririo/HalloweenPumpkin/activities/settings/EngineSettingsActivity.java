/*
 * Base for the per-engine settings screens. Subclasses set the layout, the two source buttons,
 * engine_name and prefs, then call onCreate, which wires the preset, custom and save buttons.
 * Clicks go to select_button, where subclasses launch a picker with one of the request codes
 * below. onActivityResult then writes the chosen image path, or for multi-pick the path of a newly
 * packed atlas, under "path". The class also acts as the WaitingContext for AtlasPacker, showing a
 * progress dialog between preExecute and postExecute.
 */
package com.elririo.HalloweenPumpkin.activities.settings;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;

import com.badlogic.gdx.files.FileHandle;
import com.elririo.HalloweenPumpkin.R;
import com.elririo.HalloweenPumpkin.utils.AtlasPacker;
import com.elririo.HalloweenPumpkin.utils.WaitingContext;

import java.io.IOException;
import java.util.List;

/** Implements functionality to choose the source of image
 * 	assets for the engine specified by the concrete subclass.
 *
 */
public abstract class EngineSettingsActivity extends Activity implements WaitingContext {
	
	protected Button button_custom;
	protected Button button_preset;
	protected Button button_save;
	
	protected SharedPreferences prefs;
	protected String engine_name;
	protected ProgressDialog dialog;
	
	/**
	 * Request codes recognised by onActivityResult here; a subclass can use another code, such as
	 * 0, for its own activities without matching any branch.
	 */
	protected static final int PRESET_SINGLE_PICKER = 1;
	protected static final int CUSTOM_SINGLE_PICKER = 2;
	protected static final int CUSTOM_MULTI_PICKER = 3;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		initButtons();

	}
	
	/**
	 * Requires button_custom and button_preset to be set already. button_save is looked up here,
	 * so every subclass layout needs an R.id.button_save view; saving persists and then closes the
	 * screen.
	 */
	protected void initButtons() {
		button_custom.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				select_button(1);
			}
		});

		button_preset.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				select_button(0);
			}
		});

		button_save = (Button) findViewById(R.id.button_save);

		button_save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				savePrefs();
				finish();
			}
		});
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The edit is committed on every result, even when data is null or the request code
		// matches no branch and nothing changed.
		SharedPreferences.Editor edit = prefs.edit();

		if (data != null) {
			if (requestCode == PRESET_SINGLE_PICKER) {
	
				String url = data.getStringExtra("path");
				edit.putString("path", url);
	
			} else if (requestCode == CUSTOM_SINGLE_PICKER) {
				String url = data.getStringExtra("path");
				edit.putString("path", url);
	
			} else if (requestCode == CUSTOM_MULTI_PICKER) {
				String[] extraStringArray = data.getStringArrayExtra("paths");
				
				// A missing or empty selection leaves the stored path untouched.
				if (extraStringArray != null && extraStringArray.length != 0) {
					// The atlas path is recorded as soon as packImages returns, e.g. <files
					// dir>/gallery.jpg for the gallery engine.
					String filepath = packImages(engine_name, extraStringArray);

					edit.putString("path", filepath);
				}
			}
		}
		edit.commit();
	}
	
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (dialog != null) {
			dialog.dismiss();
		}
		// Detaches the view tree under RootView so its drawables no longer reference this
		// activity.
		this.unbindDrawables(this.findViewById(R.id.RootView));
		System.gc();
	}

	/**
	 * Recursively clears background drawable callbacks and detaches children. AdapterView is
	 * checked first because its removeAllViews throws UnsupportedOperationException, so
	 * removeAllViewsInLayout is used for it instead.
	 */
	protected void unbindDrawables(View view) {
		if (view.getBackground() != null) {
			view.getBackground().setCallback(null);
		}
		if (view instanceof AdapterView) {
			
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				unbindDrawables(((ViewGroup) view).getChildAt(i));
			}
			((AdapterView) view).removeAllViewsInLayout();
			
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				unbindDrawables(((ViewGroup) view).getChildAt(i));
			}
			((ViewGroup) view).removeAllViews();
		}
	}
	@Override
	public void preExecute() {
		// The dialog is created once and reused for later packing runs.
		if (dialog == null) {
			dialog = new ProgressDialog(this);
			dialog.setTitle("Loading Assets..");
		}
		dialog.show();
	}

	@Override
	public void postExecute(List<Integer> list) {
		dialog.hide();
		dialog.dismiss();
	}
	
	/** Packs the given argument images as an atlas and
	 * 	returns the file path of the atlas jpeg.
	 * 
	 * @param paths
	 * @result filepath of the packed atlas jpeg file
	 */
	public String packImages(String filename, String[] paths) {
		
		// find the internal files directory
		String filepath = this.getFilesDir().getAbsolutePath();
		// Example: engine name "polaroid" gives <files dir>/polaroid.jpg, so each engine
		// overwrites only its own atlas.
		filepath += "/" + filename + ".jpg";
		
		AtlasPacker packer = new AtlasPacker(filepath, this);
		
		for (int i=0; i<paths.length; i++) {
			packer.add(paths[i]);
		}
		
		// The path is returned right after execute() returns, regardless of what the packer still
		// has to do.
		packer.execute();

		return filepath;
	}
	
	/**
	 * Points "path" at the packer's default assets in place of any custom selection, committing at
	 * once.
	 */
	protected void resetToDefaultAssets() {
		String default_path = AtlasPacker.getDefaultAssetsPath(this);
		
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("path", default_path);
		editor.commit();
	}

	public abstract void savePrefs();
	protected abstract void select_button(int requestCode);
	protected abstract void copyFile(FileHandle src, String dst) throws IOException;
	@Override
	public Context getContext() {
		return this;
	}

}
