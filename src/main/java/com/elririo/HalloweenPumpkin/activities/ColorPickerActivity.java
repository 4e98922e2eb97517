/*
 * Mixes a colour from three seek bars, repaints a preview on every change and hands the colour
 * back when OK is pressed. onCreate must find the bars before it registers this activity as their
 * one shared listener. After that, any change rebuilds the colour from all three bars.
 */
package com.elririo.HalloweenPumpkin.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;

import com.elririo.HalloweenPumpkin.R;

/** Picks a colour from red, green and blue bars and returns it as the int extra "color" (ARGB) */
public class ColorPickerActivity extends Activity implements SeekBar.OnSeekBarChangeListener {

    private SeekBar red;
    private SeekBar green;
    private SeekBar blue;
    private View preview;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_color_picker);

        red = (SeekBar) findViewById(R.id.seekBar_red);
        green = (SeekBar) findViewById(R.id.seekBar_green);
        blue = (SeekBar) findViewById(R.id.seekBar_blue);
        preview = findViewById(R.id.view_color_preview);
        red.setOnSeekBarChangeListener(this);
        green.setOnSeekBarChangeListener(this);
        blue.setOnSeekBarChangeListener(this);

        findViewById(R.id.button_color_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The colour is read from the bars at the moment of the tap; finish then closes
                // the picker so the caller gets this result.
                setResult(RESULT_OK, new Intent().putExtra("color", getColor()));
                finish();
            }
        });
    }

    private int getColor() {
        // Color.rgb always gives an opaque colour, and each bar's progress is used as is for its
        // 0-255 channel.
        return Color.rgb(red.getProgress(), green.getProgress(), blue.getProgress());
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Which bar moved and whether the user moved it are ignored, since all three bars are read
        // again.
        preview.setBackgroundColor(getColor());
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
