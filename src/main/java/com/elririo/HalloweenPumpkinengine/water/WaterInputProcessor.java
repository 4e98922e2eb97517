/*
 * Passes each touch-down and drag point to WaterModel.drop in screen coordinates, with y from the
 * top, and drop turns that point into a grid cell.
 */
package com.elririo.HalloweenPumpkinengine.water;

import com.badlogic.gdx.InputAdapter;
import com.elririo.HalloweenPumpkinengine.EngineInputProcessor;

/** touches drop disturbances into the water */
public class WaterInputProcessor extends InputAdapter implements EngineInputProcessor {

	private WaterModel water;

	public WaterInputProcessor(WaterModel water) {
		this.water = water;
	}

	@Override
	public void update() {
	}

	@Override
	public boolean touchDown (int x, int y, int pointer, int button) {
		water.drop(x, y);
		// Returning false marks the event as not handled.
		return false;
	}

	@Override
	public boolean touchDragged (int x, int y, int pointer) {
		water.drop(x, y);
		return false;
	}
}
