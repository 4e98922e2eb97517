/*
 * Shared fixed limits for the gallery image count and the texture atlas height.
 */
package com.elririo.HalloweenPumpkin;

@SuppressWarnings("WeakerAccess")
public class Constants {
    public static final int MAXIMUM_GALLERY_IMAGES = 9;
    public static final int MAX_ATLAS_HEIGHT = 256;

}
