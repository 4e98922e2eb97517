/*
 * Settings screen for the "water" engine. Both buttons open a single-image picker: presets through
 * the cover-flow screen and custom images through the gallery. The base class stores the returned
 * path under "path" in the "water" preferences. The engine has no other options, so saving only
 * closes the screen.
 */
package com.elririo.HalloweenPumpkin.activities.settings;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.elririo.HalloweenPumpkin.R;
import com.elririo.HalloweenPumpkin.activities.CoverFlowActivity;
import com.elririo.HalloweenPumpkin.picker.Action;
import com.elririo.HalloweenPumpkin.picker.CustomGalleryActivity;

import java.io.IOException;

public class WaterSettingsActivity extends EngineSettingsActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.setContentView(R.layout.activity_water_settings);
		button_custom = (Button) findViewById(R.id.button_water_custom);
		button_preset = (Button) findViewById(R.id.button_water_preset);
		
		engine_name = "water";
		prefs = getSharedPreferences(engine_name, MODE_PRIVATE);
		
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void savePrefs() {
		// Nothing to save
	}
	

	@Override
	public void select_button(int requestCode) {
		// Each launch uses a request code that the base onActivityResult recognises, so the chosen
		// path is stored there without code in this class.
		if (requestCode == 0) {
			/* Select preset Image Activity */
			Intent preset = new Intent(this, CoverFlowActivity.class);
			startActivityForResult(preset, PRESET_SINGLE_PICKER);

		} else if (requestCode == 1) {
			Bundle b = new Bundle();
			b.putString("intent", Action.ACTION_PICK);
			Intent custom = new Intent(this, CustomGalleryActivity.class);
			custom.putExtras(b);
			startActivityForResult(custom, CUSTOM_SINGLE_PICKER);
		}
	}

	@Override
	protected void copyFile(FileHandle src, String dst) throws IOException {
		// Writes the image unchanged as a CIM file and releases the pixmap even if writing fails.
		Pixmap im = new Pixmap(src);
		try {
			PixmapIO.writeCIM(new FileHandle(dst), im);
		} finally {
			im.dispose();
		}
	}
	
}
