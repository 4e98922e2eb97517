/*
 * Platform callbacks the wallpaper code calls: listing animation assets, debug output and opening
 * settings.
 */
package com.elririo.HalloweenPumpkin;

public interface ActionResolver {
    String[] getAnimationPaths();

    void debug(String text);

    void startSettingsActivity();

    void isPreview();
}
