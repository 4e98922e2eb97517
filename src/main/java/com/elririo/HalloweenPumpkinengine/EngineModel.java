package com.elririo.HalloweenPumpkinengine;

public abstract class EngineModel<Preferences extends EnginePreferences> {
	
	protected Preferences prefs;
	/** flag to determine whether we resume from a pause */
	protected boolean firstrun = true;

	/**
	 * firstrun is still true during the first loadAssets call and false on every later call.
	 */
	public void resume() {
	    // reload preferences & assets if necessary
		prefs.reload();
		loadAssets();
		firstrun = false;
	}
	public abstract void resize(int width, int height);
	/** Load assets from preferences */
	protected abstract void loadAssets();
	public abstract void render(float delta);
	public abstract void create();
	public abstract void dispose();
}
