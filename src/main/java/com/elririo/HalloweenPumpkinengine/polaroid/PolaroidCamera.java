/*
 * Sets up a 45-degree perspective camera placed 600 units out on the z axis, with near and far
 * planes at 10 and 1000. resize fits the viewport to the requested aspect ratio. The
 * PerspectiveCamera is built only in create, so resize cannot run before create.
 */
package com.elririo.HalloweenPumpkinengine.polaroid;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.elririo.HalloweenPumpkinengine.EngineCamera;

public class PolaroidCamera extends EngineCamera<PerspectiveCamera> {
	private static final float SCREEN_WIDTH     = 640f;
	private static final float SCREEN_HEIGHT    = 1024f;
	
	@Override
	public void create() 
	{
		camera = new PerspectiveCamera();
		resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
	}

	@Override
	public void resize(int width, int height) {
		
		// calculate new viewport      
		float h = Gdx.graphics.getHeight();
        float w = Gdx.graphics.getWidth();
        
        // The current window size is compared with the requested ratio; for a 1080x1920 window
        // resized to 1080x1920 the ratios match, so the else branch keeps w at 1920 * 0.5625 =
        // 1080.
        if (w / h < (float)width / (float)height) {
        	h = w / ((float)width / (float)height);
        } else {
        	w = h * ((float)width / (float)height);
        }

		camera.fieldOfView = 45;
		camera.viewportWidth = w;
		camera.viewportHeight = h;
		camera.near = 10f;
		camera.far = 1000f;
		camera.position.set(0, 0, 600);
		camera.update();
	}
}
