package com.elririo.HalloweenPumpkin.picker;

public class CustomGallery {
	public boolean isSeleted = false;
    public String sdcardPath;
}
