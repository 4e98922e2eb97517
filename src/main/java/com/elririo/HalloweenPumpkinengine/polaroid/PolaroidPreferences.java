/*
 * Reads the polaroid settings from the "polaroid" store; reload must run before getTexturePath.
 * getTexturePath remembers the path it returned for assetsChanged, and the border path is fixed.
 */
package com.elririo.HalloweenPumpkinengine.polaroid;

import com.badlogic.gdx.Gdx;
import com.elririo.HalloweenPumpkinengine.EnginePreferences;

public class PolaroidPreferences extends EnginePreferences {

	private String path;


	@Override
	public void reload() {
		prefs = Gdx.app.getPreferences("polaroid");
	}
	
	public boolean assetsChanged() {
		return !get("path").equals(path);
	}

	public String getTexturePath() {
		return path = prefs.getString("path", "images/default.jpg");
	}
	
	public String getBorderPath() {
		return "images/polaroid.jpg";
	}

}
