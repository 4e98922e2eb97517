/*
 * Fits a 640 by 1024 design area to the screen's aspect ratio and puts a perspective camera on the
 * z axis at GalleryModel's camera depth, looking down the default -z direction toward the sprites.
 */
package com.elririo.HalloweenPumpkinengine.gallery;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.elririo.HalloweenPumpkinengine.EngineCamera;

public class GalleryCamera extends EngineCamera<PerspectiveCamera> {

	private static final float SCREEN_WIDTH = 640;
	private static final float SCREEN_HEIGHT = 1024;

	public GalleryCamera() {
		camera = new PerspectiveCamera();
	}

	@Override
	public void create() {
		resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
	}

	@Override
	public void resize(int width, int height) {
		float w = SCREEN_WIDTH;
		float h = SCREEN_HEIGHT;

		// A 1080x1920 screen (0.5625 < 0.625) keeps h = 1024 and gets w = 576.
		if (w / h < (float) width / height) {
			h = w / ((float) width / height);
		} else {
			w = h * ((float) width / height);
		}

		camera.fieldOfView = 45;
		camera.viewportWidth = w;
		camera.viewportHeight = h;
		camera.near = 0.1f;
		camera.far = 1000f;
		camera.position.set(0, 0,
				GalleryModel.CAMERA_Z_POS);
		camera.update();
	}
}
