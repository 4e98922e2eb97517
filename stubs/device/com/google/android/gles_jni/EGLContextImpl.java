/*
 * Device stand-in: replaces android-all's EGLContextImpl, whose constructor loads the native GLImpl.
 * EGL10's constants create one; no GL object stands behind it.
 */
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

public class EGLContextImpl extends EGLContext {

    public EGLContextImpl(long context) {
    }

    @Override
    public GL getGL() {
        return null;
    }
}
