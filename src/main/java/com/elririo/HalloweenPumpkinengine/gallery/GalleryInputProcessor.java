/*
 * Turns horizontal touch drags into sideways motion of the GalleryModel's sprites: touchDown
 * records the start x, and each drag event sets the model's dirX from the distance moved since the
 * previous event, then moves every sprite.
 */
package com.elririo.HalloweenPumpkinengine.gallery;

import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.graphics.g3d.decals.Decal;
import com.elririo.HalloweenPumpkinengine.EngineInputProcessor;

public class GalleryInputProcessor extends InputAdapter implements EngineInputProcessor {

	/**
	 * The x of the last down or drag event, so each drag measures only its own step.
	 */
	private float touchStartX = 0.0f;

	private GalleryModel gallery;

	public GalleryInputProcessor(GalleryModel gallery) {
		this.gallery = gallery;
	}

	@Override
	public void update() {
	}

	@Override
	public boolean touchDown (int x, int y, int pointer, int button) {
		touchStartX = x;
		return false;
	}

	/** a horizontal drag slides every sprite sideways */
	@Override
	public boolean touchDragged (int x, int y, int pointer) {
		float deltaX = x - touchStartX;
		touchStartX = x;

		// Steps of 2 pixels or less are ignored but still advance touchStartX, so a drag of 1
		// pixel per event never moves the sprites. Returning false leaves the events to other
		// processors.
		if (Math.abs(deltaX) > 2.0f) {
			gallery.dirX = deltaX * GalleryModel.TRANSLATION_SPEED;
			for (Decal sprite : gallery.getSprites())
				gallery.transX(sprite);
		}
		return false;
	}
}
