/*
 * Builds fifty textured billboard sprites spread in depth in front of the camera and, while fly
 * mode is on, moves them toward it every frame, sending any that pass it back to the far border,
 * where they fade in. Textures come from an atlas named in preferences. create needs the camera
 * already built, then loads the textures and lays out the sprites, and resume lays them out again.
 */
package com.elririo.HalloweenPumpkinengine.gallery;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.Texture.TextureWrap;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g3d.decals.CameraGroupStrategy;
import com.badlogic.gdx.graphics.g3d.decals.Decal;
import com.badlogic.gdx.graphics.g3d.decals.DecalBatch;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;
import com.elririo.HalloweenPumpkin.utils.AtlasLoader;
import com.elririo.HalloweenPumpkinengine.EngineModel;

public class GalleryModel extends EngineModel<GalleryPreferences> {

	private Decal[] sprites = null;
	private DecalBatch batch;

	public static float TRANSLATION_SPEED = 10f;
	public static float FLY_TRANSLATION_SPEED = TRANSLATION_SPEED * 1.5f;
	public static float SPRITE_FAR_Z_BORDER = -250f;
	public static float CAMERA_Z_POS = 100f;

	private GalleryCamera camera;
	private Texture[] textures;

	int nums = 0;

	public GalleryModel(GalleryCamera camera) {
		this.camera = camera;
		prefs = new GalleryPreferences();
	}

	@Override
	public void create() {
		batch = new DecalBatch(new CameraGroupStrategy(camera.getCamera()));
		prefs.reload();
		loadAssets();
	}

	// ========================================================================
	// Renderer
	// ========================================================================
	@Override
	public void render(float delta) {
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);

		Gdx.gl.glEnable(GL20.GL_DEPTH_TEST);
		Gdx.gl.glDepthFunc(GL20.GL_LEQUAL);
		camera.getCamera().update();

		for (Decal sprite : sprites) {
			if (flyEnabled) {
				// Each sprite moves +z at 15 units per second scaled by frame time, overwriting
				// any dirZ set elsewhere.
				dirZ = FLY_TRANSLATION_SPEED;
				transZ(sprite);
			}
			// Sprites that pass the camera wrap around to the far border
			if (sprite.getZ() > CAMERA_Z_POS + 50f)
				sprite.setZ(SPRITE_FAR_Z_BORDER);
			// Wrapped sprites land exactly on -250, where the fade below gives zero color and
			// alpha; from -250 to -150 the value rises linearly, so z = -200 gives 0.5. A sprite
			// below -250 jumps to z = 95 at full opacity.
			if (sprite.getZ() < SPRITE_FAR_Z_BORDER) {
				sprite.setColor(1, 1, 1, 1);
				sprite.setZ(CAMERA_Z_POS - 5f);
			} else if (sprite.getZ() < -150f) {
				// Fade in near the far border
				sprite.setColor(
						(sprite.getZ() - SPRITE_FAR_Z_BORDER) / 100f,
						(sprite.getZ() - SPRITE_FAR_Z_BORDER) / 100f,
						(sprite.getZ() - SPRITE_FAR_Z_BORDER) / 100f,
						(sprite.getZ() - SPRITE_FAR_Z_BORDER) / 100f);
			} else {
				sprite.setColor(1, 1, 1, 1);
			}

			// Sprites more than half their width past ±90 (±100 for 20-wide sprites) are mirrored
			// to the other side; the 0.99 factor lands them just inside, e.g. -101 becomes 99.99,
			// so they don't flip back next frame.
			if (sprite.getX() < -90f - sprite.getWidth() / 2f)
				sprite.setX(sprite.getX() * -0.99f);
			else if (sprite.getX() > 90f + sprite.getWidth() / 2f) {
				sprite.setX(sprite.getX() * -0.99f);
			}

			batch.add(sprite);
		}
		batch.flush();
	}

	@Override
	public void resize(int width, int height) {

	}

	@Override
	public void dispose() {
		if (textures != null) {
			for (Texture texture : textures) {
				texture.dispose();
			}
		}
		if (batch != null)
			batch.dispose();
	}

	@Override
	protected void loadAssets() {
		AtlasLoader al = new AtlasLoader(prefs.getTexturePath());
		textures = al.load();

		for (int i = 0; i < textures.length; i++) {
			textures[i].setFilter(TextureFilter.Linear, TextureFilter.Linear);
			textures[i]
					.setWrap(TextureWrap.ClampToEdge, TextureWrap.ClampToEdge);
		}
		loadSprites();
	}

	protected void loadSprites() {
		sprites = new Decal[50];
		float z_start = 90f;
		// Spreads the sprites evenly from z = 90 toward the far border: (250 + 90) / 50 = 6.8, so
		// the last sprite sits at 90 - 49 * 6.8 = -243.2.
		float z_step = (Math.abs(SPRITE_FAR_Z_BORDER) + z_start)
				/ sprites.length;

		for (int i = 0; i < sprites.length; i++) {
			// Textures are reused in turn; at least one is required, since i % 0 throws.
			sprites[i] = Decal.newDecal(20f, 20f, new TextureRegion(
					textures[i % textures.length]), true);

			float x = -50f + (float) Math.random() * 160f;
			float y = -100f + (float) Math.random() * 200f;
			sprites[i].setPosition(x, y, z_start - i * z_step);
			if (i > 1) {
				// Re-roll the position until it no longer overlaps the two
				// previous sprites
				Rectangle prev1 = new Rectangle(sprites[i - 1].getX(),
						sprites[i - 1].getY(), sprites[i - 1].getWidth(),
						sprites[i - 1].getHeight());
				Rectangle prev2 = new Rectangle(sprites[i - 2].getX(),
						sprites[i - 2].getY(), sprites[i - 2].getWidth(),
						sprites[i - 2].getHeight());
				// All rectangles are anchored at decal positions, so two sprites overlap when
				// their x and y both differ by less than 20; only the two previous sprites are
				// checked.
				Rectangle current = new Rectangle(x, y, sprites[i].getWidth(),
						sprites[i].getHeight());

				while (Intersector.overlaps(prev1, current)
						|| Intersector.overlaps(prev2, current)) {
					x = -50f + (float) Math.random() * 160f;
					y = -100f + (float) Math.random() * 200f;
					sprites[i].setPosition(x, y, sprites[i].getZ());
					current.setPosition(x, y);
				}
			}
		}
	}

	public float dirX;
	public float dirZ;
	boolean flyEnabled = true;

	public void transX(Decal d) {
		d.translateX(Gdx.graphics.getDeltaTime() * dirX);
	}

	public void transZ(Decal d) {
		d.translateZ(Gdx.graphics.getDeltaTime() * dirZ);
	}

	/**
	 * Returns the live array, which loadSprites replaces with a new one.
	 */
	public Decal[] getSprites() {
		return sprites;
	}

	@Override
	public void resume() {
		super.resume();
		// Lays the sprites out again with fresh random positions.
		loadSprites();
	}

}
