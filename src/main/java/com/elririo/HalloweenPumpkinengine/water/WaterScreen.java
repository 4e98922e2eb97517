package com.elririo.HalloweenPumpkinengine.water;

import com.badlogic.gdx.Gdx;
import com.elririo.HalloweenPumpkin.ActionResolver;
import com.elririo.HalloweenPumpkinengine.EngineScreen;

/**
 * initCamera has to run before initInputProcessor, because the model takes the camera at that
 * point. initModels has to come after both, or it would add null to models.
 */
public class WaterScreen extends EngineScreen<WaterCamera, WaterInputProcessor> {

	private WaterModel water;

	public WaterScreen(ActionResolver actionResolver) {
		super(actionResolver);
	}

	@Override
	public void initCamera() {
		camera = new WaterCamera();
	}

	// Also creates the model, which the input processor needs
	@Override
	public void initInputProcessor() {
		water = new WaterModel(camera);
		inputProcessor = new WaterInputProcessor(water);
	}

	@Override
	public void initModels() {
		models.add(water);
	}

	@Override
	public void create() {
		super.create();
		// Hands the processor to libGDX once the base setup has run, so touches reach the water.
		Gdx.input.setInputProcessor(inputProcessor);
	}
}
