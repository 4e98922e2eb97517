/*
 * Reads the gallery's atlas path from the "gallery" store that reload binds; assetsChanged
 * compares the stored path with the one getTexturePath last returned.
 */
package com.elririo.HalloweenPumpkinengine.gallery;

import com.badlogic.gdx.Gdx;
import com.elririo.HalloweenPumpkinengine.EnginePreferences;

public class GalleryPreferences extends EnginePreferences {
	private String path = "";
	
	@Override
	public void reload() {
		prefs = Gdx.app.getPreferences("gallery");
	}
	
	@Override
	public boolean assetsChanged() {
		return !get("path").equals(path);
	}
	
	public String getTexturePath() {
		path = prefs.getString("path");
		return path;
	}
}
