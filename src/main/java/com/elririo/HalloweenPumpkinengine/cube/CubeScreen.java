/*
 * Wires the cube camera, input controller and model into the engine screen, and routes touches to
 * the controller.
 */
package com.elririo.HalloweenPumpkinengine.cube;

import com.badlogic.gdx.Gdx;
import com.elririo.HalloweenPumpkin.ActionResolver;
import com.elririo.HalloweenPumpkinengine.EngineScreen;

public class CubeScreen extends EngineScreen<CubeCamera, CubeInputProcessor> {

	public CubeScreen(ActionResolver actionResolver) {
		super(actionResolver);
	}

	@Override
	public void create() {
		super.create();
		Gdx.input.setInputProcessor(inputProcessor);
	}

	@Override
	public void initInputProcessor() {
		// Needs initCamera to have run first, since it wraps that camera's PerspectiveCamera.
		inputProcessor = new CubeInputProcessor(this.camera.getCamera());
	}

	@Override
	public void initCamera() {
		camera = new CubeCamera();
	}

	@Override
	public void initModels() {
		models.add(new CubeModel(camera));
	}
}
