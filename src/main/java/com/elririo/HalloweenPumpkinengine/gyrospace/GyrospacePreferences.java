/*
 * Reads the gyrospace settings from the "gyrospace" preferences store and turns stored integers
 * into the float values the camera uses. reload must run before any getter, since every getter
 * reads the prefs field that reload sets. getTexturePath also remembers the path it returned,
 * which assetsChanged compares with the currently stored "path".
 */
package com.elririo.HalloweenPumpkinengine.gyrospace;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.elririo.HalloweenPumpkinengine.EnginePreferences;

public class GyrospacePreferences extends EnginePreferences {
	
	public static final String DIVERSION = "diversion";
	public static final String INERTIA = "inertia";
	public static final String SENSITIVITY = "scale";
	public static final String DEPTH = "depth";

	public static final int DEFAULT_INERTIA = 8;
	public static final int DEFAULT_SENSITIVITY = 1;
	public static final int DEFAULT_DIVERSION = 9;
	public static final int DEFAULT_DEPTH = 5;

	private String path = "";

	@Override
	public void reload() {
		prefs = Gdx.app.getPreferences("gyrospace");
	}
	
	public boolean assetsChanged() {
		return !get("path").equals(path);
	}

	public String getTexturePath() {
		return path = prefs.getString("path", "images/preset/pic1.jpg");
	}
	
	public boolean getOverlayEnabled() {
		return prefs.getBoolean("overlay", true);
	}
	
	public Color getOverlayColor() {
		// The default is opaque white; the stored integer is unpacked as RGBA8888.
		int colorv = prefs.getInteger("overlayColor", 0xFFFFFFFF);
		
		Color color = new Color();
		Color.rgba8888ToColor(color, colorv);
		
		return color;
	}
	
	public float getSensitivity() {
		return prefs.getInteger(SENSITIVITY, DEFAULT_SENSITIVITY);
	}
	
	public float getDiversion() {
		// The stored value is shifted down by 5, so stored values below 5 give a negative
		// diversion; the default 9 gives 4.
		return prefs.getInteger(DIVERSION, DEFAULT_DIVERSION) - 5f;
	}

    public float getInertia() {
		// The stored value is in tenths: the default 8 gives 0.8.
		return (prefs.getInteger(INERTIA, DEFAULT_INERTIA) / 10f);
	}
    
    public float getDepth() {
    	return prefs.getInteger(DEPTH, DEFAULT_DEPTH);
    }

}
