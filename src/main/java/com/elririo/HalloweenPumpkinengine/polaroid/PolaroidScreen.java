/*
 * Builds the camera, the model and the input processor together in initInputProcessor, because the
 * processor needs the model and the model needs the camera. initCamera and initModels stay empty.
 * After the base create, input is routed to the processor.
 */
package com.elririo.HalloweenPumpkinengine.polaroid;

import com.badlogic.gdx.Gdx;
import com.elririo.HalloweenPumpkin.ActionResolver;
import com.elririo.HalloweenPumpkinengine.EngineScreen;

public class PolaroidScreen extends EngineScreen<PolaroidCamera, PolaroidInputProcessor> {
	
	public PolaroidScreen(ActionResolver resolver) 
	{
		super(resolver);
	}

	@Override
	public void initInputProcessor() {
			
		camera = new PolaroidCamera();
		
		PolaroidModel model = new PolaroidModel(camera);
		models.add(model);
		
		inputProcessor = new PolaroidInputProcessor(model);
	}

	@Override
	public void initCamera() {
	
	}

	@Override
	public void initModels() {

	}

	@Override
	public void create() 
	{
		super.create();
		Gdx.input.setInputProcessor(inputProcessor);
	}
}
