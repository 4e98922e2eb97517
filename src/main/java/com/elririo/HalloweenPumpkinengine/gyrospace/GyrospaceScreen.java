/*
 * Puts the gyrospace camera, input processor and overlay model into the engine screen. The model
 * receives the screen's camera field. After the base create, touch and key events are routed to
 * this screen's processor.
 */
package com.elririo.HalloweenPumpkinengine.gyrospace;

import com.badlogic.gdx.Gdx;
import com.elririo.HalloweenPumpkin.ActionResolver;
import com.elririo.HalloweenPumpkinengine.EngineScreen;

public class GyrospaceScreen extends EngineScreen<GyrospaceCamera, GyrospaceInputProcessor>
{

	public GyrospaceScreen(ActionResolver resolver) 
	{
		super(resolver);
	}

	@Override
	public void initInputProcessor() 
	{
		inputProcessor = new GyrospaceInputProcessor();
	}

	@Override
	public void initCamera()
	{
		camera = new GyrospaceCamera();
	}

	@Override
	public void initModels() 
	{
		models.add(new GyrospaceOverlayModel(resolver, camera));		
	}

	public void create()
	{
		super.create();
		
		// Registered only after the base create has run.
		Gdx.input.setInputProcessor(inputProcessor);
	}

}
