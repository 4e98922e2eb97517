package com.elririo.HalloweenPumpkinengine.water;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.elririo.HalloweenPumpkin.utils.FileLoader;
import com.elririo.HalloweenPumpkinengine.EngineModel;

/**
 * The picture under rippling water: a coarse height field over the screen,
 * through which the picture is seen shifted by the slope of the water.
 */
public class WaterModel extends EngineModel<WaterPreferences> {

	static final int COLUMNS = 32;
	static final int ROWS = 48;
	static final float DROP_HEIGHT = 64f;
	private static final float DAMPING = 0.97f;
	/** texture shift per unit of slope */
	private static final float REFRACTION = 0.0005f;

	/** heights of this frame and of the frame before, swapped every frame */
	float[][] heights = new float[COLUMNS][ROWS];
	private float[][] older = new float[COLUMNS][ROWS];

	private WaterCamera camera;
	private SpriteBatch batch;
	private Texture texture;

	public WaterModel(WaterCamera camera) {
		this.camera = camera;
		prefs = new WaterPreferences();
	}

	@Override
	public void create() {
		batch = new SpriteBatch();
		prefs.reload();
		loadAssets();
	}

	@Override
	protected void loadAssets() {
		if (texture != null)
			texture.dispose();
		texture = FileLoader.loadTexture(prefs.getTexturePath(), false);
	}

	/** disturb the water at a touched point of the screen */
	public void drop(int screenX, int screenY) {
		int column = MathUtils.clamp(screenX * COLUMNS / Gdx.graphics.getWidth(), 1, COLUMNS - 2);
		int row = MathUtils.clamp((Gdx.graphics.getHeight() - screenY) * ROWS / Gdx.graphics.getHeight(), 1, ROWS - 2);
		heights[column][row] = DROP_HEIGHT;
	}

	/** each cell becomes half its neighbours' sum less its older height, damped; the border stays still */
	private void update() {
		for (int x = 1; x < COLUMNS - 1; x++) {
			for (int y = 1; y < ROWS - 1; y++) {
				older[x][y] = ((heights[x - 1][y] + heights[x + 1][y]
						+ heights[x][y - 1] + heights[x][y + 1]) / 2 - older[x][y]) * DAMPING;
			}
		}
		float[][] swap = heights;
		heights = older;
		older = swap;
	}

	@Override
	public void render(float delta) {
		update();

		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);

		float cellWidth = (float) Gdx.graphics.getWidth() / COLUMNS;
		float cellHeight = (float) Gdx.graphics.getHeight() / ROWS;

		batch.setProjectionMatrix(camera.getCamera().combined);
		batch.begin();
		for (int x = 0; x < COLUMNS; x++) {
			for (int y = 0; y < ROWS; y++) {
				float slopeX = heights[Math.min(x + 1, COLUMNS - 1)][y] - heights[Math.max(x - 1, 0)][y];
				float slopeY = heights[x][Math.min(y + 1, ROWS - 1)] - heights[x][Math.max(y - 1, 0)];
				// the texture's v runs from the top of the picture down
				float u = (float) x / COLUMNS + slopeX * REFRACTION;
				float v = 1f - (float) y / ROWS - slopeY * REFRACTION;
				batch.draw(texture, x * cellWidth, y * cellHeight, cellWidth, cellHeight,
						u, v, u + 1f / COLUMNS, v - 1f / ROWS);
			}
		}
		batch.end();
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void dispose() {
		if (texture != null)
			texture.dispose();
		if (batch != null)
			batch.dispose();
	}
}
