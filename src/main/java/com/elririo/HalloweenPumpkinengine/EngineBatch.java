/*
 * Abstract drawing batch with begin, end and dispose hooks for subclasses.
 */
package com.elririo.HalloweenPumpkinengine;

public abstract class EngineBatch {
	public abstract void begin();
	public abstract void end();
	public abstract void dispose();
}
