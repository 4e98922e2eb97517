/*
 * Device stand-in: a Robolectric shadow of WallpaperService.Engine, whose isPreview()
 * fails on an engine the system never attached. The phone runs the wallpaper as set, not previewed.
 */
package com.elririo.HalloweenPumpkin.phone;

import android.service.wallpaper.WallpaperService;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(WallpaperService.Engine.class)
public class WallpaperEngineShadow {

    @Implementation
    protected boolean isPreview() {
        return false;
    }
}
