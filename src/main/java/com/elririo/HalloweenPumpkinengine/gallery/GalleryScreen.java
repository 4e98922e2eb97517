/*
 * Builds the gallery camera, model and input processor in initInputProcessor, and gives that
 * processor the touches once the base screen is created.
 */
package com.elririo.HalloweenPumpkinengine.gallery;

import com.badlogic.gdx.Gdx;
import com.elririo.HalloweenPumpkin.ActionResolver;
import com.elririo.HalloweenPumpkinengine.EngineScreen;

public class GalleryScreen extends
		EngineScreen<GalleryCamera, GalleryInputProcessor> {

	private GalleryModel gallery;
	
	public GalleryScreen(ActionResolver actionResolver) {
		super(actionResolver);
	}

	// Also creates the camera and model, which the input processor needs
	@Override
	public void initInputProcessor() {
		camera = new GalleryCamera();
		gallery = new GalleryModel(camera);
		inputProcessor = new GalleryInputProcessor(gallery);
	}

	/**
	 * Left empty because initInputProcessor already creates the camera.
	 */
	@Override
	public void initCamera() {
		
	}

	@Override
	public void initModels() {
		// Adds the model built in initInputProcessor, so that method must run first or null is
		// added.
		models.add(gallery);
	}

	@Override
	public void create() {
		super.create();
		Gdx.input.setInputProcessor(inputProcessor);
	}

}
