package com.elririo.HalloweenPumpkinengine.gyrospace;

import com.badlogic.gdx.InputAdapter;
import com.elririo.HalloweenPumpkinengine.EngineInputProcessor;

/** handles no event: the accelerometer drives this engine, in GyrospaceCamera.update() */
public class GyrospaceInputProcessor extends InputAdapter implements EngineInputProcessor {

	@Override
	public void update() {
	}
}
