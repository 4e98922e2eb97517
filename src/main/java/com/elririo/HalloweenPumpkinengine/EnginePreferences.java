package com.elririo.HalloweenPumpkinengine;

import com.badlogic.gdx.Preferences;

public abstract class EnginePreferences {

	protected Preferences prefs;

    /**
     * get an asset path from the shared preferences,
     * falling back to the default preset image
     */
	protected String get(String key) {
        if(prefs.contains(key)) {
            String value = prefs.getString(key);
            // A stored empty string counts as unset and falls back to the preset.
            if (!value.equals("")) {
                return value;
            }
        }
		// This default starts with "images", so FileLoader reads it from assets.
		return "images/preset/pic1.jpg";
	}

	public abstract void reload();
	public abstract boolean assetsChanged();
}
