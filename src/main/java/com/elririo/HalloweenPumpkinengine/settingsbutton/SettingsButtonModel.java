package com.elririo.HalloweenPumpkinengine.settingsbutton;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.elririo.HalloweenPumpkin.ActionResolver;
import com.elririo.HalloweenPumpkinengine.EngineModel;
import com.elririo.HalloweenPumpkinengine.EnginePreferences;

/** Button in the top right corner, drawn over every engine: a tap on it opens the settings */
public class SettingsButtonModel extends EngineModel<EnginePreferences> {

	public static final int SIZE = 64;

	private ActionResolver resolver;
	private OrthographicCamera camera;
	private SpriteBatch batch;
	private Texture texture;

	public SettingsButtonModel(ActionResolver resolver) {
		this.resolver = resolver;
	}

	@Override
	public void create() {
		camera = new OrthographicCamera();
		resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		batch = new SpriteBatch();
		loadAssets();
	}

	@Override
	public void resume() {
		// no preferences of its own
	}

	@Override
	public void resize(int width, int height) {
		camera.setToOrtho(false, width, height);
	}

	@Override
	protected void loadAssets() {
		texture = new Texture(Gdx.files.internal("images/settings.png"));
	}

	@Override
	public void render(float delta) {
		int width = Gdx.graphics.getWidth();
		int height = Gdx.graphics.getHeight();

		// every screen has its own input processor, so read the touch here (y counts from the top)
		if (Gdx.input.justTouched() && Gdx.input.getX() >= width - SIZE && Gdx.input.getY() < SIZE)
			resolver.startSettingsActivity();

		Gdx.gl.glDisable(GL20.GL_DEPTH_TEST);
		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		batch.draw(texture, width - SIZE, height - SIZE, SIZE, SIZE);
		batch.end();
	}

	@Override
	public void dispose() {
		batch.dispose();
		texture.dispose();
	}
}
