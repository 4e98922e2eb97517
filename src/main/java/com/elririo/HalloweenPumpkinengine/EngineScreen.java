/*
 * Base screen holding a camera, an input processor, a list of models and a settings button model.
 * Subclasses supply the first three through the init hooks, and each lifecycle method forwards
 * create, render, resize, resume and dispose to them in a fixed order.
 */
package com.elririo.HalloweenPumpkinengine;

import com.elririo.HalloweenPumpkin.ActionResolver;
import com.elririo.HalloweenPumpkinengine.settingsbutton.SettingsButtonModel;

import java.util.ArrayList;
import java.util.List;

public abstract class EngineScreen<Cam extends EngineCamera<?>, IP extends EngineInputProcessor> {
	
	protected List<EngineModel<?>> models;
	protected EngineModel<?> settingsButton;
	protected Cam camera;
	protected IP inputProcessor;
	protected ActionResolver resolver;
	
	/**
	 * The init hooks run from this constructor, before a subclass's own field initializers and
	 * constructor body, so they cannot rely on those fields.
	 */
	public EngineScreen(ActionResolver resolver) {
		this.resolver = resolver;
		models = new ArrayList<EngineModel<?>>();
		initCamera();
		initInputProcessor();
		initModels();
		settingsButton = new SettingsButtonModel(resolver);
	}
	
	Integer lol() {
		return null;
	}
	
	public abstract void initCamera();
	public abstract void initInputProcessor();
	public abstract void initModels();
	
	public void create () {
		camera.create();
		settingsButton.create();
		for(EngineModel<?> e : models)
			e.create();
	}
	
	public void dispose() {
		settingsButton.dispose();
		for(EngineModel<?> e : models)
			e.dispose();
	}
	
	public void render(float delta) {
		// Input is polled before models render, so they draw with this frame's input state.
		inputProcessor.update();
		for(EngineModel<?> e : models)
			e.render(delta);
		settingsButton.render(delta);
	}
	
	public void resume() {
		settingsButton.resume();
		for(EngineModel<?> e : models)
			e.resume();
	}

	public void resize(int width, int height) {
		camera.resize(width, height);
		settingsButton.resize(width, height);
		for(EngineModel<?> e : models)
			e.resize(width, height);
	}
}
