/*
 * String constants naming the single and multiple picture pick actions.
 */
package com.elririo.HalloweenPumpkin.picker;

public class Action {

	public static final String ACTION_MULTIPLE_PICK = "luminous.ACTION_MULTIPLE_PICK";
	public static final String ACTION_PICK = "luminous.ACTION_PICK";
}
