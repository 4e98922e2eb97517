/*
 * Extends the library camera controller so that, once the finger lifts, the last drag direction is
 * replayed as a one-pixel synthetic drag and the cube keeps spinning; the touch handlers record
 * the drag ends and update feeds the replay back through those same handlers.
 */
package com.elririo.HalloweenPumpkinengine.cube;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.g3d.utils.CameraInputController;
import com.elririo.HalloweenPumpkinengine.EngineInputProcessor;

public class CubeInputProcessor extends CameraInputController implements
		EngineInputProcessor {

	private int x_1;
	private int y_1;
	private int x_2;
	private int y_2;

	/**
	 * Set while update injects its synthetic touches, so they do not overwrite the recorded drag.
	 */
	private boolean manual;

	int counter = 0;
	int threshold = 1;

	protected CubeInputProcessor(
			CameraInputController.CameraGestureListener gestureListener,
			Camera camera) {
		super(gestureListener, camera);
		create();
	}

	public CubeInputProcessor(Camera camera) {
		super(camera);
		create();
	}

	/**
	 * Starts as a one-pixel drag from (1,1) to (0,0), so the camera spins even before the first
	 * touch.
	 */
	private void create() {
		x_1 = 0;
		x_2 = 1;
		y_1 = 0;
		y_2 = 1;
		manual = false;
	}

	@Override
	public boolean touchDown(int screenX, int screenY, int pointer, int button) {
		if (!manual) {
			x_2 = screenX;
			y_2 = screenY;
		}
		return super.touchDown(screenX, screenY, pointer, button);
	}

	@Override
	public boolean touchDragged(int screenX, int screenY, int pointer) {
		return super.touchDragged(screenX, screenY, pointer);
	}

	@Override
	public boolean touchUp(int screenX, int screenY, int pointer, int button) {
		if (!manual) {
			x_1 = screenX;
			y_1 = screenY;
			normalize();
		}
		return super.touchUp(screenX, screenY, pointer, button);
	}

	@Override
	public void update() {
		manual = true;
		// While untouched, keep replaying the last drag to spin the camera
		if (!Gdx.input.isTouched() && counter++ > threshold) {
			touchDown(x_2, y_2, 0, 0);
			touchDragged(x_2, y_2, 0);
			touchDragged(x_1, y_1, 0);
			touchUp(x_1, y_1, 0, 0);
			counter = 0;
		}
		manual = false;
		super.update();
	}

	// Reduce the last drag to a one-pixel step in the same direction
	private void normalize() {
		// Example: down at (100,200) and up at (140,190) give x_1 = 101 and y_1 = 199.
		x_1 = (x_1 > x_2) ? x_2 + 1 : (x_1 == x_2) ? x_2 : x_2 - 1;
		y_1 = (y_1 > y_2) ? y_2 + 1 : (y_1 == y_2) ? y_2 : y_2 - 1;
	}
}
