/*
 * Holds one gallery entry's storage path and whether it is selected.
 */
package com.elririo.HalloweenPumpkin.picker;

public class CustomGallery {
	public boolean isSelected = false;
    public String sdcardPath;
}
