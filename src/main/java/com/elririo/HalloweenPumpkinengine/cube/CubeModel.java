/*
 * Draws a 5-unit textured box, lit from two opposite diagonals and blended at an opacity set in
 * preferences, through the camera the screen supplies. create must keep its order: prefs.reload
 * binds the store, initModel builds the box instance, and loadAssets needs both to build the
 * texture and replace the instance's material. render clears the screen and draws the one instance
 * each frame, and dispose frees the texture, model and batch.
 */
package com.elririo.HalloweenPumpkinengine.cube;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.VertexAttributes.Usage;
import com.badlogic.gdx.graphics.g3d.Environment;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.ModelBatch;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.attributes.BlendingAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.FloatAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.IntAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;
import com.badlogic.gdx.graphics.g3d.environment.DirectionalLight;
import com.badlogic.gdx.graphics.g3d.utils.ModelBuilder;
import com.elririo.HalloweenPumpkin.utils.FileLoader;
import com.elririo.HalloweenPumpkinengine.EngineCamera;
import com.elririo.HalloweenPumpkinengine.EngineModel;

/**
 * Textured, semi-transparent cube model.
 * 
 */
public class CubeModel extends EngineModel<CubePreferences> {

	private ModelBatch batch;
	private Environment environment;
	private Model model;
	private ModelInstance instance;

	private EngineCamera<PerspectiveCamera> camera;
	private Texture texture;

	public CubeModel(EngineCamera<PerspectiveCamera> camera) {
		this.camera = camera;
		prefs = new CubePreferences();
	}

	@Override
	public void create() {
		prefs.reload();
		initModel();
		loadAssets();
	}

	public void initModel() {
		batch = new ModelBatch();

		ModelBuilder modelBuilder = new ModelBuilder();
		// The empty Material is only a holder; loadBlending later clears it and fills in texture
		// and blending.
		model = modelBuilder.createBox(5f, 5f, 5f, new Material(),
				Usage.Position | Usage.Normal | Usage.TextureCoordinates);

		instance = new ModelInstance(model);

		environment = new Environment();
		environment.set(new ColorAttribute(ColorAttribute.AmbientLight, 0.4f,
				0.4f, 0.4f, 1f));
		// Two equal lights pointing opposite ways light the faces on both sides of the cube.
		environment.add(new DirectionalLight().set(0.8f, 0.8f, 0.8f, -1f, -1f,
				-1f));
		environment.add((new DirectionalLight()).set(0.8f, 0.8f, 0.8f, 1f, 1f,
				1f));
	}

	// ========================================================================
	// Renderer
	// ========================================================================
	@Override
	public void render(float delta) {
		Gdx.gl.glViewport(0, 0, Gdx.graphics.getWidth(),
				Gdx.graphics.getHeight());
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
		// With depth testing off here and culling turned off in loadBlending, every face is drawn
		// in batch order, so back faces show through the translucent front ones.
		Gdx.gl.glDisable(GL20.GL_DEPTH_TEST);

		batch.begin(camera.getCamera());
		batch.render(instance, environment);
		batch.end();
	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void dispose() {
		// The null checks let dispose run even if create never finished.
		if (texture != null)
			texture.dispose();
		if (model != null)
			model.dispose();
		if (batch != null)
			batch.dispose();
	}

	@Override
	protected void loadAssets() {
		Pixmap p = FileLoader.loadPixmap(prefs.getTexturePath());
		// Center the image on a square canvas
		int side = Math.max(p.getWidth(), p.getHeight());
		Pixmap m = new Pixmap(side, side, p.getFormat());
		int w = p.getWidth();
		int h = p.getHeight();
		if (w > h)
			m.drawPixmap(p, 0, 0, p.getWidth(), p.getHeight(), 0, (w - h) / 2,
					w, h);
		else
			m.drawPixmap(p, 0, 0, p.getWidth(), p.getHeight(), (h - w) / 2, 0,
					w, h);

		// Both pixmaps are released once the texture is built from the padded canvas.
		texture = new Texture(m);
		p.dispose();
		m.dispose();
		loadBlending();
	}

	private void loadBlending() {
		// The box built in initModel has a single material at index 0; clearing it drops whatever
		// it held before.
		Material material = instance.materials.get(0);
		material.clear();

		TextureAttribute textureAttribute = TextureAttribute
				.createDiffuse(texture);
		IntAttribute intAttribute = new IntAttribute(IntAttribute.CullFace,
				GL20.GL_NONE);
		BlendingAttribute blendingAttribute = new BlendingAttribute(
				GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		// Opacity comes from preferences as a fraction, 0.8 by default.
		blendingAttribute.opacity = prefs.getOpacity();
		FloatAttribute floatAttribute = new FloatAttribute(
				FloatAttribute.Shininess, 20f);
		// Alpha test at 0.5: fragments that are too transparent are dropped instead of blended.
		FloatAttribute floatAttribute2 = FloatAttribute.createAlphaTest(0.5f);

		material.set(textureAttribute, blendingAttribute, intAttribute,
				floatAttribute, floatAttribute2);
	}

}
