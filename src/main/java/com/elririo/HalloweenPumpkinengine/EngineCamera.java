/*
 * Wraps a camera of any type, which subclasses build in create and adjust on resize.
 */
package com.elririo.HalloweenPumpkinengine;

public abstract class EngineCamera<Camera> {
	protected Camera camera;
	
	public Camera getCamera() {
		return camera;
	}
	
	public abstract void create();
	public abstract void resize(int width, int height);
	
}
