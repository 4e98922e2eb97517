/*
 * Settings screen for the "cube" engine. It lets the user pick a single preset or gallery image,
 * whose path the base class stores under "path". It also keeps an opacity slider value in the
 * "cube" preferences file. onCreate fills in the layout, buttons, engine name and prefs, then
 * calls the base onCreate, which wires the buttons from those fields.
 */
package com.elririo.HalloweenPumpkin.activities.settings;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.SeekBar;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.elririo.HalloweenPumpkin.R;
import com.elririo.HalloweenPumpkin.activities.CoverFlowActivity;
import com.elririo.HalloweenPumpkin.picker.Action;
import com.elririo.HalloweenPumpkin.picker.CustomGalleryActivity;

import java.io.IOException;

public class CubeSettingsActivity extends EngineSettingsActivity {

	SeekBar opacity_bar;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.setContentView(R.layout.activity_cube_settings);
		button_custom = (Button) findViewById(R.id.button_cube_custom);
		button_preset = (Button) findViewById(R.id.button_cube_preset);

		engine_name = "cube";
		prefs = getSharedPreferences(engine_name, MODE_PRIVATE);
		
		// prefs must already be assigned here, because initSeekBars reads the saved opacity from
		// it.
		initSeekBars();
		
		// Called last because the base onCreate attaches listeners to button_custom and
		// button_preset, which must already be found.
		super.onCreate(savedInstanceState);
	}
	
	private void initSeekBars() {
		opacity_bar  = (SeekBar) findViewById(R.id.seekBar_opacity);
		// Falls back to 80 when no opacity was saved yet; the slider value reaches prefs again
		// only through savePrefs on the save button.
		opacity_bar.setProgress(prefs.getInt("opacity", 80));
	}

	@Override
	public void select_button(int requestCode) {
		if (requestCode == 0) {
			Intent preset = new Intent(this, CoverFlowActivity.class);
			startActivityForResult(preset, PRESET_SINGLE_PICKER);
		} else if (requestCode == 1) {
			Bundle b = new Bundle();
			b.putString("intent",Action.ACTION_PICK);
			Intent custom = new Intent(this, CustomGalleryActivity.class);
			custom.putExtras(b);
			startActivityForResult(custom, CUSTOM_SINGLE_PICKER);
		}
	}
	
	@Override
	public void savePrefs() {
		SharedPreferences.Editor edit = prefs.edit();
		edit.putInt("opacity", opacity_bar.getProgress());
		edit.commit();
		
	}
	
	@Override
	protected void copyFile(FileHandle src, String dst) throws IOException {
		Pixmap im = new Pixmap(src);
		// Draws the whole source scaled into a square whose side is the shorter edge, so it
		// squeezes rather than crops: an 800x600 image becomes 600x600 with its width compressed.
		int size = Math.min(im.getWidth(), im.getHeight());
		Pixmap p = new Pixmap(size, size, Pixmap.Format.RGBA8888);
		p.drawPixmap(im, 0, 0, im.getWidth(), im.getHeight(), 0, 0, p.getWidth(), p.getHeight());
		im.dispose();
		// The square pixmap is disposed even if writing the CIM file fails; the source was already
		// released above.
		try {
			PixmapIO.writeCIM(new FileHandle(dst), p);
		} finally {
			p.dispose();
		}
	}

}
