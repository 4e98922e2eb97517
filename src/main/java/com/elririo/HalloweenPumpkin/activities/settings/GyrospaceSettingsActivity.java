/*
 * Settings screen for the "gyrospace" engine. Besides the single preset or custom image handled by
 * the base class, it edits four sliders and an optional coloured overlay. The sliders are
 * sensitivity (stored as "scale"), diversion, inertia and depth. Slider positions and labels load
 * from prefs at start, labels follow the sliders through BarChangeListener, and overlay state
 * lives in fields until savePrefs writes everything on save. The overlay colour is kept in RGBA
 * order for storage and ARGB order for Android views, converted by the two helpers whenever one
 * side changes.
 */
package com.elririo.HalloweenPumpkin.activities.settings;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.elririo.HalloweenPumpkin.R;
import com.elririo.HalloweenPumpkin.activities.ColorPickerActivity;
import com.elririo.HalloweenPumpkin.activities.CoverFlowActivity;
import com.elririo.HalloweenPumpkin.picker.Action;
import com.elririo.HalloweenPumpkin.picker.CustomGalleryActivity;
import com.elririo.HalloweenPumpkinengine.gyrospace.GyrospacePreferences;

import java.io.IOException;

public class GyrospaceSettingsActivity extends EngineSettingsActivity {

	private SeekBar seekBar_sensitivity;
	private SeekBar seekBar_diversion;
	private SeekBar seekBar_inertia;
	private SeekBar seekBar_depth;

	private TextView textView_sensitivity;
	private TextView textView_diversion;
	private TextView textView_inertia;
	private TextView textView_depth;

	private CheckBox checkbox_enableOverlay;

	/* color data in ARGB order */
	private int overlayColor_reversed;
	/* color data in RGBA order */
	private int overlayColor;
	/**
	 * Mirrors the checkbox state; it reaches prefs only in savePrefs.
	 */
	private boolean overlay;

	private ImageView colorView;
	private Button button_changeColor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		this.setContentView(R.layout.activity_gyrospace_settings);
		button_custom = (Button) findViewById(R.id.button_gyrospace_custom);
		button_preset = (Button) findViewById(R.id.button_gyrospace_preset);
		colorView = (ImageView) this.findViewById(R.id.imageView_colorView);

		engine_name = "gyrospace";
		prefs = getSharedPreferences(engine_name, MODE_PRIVATE);

		// The sliders and overlay fields are filled before loadPrefs pushes them into the views,
		// and all of this happens before super.onCreate wires the buttons.
		initSensitivitySettings();
		initOverlaySettings();
		loadPrefs();

		super.onCreate(savedInstanceState);
	}

	private void initSensitivitySettings() {
		seekBar_sensitivity = (SeekBar) findViewById(R.id.seekBar_sensitivty);
		textView_sensitivity = (TextView) findViewById(R.id.textView_sensitivty);

		seekBar_diversion = (SeekBar) findViewById(R.id.seekBar_diversion);
		textView_diversion = (TextView) findViewById(R.id.textView_diversion);

		seekBar_inertia = (SeekBar) findViewById(R.id.seekBar_intertia);
		textView_inertia = (TextView) findViewById(R.id.textView_inertia);

		seekBar_depth = (SeekBar) findViewById(R.id.seekBar_depth);
		textView_depth = (TextView) findViewById(R.id.textView_depth);

		loadSensitivitySettings();
	}

	private void loadSensitivitySettings() {
		loadBar(seekBar_sensitivity, textView_sensitivity, "scale", GyrospacePreferences.DEFAULT_SENSITIVITY);
		loadBar(seekBar_diversion, textView_diversion, "diversion", GyrospacePreferences.DEFAULT_DIVERSION);
		loadBar(seekBar_inertia, textView_inertia, "inertia", GyrospacePreferences.DEFAULT_INERTIA);
		loadBar(seekBar_depth, textView_depth, "depth", GyrospacePreferences.DEFAULT_DEPTH);
	}

	private void loadBar(SeekBar seekBar, TextView textView, String setting,
			int default_v) {
		seekBar.setOnSeekBarChangeListener(new BarChangeListener(setting,
				textView));
		// The listener is attached before setProgress, and the label is also written explicitly
		// below, since setProgress may not report a change when the value is already at that
		// position.
		int value = prefs.getInt(setting.toLowerCase(), default_v);
		seekBar.setProgress(value);

		// Must match BarChangeListener: diversion shows progress minus 5 (7 shows 2), inertia
		// shows tenths (15 shows 1.5), and scale and depth show the raw value.
		if (setting.equals("diversion"))
			textView.setText("" + (value - 5));
		else if (setting.equals("inertia"))
			textView.setText("" + value / 10f);
		else if (setting.equals("scale"))
			textView.setText("" + (value));
		else if (setting.equals("depth"))
			textView.setText("" + (value));
	}

	private void initOverlaySettings() {

		button_changeColor = (Button) findViewById(R.id.button_change_color);
		button_changeColor.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Request code 0 is outside the base picker codes 1 to 3, which lets
				// onActivityResult here pick out the colour result.
				Intent colorPicker = new Intent(GyrospaceSettingsActivity.this,
						ColorPickerActivity.class);
				GyrospaceSettingsActivity.this.startActivityForResult(
						colorPicker, 0);

			}
		});

	
		checkbox_enableOverlay = (CheckBox) findViewById(R.id.checkBox_overlayenable);
		checkbox_enableOverlay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				overlay = isChecked;
			}
		});

		
		overlay = prefs.getBoolean("overlay", true);

		// 0xffffffff is opaque white in both RGBA and ARGB order, so this default reads the same
		// either way.
		overlayColor = prefs.getInt("overlayColor", 0xffffffff);
		overlayColor_reversed = rgba_to_argb(overlayColor);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The base call runs for every result and commits prefs, but for code 0 none of its
		// branches match, so it stores nothing.
		super.onActivityResult(requestCode, resultCode, data);

		if (data == null || requestCode != 0)
			return;

		// get the returned color
		this.overlayColor_reversed = data.getIntExtra("color", 0xffffffff);
		// The picker returns ARGB; savePrefs stores the RGBA copy, while loadPrefs paints the
		// swatch from the ARGB one.
		this.overlayColor = argb_to_rgba(overlayColor_reversed);

		loadPrefs();
	}

	/**
	 * Splits the ARGB bytes, scales them to 0..1 floats and repacks them with red in the top byte
	 * and alpha in the lowest; e.g. opaque blue 0xff0000ff becomes 0x0000ffff.
	 */
	private int argb_to_rgba(int color) {
		int a = (color >> 24) & 0xff;
		int r = (color >> 16) & 0xff;
		int g = (color >> 8) & 0xff;
		int b = (color) & 0xff;
		return Color.rgba8888(new Color(r / 255f, g / 255f,
				b / 255f, a / 255f));
	}

	/**
	 * Inverse of argb_to_rgba using plain shifts: RGBA 0x0000ffff yields blue 0xff and alpha 0xff,
	 * so Color.argb returns 0xff0000ff.
	 */
	private int rgba_to_argb(int color) {
		int r = (color >> 24) & 0xff;
		int g = (color >> 16) & 0xff;
		int b = (color >> 8) & 0xff;
		int a = (color) & 0xff;
		return android.graphics.Color.argb(a, r, g, b);
	}

	@Override
	public void select_button(int requestCode) {
		if (requestCode == 0) {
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
		Pixmap im = new Pixmap(src);
		try {
			PixmapIO.writeCIM(new FileHandle(dst), im);
		} finally {
			im.dispose();
		}
	}

	/**
	 * Only pushes the in-memory overlay flag and ARGB colour into the checkbox and swatch; slider
	 * values are loaded by loadSensitivitySettings.
	 */
	public void loadPrefs() {
		// scale stored as positive int
		// diversion stored as positive int with offset 5
		// inertia is a float stored as int multiplied by 10
		// overlay color is stored in rgba order (not the usual argb order)
		checkbox_enableOverlay.setChecked(overlay);
		colorView.setBackgroundColor(overlayColor_reversed);
	}

	@Override
	public void savePrefs() {
		SharedPreferences.Editor edit = prefs.edit();
		// Raw progress values are stored, and the offsets and scaling seen in the labels apply
		// only to display.
		edit.putInt("scale", seekBar_sensitivity.getProgress());
		edit.putInt("diversion", seekBar_diversion.getProgress());
		edit.putInt("inertia", seekBar_inertia.getProgress());
		edit.putInt("depth", seekBar_depth.getProgress());
		edit.putBoolean("overlay", this.overlay);
		// Stored in RGBA order, which initOverlaySettings reads back and converts for the swatch.
		edit.putInt("overlayColor", this.overlayColor);
		edit.commit();
	}

	/**
	 * Updates one slider's label while it moves, choosing the same formatting as loadBar by
	 * setting name; it never writes prefs.
	 */
	class BarChangeListener implements SeekBar.OnSeekBarChangeListener {

		private TextView textView;
		private String setting;

		public BarChangeListener(String setting, TextView textView) {
			this.textView = textView;
			this.setting = setting;
		}

		@Override
		public void onProgressChanged(SeekBar seekBar, int progress,
				boolean fromUser) {
			if (setting.equals("diversion"))
				textView.setText("" + (progress - 5));
			else if (setting.equals("inertia"))
				textView.setText("" + progress / 10f);
			else if (setting.equals("scale"))
				textView.setText("" + (progress));
			else if (setting.equals("depth"))
				textView.setText("" + (progress));
		}

		@Override
		public void onStartTrackingTouch(SeekBar seekBar) {
		}

		@Override
		public void onStopTrackingTouch(SeekBar seekBar) {
		}
	}

}
