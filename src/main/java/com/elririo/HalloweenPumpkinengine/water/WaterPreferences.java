/*
 * Reads the water picture path from the "water" preferences and remembers the last path it handed
 * out. assetsChanged compares the stored path against that one.
 */
package com.elririo.HalloweenPumpkinengine.water;

import com.badlogic.gdx.Gdx;
import com.elririo.HalloweenPumpkinengine.EnginePreferences;

public class WaterPreferences extends EnginePreferences {
	private String path = "";

	@Override
	public void reload() {
		prefs = Gdx.app.getPreferences("water");
	}

	@Override
	public boolean assetsChanged() {
		return !get("path").equals(path);
	}

	public String getTexturePath() {
		path = get("path");
		return path;
	}
}
