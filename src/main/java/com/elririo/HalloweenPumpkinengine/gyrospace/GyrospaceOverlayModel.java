/*
 * Draws a textured background decal with an optional animated overlay decal in front of it, seen
 * through the gyrospace camera. The constructor gives the shared preferences object to the camera.
 * create then reloads those preferences, pushes them into the camera, builds the asset manager and
 * decal batch, and loads assets. Preferences must be reloaded before loadAssets, because it reads
 * the texture path, overlay flag and color from them. Each render first updates the camera, then
 * clears the screen and flushes the background and, when enabled, the current animation frame.
 */
package com.elririo.HalloweenPumpkinengine.gyrospace;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g3d.decals.CameraGroupStrategy;
import com.badlogic.gdx.graphics.g3d.decals.Decal;
import com.badlogic.gdx.graphics.g3d.decals.DecalBatch;
import com.elririo.HalloweenPumpkin.ActionResolver;
import com.elririo.HalloweenPumpkin.utils.FileLoader;
import com.elririo.HalloweenPumpkinengine.EngineModel;

public class GyrospaceOverlayModel extends EngineModel<GyrospacePreferences> {
	
	/**
	 * The overlay sits at z 0 and the background 5 units behind it at z -5, so the overlay is
	 * between the camera and the background.
	 */
	private final static float OVERLAY_Z = 0;
	private final static float BACKGROUND_Z = -5;
	/**
	 * Each frame shows for 0.1 seconds, so a stateTime of 0.35 selects frame index 3.
	 */
	private final static float FRAME_DURATION = 0.1f;
	
	private TextureRegion[]  textures;

	private Animation<TextureRegion> animation;
	private float          stateTime;
	
	private TextureRegion  currentFrame;
	
	

	private ActionResolver resolver;
	private AssetManager am;
	private Decal background;
	private Decal overlay;
	private Color overlayColor;
	private boolean overlayEnabled;
	private DecalBatch batch;
	private GyrospaceCamera camera;
	
	public GyrospaceOverlayModel(ActionResolver resolver, GyrospaceCamera camera) {
		this.resolver = resolver;
		this.camera = camera;
		prefs = new GyrospacePreferences();
		camera.setPreferences(prefs);
	}

	public void create() {
		
		prefs.reload();
		camera.resume();
		
		
		// Paths starting with "images" resolve as internal assets; any other path is treated as an
		// absolute file path.
		am = new AssetManager(new FileHandleResolver() {
			public FileHandle resolve (String fileName) {
				if (fileName.startsWith("images"))
					return Gdx.files.internal(fileName);
				else
					return Gdx.files.absolute(fileName);
			}
		});
		
		batch = new DecalBatch(new CameraGroupStrategy(camera.getCamera()));
        
		stateTime = 0f;
		
		// Assets
		loadAssets();
	}

	protected void loadAssets() {
		am.load(prefs.getTexturePath(), Texture.class);
		am.finishLoading();
		
		Texture background_t = am.get(prefs.getTexturePath(), Texture.class);
		
		float w = background_t.getWidth();
		float h = background_t.getHeight();
		
		// The longer side of the texture is scaled to 20 units and the aspect ratio is kept: a
		// 1000x500 texture gives a 20 x 10 decal.
		float width = 20;
		float height = 20;
		
		if (w > h) {
			h *= (width / w);
			w = width;
			
			background = Decal.newDecal(w, h, new TextureRegion(background_t));
		} else {
			w *= (height / h);
			h = height;
			
			background = Decal.newDecal(w, h, new TextureRegion(background_t));
		}
		
		background.setPosition(0,0,BACKGROUND_Z);

		overlayEnabled = prefs.getOverlayEnabled();
		overlayColor = prefs.getOverlayColor();
		// the animation frames are assets, loaded once
		if (textures == null) {
			// A second loadAssets call skips this block and reuses the frames and animation built
			// the first time.
			String[] paths = resolver.getAnimationPaths();
			textures = new TextureRegion[paths.length];
			for (int i = 0; i < paths.length; i++)
				textures[i] = new TextureRegion(FileLoader.loadTexture(paths[i], false));
			animation = new Animation<TextureRegion>(FRAME_DURATION, textures);
		}
		// The overlay takes the background's size so it covers it, and the true flag marks it as
		// transparent; at least one animation path is required for textures[0].
		overlay = Decal.newDecal(w, h, textures[0], true);
		overlay.setPosition(0, 0, OVERLAY_Z);
		overlay.setColor(overlayColor);
	}

	public void render(float delta) {
		// The camera turns before anything is queued, so the decals are drawn with this frame's
		// orientation.
		camera.update();
		
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
		
		batch.add(background);
		// Time advances even while the overlay is disabled, so turning it on resumes at the
		// matching frame.
		stateTime += delta;
		if (overlayEnabled) {
			// Looping wraps the time: with 4 frames, 0.45 s selects frame 0 again.
			currentFrame = animation.getKeyFrame(stateTime, true);
			overlay.setTextureRegion(currentFrame);
			batch.add(overlay);
		}
		batch.flush();
	}

    public void resize (int width, int height) {
    	// Intentionally empty
    }
    
    public void dispose() {
    	// Frame textures come from FileLoader rather than the AssetManager, so they are disposed
    	// here one by one; the manager disposes the background texture.
    	if (textures != null)
    		for (TextureRegion tr : textures)
    			tr.getTexture().dispose();
    	if (am != null)
    		am.dispose();
    	if (batch != null)
    		batch.dispose();
    }

	@Override
	public void resume() {
		// The camera re-reads diversion, inertia, sensitivity and depth from the preferences
		// before the base resume runs.
		camera.resume();
		super.resume();
	}

}
