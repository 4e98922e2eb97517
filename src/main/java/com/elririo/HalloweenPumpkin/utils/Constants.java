/*
 * Shared string constant, the key name used for cube settings.
 */
package com.elririo.HalloweenPumpkin.utils;

public class Constants {
	public static final String CUBE_SETTINGS = "cube_settings";
}
