/*
 * Contract for input handling, polled each frame through update.
 */
package com.elririo.HalloweenPumpkinengine;

public interface EngineInputProcessor {

	public abstract void update();
	
}
