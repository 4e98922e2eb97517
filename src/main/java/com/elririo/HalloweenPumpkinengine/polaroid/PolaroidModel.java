/*
 * Owns the polaroid scene. It builds framed textures from an atlas and a border image, throws a
 * new PolaroidImage on a timer and when requested, and draws all images through a decal batch.
 * create uses the camera's PerspectiveCamera, which PolaroidCamera builds only in its own create.
 * The image list is capped at ten times the number of textures, dropping the oldest first.
 */
package com.elririo.HalloweenPumpkinengine.polaroid;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g3d.decals.CameraGroupStrategy;
import com.badlogic.gdx.graphics.g3d.decals.Decal;
import com.badlogic.gdx.graphics.g3d.decals.DecalBatch;
import com.elririo.HalloweenPumpkin.utils.AtlasLoader;
import com.elririo.HalloweenPumpkin.utils.FileLoader;
import com.elririo.HalloweenPumpkinengine.EngineModel;

import java.util.ArrayList;
import java.util.List;

public class PolaroidModel extends EngineModel<PolaroidPreferences> {
	
	public final static float CAMERA_Z_POS = 500;
	
	private int firstrun = 0;
	
	/**
	 * Image count last seen by update while the throw interval was still growing.
	 */
	private int       last_size = 0;
	
	private Texture[] textures;
	private DecalBatch batch;

	private float     time;
	/**
	 * Seconds between automatic throws; it starts at 0, so the first frame with a positive delta
	 * throws at once.
	 */
	private float     next = 0;


	private PolaroidCamera camera;
	public List<PolaroidImage> images;

	public PolaroidModel(PolaroidCamera camera) {
		prefs = new PolaroidPreferences();
		this.camera = camera;
		
	}

	@Override
	public void create() {
		
		prevDecals = new ArrayList<Decal>();
		batch = new DecalBatch(new CameraGroupStrategy(camera.getCamera()));
		
		prefs.reload();
		
		// throwNextImage increments the index before using it, so the first image uses textures[1
		// % n].
		next_index = 0;
		
		time = 0f;
		
		loadAssets();
	}

	private int next_index;
	private List<Decal> prevDecals;
	
	/**
	 * PolaroidImage reads this to set its flight time to half of it.
	 */
	public static float NEXT_IMAGE = 4;
	@Override
	public void render(float delta) {
		update(delta);
		
		
		Gdx.gl.glClearColor(0.2f, 0.2f, 0.2f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
		
		Gdx.gl.glEnable(GL20.GL_DEPTH_TEST);
		Gdx.gl.glDepthFunc(GL20.GL_LEQUAL);
		
		// Each image advances its own clock by delta before it is queued.
		for (PolaroidImage image: images) {
			Decal decal = image.getUpdatedSprite(delta);
			batch.add(decal);
		}
		
		batch.flush();
	}
	
	
	private void update(float delta)  {
		
		time += delta;
		
		// Each new image count seen while last_size is below 4 adds half a second: sizes 1, 2, 3
		// and 4 raise the interval to 0.5, 1.0, 1.5 and 2.0 s, where it stays.
		if (last_size != images.size() && last_size < 4) {
			last_size = images.size();
			next += 0.5f;
		}
		
		if (time > next) {
			throwNextImage();
			// Reset only here, so taps do not delay the next automatic throw.
			time = 0f;
		}
	}
	

    public void resize (int width, int height) {}
    
	public void dispose() {
    	if (batch != null)
    		batch.dispose();
    	if (textures != null)
    		for (Texture t: textures)
    			if (t != null)
    				t.dispose();
    }

	@Override
	protected void loadAssets() {
		
		images = new ArrayList<PolaroidImage>();
		
		// The border is stretched over the whole result in getImage, so its own size does not
		// matter.
		Pixmap border = FileLoader.loadPixmap(prefs.getBorderPath());
		
		AtlasLoader al = new AtlasLoader(prefs.getTexturePath());

		Pixmap[] pixmaps = al.loadPixmaps();
		
		textures = new Texture[pixmaps.length];
		
		int i = 0;
		
		for (Pixmap pixmap : pixmaps) {
			// Add border and fill to texture
			textures[i++] = getImage(pixmap, border);
		}
		
		// The textures hold their own copies of the pixels, so the border and source pixmaps can
		// be disposed here.
		border.dispose();
		
		for (Pixmap pixmap: pixmaps)
			pixmap.dispose();
		
	}
	

	@Override
	public void resume() {
		// New images start again at id 1, so they stop at the lowest z values once more.
		PolaroidImage.ID_COUNTER = 0;
		super.resume();
	}

	private static Texture getImage(Pixmap image, Pixmap border) {

		// Get a new Image
		
		// Draw border

		int margin = (int)(0.05f * image.getWidth());
		// The margin is 5% of the width. The photo is drawn at (margin, margin), so the strip
		// below it is 5 margins tall. A 400x300 photo gives margin 20, a 440x420 result and a
		// 100-pixel bottom strip.
		Pixmap result = new Pixmap(image.getWidth() + margin*2, image.getHeight() + margin*6, Pixmap.Format.RGBA8888);
		
		Pixmap.Filter filter = Pixmap.Filter.NearestNeighbour;
		result.setFilter(filter);
				
		result.drawPixmap(border,
				0,0,border.getWidth(), border.getHeight(),
				0,0,result.getWidth(),result.getHeight());
		
		result.drawPixmap(image, 0,0,image.getWidth(),image.getHeight(), margin, margin, image.getWidth(), image.getHeight());
		
		result.setColor(Color.DARK_GRAY);
		// A dark gray outline around the photo area, drawn over the pasted image.
		result.drawRectangle(margin, margin, image.getWidth(), image.getHeight());
		
		Texture tex = new Texture(result);
		result.dispose();
				
		return tex;
	}

	public void throwNextImage() {
		
		// Cycles through the textures; at least one texture is required.
		next_index = (next_index + 1) % textures.length;
		PolaroidImage image = new PolaroidImage(textures[next_index]);
		
		images.add(image);
		
		// With 3 textures, the 31st image drops the oldest.
		if (images.size() > textures.length * 10)
			images.remove(0);
	}
}
