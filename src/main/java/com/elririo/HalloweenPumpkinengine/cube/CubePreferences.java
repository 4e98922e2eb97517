/*
 * Reads the "cube" preference store, which reload binds; assetsChanged reports whether the stored
 * path differs from the one getTexturePath last returned.
 */
package com.elririo.HalloweenPumpkinengine.cube;

import com.badlogic.gdx.Gdx;
import com.elririo.HalloweenPumpkinengine.EnginePreferences;

public class CubePreferences extends EnginePreferences {
	private String path = "";

	@Override
	public void reload() {
		prefs = Gdx.app.getPreferences("cube");
	}
	
	@Override
	public boolean assetsChanged() {
		return !get("path").equals(path);
	}
	
	public String getTexturePath() {
		path = get("path");
		return path;
	}
	
	public float getOpacity() {
		// Stored as a whole percent, 80 by default, so 80 becomes 0.8.
		int opacity = prefs.getInteger("opacity", 80);
		return opacity / 100f;
	}
}
