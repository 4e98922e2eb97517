/*
 * Places a perspective camera on a corner diagonal looking at the origin, and fits a 640 by 1024
 * design area (1024 by 640 in landscape) to the screen's aspect ratio; create just runs resize
 * with the current screen size.
 */
package com.elririo.HalloweenPumpkinengine.cube;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.elririo.HalloweenPumpkinengine.EngineCamera;

public class CubeCamera extends EngineCamera<PerspectiveCamera> {

	final static float SCREEN_WIDTH = 640;
	final static float SCREEN_HEIGHT = 1024;

	public CubeCamera() {
		camera = new PerspectiveCamera();
	}

	@Override
	public void create() {
		resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
	}

	@Override
	public void resize(int width, int height) {
		if (width < height) {
			float w = SCREEN_WIDTH;
			float h = SCREEN_HEIGHT;
			// One design side is kept and the other is scaled to the screen's aspect: a 720x1280
			// screen has aspect 0.5625, below 0.625, so h stays 1024 and w becomes 576.
			if (w / h < (float) width / (float) height) {
				h = w / ((float) width / (float) height);
			} else {
				w = h * ((float) width / (float) height);
			}
			camera.fieldOfView = 45;
			camera.viewportWidth = w;
			camera.viewportHeight = h;
			camera.position.set(11.5f, 11.5f, 11.5f);
			camera.lookAt(0, 0, 0);
			camera.near = 0.1f;
			camera.far = 300f;
			camera.update();
		} else {
			float w = SCREEN_HEIGHT;
			float h = SCREEN_WIDTH;
			if (w / h < (float) width / (float) height) {
				h = w / ((float) width / (float) height);
			} else {
				w = h * ((float) width / (float) height);
			}
			camera.fieldOfView = 45;
			camera.viewportWidth = w;
			camera.viewportHeight = h;
			camera.position.set(7.5f, 7.5f, 7.5f);
			camera.lookAt(0, 0, 0);
			camera.near = 0.1f;
			camera.far = 300f;
			camera.direction.set(-1f, -1f, -1f);
			// Turning about the (1,1,1) line of sight changes only the up vector, so the landscape
			// view rolls a quarter turn.
			camera.rotate(-90, 1f, 1f, 1f);
			camera.update();
		}
	}
}
