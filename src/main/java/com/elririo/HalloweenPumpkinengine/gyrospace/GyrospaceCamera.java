package com.elririo.HalloweenPumpkinengine.gyrospace;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.math.Vector3;
import com.elririo.HalloweenPumpkinengine.EngineCamera;

/**
 * Perspective camera that orbits the origin, tilted by smoothed accelerometer readings; its
 * settings come from GyrospacePreferences via resume().
 */
public class GyrospaceCamera extends EngineCamera<PerspectiveCamera> {
	private float lastx, lasty;
	
	private float last_xmeasure, last_ymeasure;

	
	private float inertia = 0.8f;
	private float sensitivity = 1.0f;
	private float diversion = -5f;
	private float depth = 5.0f;

	private GyrospacePreferences prefs;

	public GyrospaceCamera() 
	{
		camera = new PerspectiveCamera();
	}

	@Override
	public void create() 
	{
		resize(Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
	}

	@Override
	public void resize(int width, int height) {
		
		  // calculate new viewport
        float aspectRatio = (float) width / (float) height;
        float w = width;
        float h = height;
        
        if (w / h < aspectRatio) {
        	h = w / aspectRatio;
        } else {
        	w = h * aspectRatio;
        }
		
		camera.fieldOfView = 45;
		camera.viewportWidth = w;
		camera.viewportHeight = h;
		// Camera sits 10 + depth units from the origin, so the default depth of 5 puts it at z =
		// 15.
		camera.position.set(0f, 0f, 10f+depth);
		camera.lookAt(0,0,0);
		camera.near = 10f;
		camera.far = 300f;
		camera.update();
	}

	public void update() 
	{
		// at depth from the centre, along the way it looks
		camera.position.set(camera.direction).scl(-(10f+depth));
		
		System.out.println("Diversion: " + diversion + ", " + "Sensitivty: " + sensitivity + ", " + "Inertia: " + inertia);
		
	    // Eigener Mittelwert
		Vector3 target = Vector3.Zero;
		
		
		// x-measure for left-rotation
		// whole function resembles the mean value of Gdx.input.getAccelerometerX()
		// during the last 1/inertia calls of this function
		// depending on the time needed to refresh the screen,
		// this will mean light correction
		float x = last_xmeasure * inertia + (1 - inertia) * Gdx.input.getAccelerometerX();
		// Exponential moving average. With inertia 0.8, last 0 and a reading of 5, x = 0.8*0 +
		// 0.2*5 = 1.0.
		last_xmeasure = x;

        x /= 10;
		
        // diversion shifts the center
    	x = sensitivity*x*diversion;
    	
    	// Undo last frame's rotation before applying the new one, so the angle stays absolute
    	// instead of accumulating. Reversing these two calls changes the result.
    	camera.rotateAround(target, Vector3.Y, -lastx);
    	camera.rotateAround(target, Vector3.Y, x);
        
    	lastx = x;
    	
    	
    	// y-measure for upward-rotation; same mean value principle as for left-rotation (see above)
    	float y = last_ymeasure * inertia + (1-inertia) * Gdx.input.getAccelerometerY();
    	last_ymeasure = y;
    	
    	y /= 10;
    	
    	// Diversion shifts the center
    	y = sensitivity*y*diversion;

    	// Same undo-then-apply order as for the Y axis.
    	camera.rotateAround(target, Vector3.X, -lasty);
    	camera.rotateAround(target, Vector3.X, y);
        
		lasty = y;
    	

		camera.update();
	}

	public void setPreferences(GyrospacePreferences prefs) {
		this.prefs = prefs;
		
	}
	
	/**
	 * setPreferences must have been called first; otherwise prefs is null and this throws.
	 */
	public void resume() {
		diversion = prefs.getDiversion();
		inertia = prefs.getInertia();
		sensitivity = prefs.getSensitivity();
		depth = prefs.getDepth();
	}
}
