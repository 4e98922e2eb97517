/*
 * Keeps an OrthographicCamera that spans the screen in pixels with y pointing up; both create and
 * resize set it to the given size.
 */
package com.elririo.HalloweenPumpkinengine.water;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.elririo.HalloweenPumpkinengine.EngineCamera;

/** 2D camera over the whole screen */
public class WaterCamera extends EngineCamera<OrthographicCamera> {

	public WaterCamera() {
		camera = new OrthographicCamera();
	}

	@Override
	public void create() {
		resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
	}

	@Override
	public void resize(int width, int height) {
		camera.setToOrtho(false, width, height);
	}
}
