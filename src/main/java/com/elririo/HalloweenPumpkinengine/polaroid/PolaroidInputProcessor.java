/*
 * Turns touch input into polaroid actions. A press and release with no drag in between throws the
 * next image. A horizontal drag moves every image decal along x. Key, mouse-move and scroll events
 * do nothing. Every handler returns false, so events are not marked as handled.
 */
package com.elririo.HalloweenPumpkinengine.polaroid;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g3d.decals.Decal;
import com.elririo.HalloweenPumpkinengine.EngineInputProcessor;

public class PolaroidInputProcessor implements InputProcessor, EngineInputProcessor {

	private static float TRANSLATION_SPEED       = 10.0f;
	/**
	 * 1.5 times TRANSLATION_SPEED, which is 15.
	 */
	public  static float FLY_TRANSLATION_SPEED   = PolaroidInputProcessor.TRANSLATION_SPEED * 1.5f;
	
	private float dirX, dirZ;
	
	private boolean dragged;
	
	private float deltaY = 0.0f;
	private float deltaX = 0.0f;
	private float touchStartX = 0.0f;
	private float touchStartY = 0.0f;

	private PolaroidModel polaroid;
	
	public PolaroidInputProcessor(PolaroidModel polaroid) {
		this.polaroid = polaroid;
	}

	@Override
	public void update() {
	}
	

	/**
	 * @see InputProcessor#keyDown(int)
	 */
	public boolean keyDown (int keycode) {
		return false;
	}

	/**
	 * @see InputProcessor#keyTyped(char)
	 */
	public boolean keyTyped (char character) {
		return false;
	}

	/**
	 * @see InputProcessor#keyUp(int)
	 */
	public boolean keyUp (int keycode) {
		return false;
	}

	/**
	 * @see InputProcessor#touchDown (int, int, int, int)
	 */
	public boolean touchDown (int x, int y, int pointer, int button) {
		touchStartX = x;
		touchStartY = y;
		// Cleared on each press so touchUp can tell a tap from a drag; any drag event, however
		// small, counts as a drag.
		dragged     = false;
		return false;
	}

	/**
	 * @see InputProcessor#touchDragged (int, int, int)
	 */
	public boolean touchDragged (int x, int y, int pointer) {
		
	    dragged = true;

		// The start point moves with every drag event, so each delta is measured from the previous
		// event, not from the press.
		deltaY = y - touchStartY;
		deltaX = x - touchStartX;
		touchStartX = x;
		touchStartY = y;
		
		for (PolaroidImage sprite: polaroid.images) {
			// Integer coordinates mean only moves of 3 pixels or more shift the images. A 5-pixel
			// move gives dirX 50, which at 60 frames per second shifts each decal about 0.83
			// units.
			if (Math.abs(deltaX) > 2.0f) {		
				dirX = deltaX * TRANSLATION_SPEED;
				transX(sprite.decal);
			}
		}
				
		return false;
	}

	/**
	 * @see InputProcessor#touchUp (int, int, int, int)
	 */
	public boolean touchUp (int screenX, int screenY, int pointer, int button) {
		if (!dragged) {
			// Only a touch that never dragged throws a new image.
			polaroid.throwNextImage();
		}
	    	
		return false;
	}

	/**
	 * @see InputProcessor#mouseMoved(int, int)
	 */
	public boolean mouseMoved (int x, int y) {
		return false;
	}

	/**
	 * @see InputProcessor#scrolled(float, float)
	 */
	public boolean scrolled (float amountX, float amountY) {
		return false;
	}
	
	private void transX(Decal d) {
		// Scaled by the last frame's duration, so the shift does not depend on the frame rate.
		d.translateX(Gdx.graphics.getDeltaTime() * dirX);
	}

	private void transZ(Decal d) {
		d.translateZ(Gdx.graphics.getDeltaTime() * dirZ);	
	}
}
