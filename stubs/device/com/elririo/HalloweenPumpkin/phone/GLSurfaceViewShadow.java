/*
 * Device stand-in: a Robolectric shadow of android.opengl.GLSurfaceView that starts no GL
 * thread: the phone calls the renderer (the libGDX graphics) itself, frame by frame.
 */
package com.elririo.HalloweenPumpkin.phone;

import android.opengl.GLSurfaceView;
import android.view.SurfaceHolder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

@Implements(GLSurfaceView.class)
public class GLSurfaceViewShadow extends ShadowSurfaceView {

    /**
     * Empty, unlike Android, where setRenderer starts the GL render thread.
     */
    @Implementation
    protected void setRenderer(GLSurfaceView.Renderer renderer) {
    }

    @Implementation
    protected void setRenderMode(int renderMode) {
    }

    @Implementation
    protected void requestRender() {
    }

    @Implementation
    protected void surfaceCreated(SurfaceHolder holder) {
    }

    @Implementation
    protected void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
    }

    @Implementation
    protected void surfaceDestroyed(SurfaceHolder holder) {
    }

    @Implementation
    protected void onPause() {
    }

    @Implementation
    protected void onResume() {
    }

    @Implementation
    protected void onDetachedFromWindow() {
    }
}
