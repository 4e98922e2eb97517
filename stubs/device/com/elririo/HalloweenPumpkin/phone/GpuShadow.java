/*
 * Device stand-in: a Robolectric shadow of android.opengl.GLES20 standing in for the GPU.
 * It gives ids to shaders, programs and buffers, reports them compiled and linked, answers a few
 * queries, and counts what is drawn: draw calls and the sizes of the uploaded textures.
 */
package com.elririo.HalloweenPumpkin.phone;

import android.opengl.GLES20;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.Buffer;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.List;

@Implements(GLES20.class)
public class GpuShadow {

    public static int drawCalls;
    /** the uploaded textures, as width x height */
    public static final List<String> textures = new ArrayList<>();
    private static int ids;

    /** cleared by the phone when it starts the wallpaper */
    public static void reset() {
        drawCalls = 0;
        textures.clear();
    }

    @Implementation
    protected static int glCreateShader(int type) {
        return ++ids;
    }

    @Implementation
    protected static int glCreateProgram() {
        return ++ids;
    }

    @Implementation
    protected static void glGenBuffers(int n, int[] buffers, int offset) {
        for (int i = 0; i < n; i++) buffers[offset + i] = ++ids;
    }

    @Implementation
    protected static void glGetShaderiv(int shader, int pname, IntBuffer params) {
        if (pname == GLES20.GL_COMPILE_STATUS) params.put(params.position(), 1);
    }

    @Implementation
    protected static void glGetProgramiv(int program, int pname, IntBuffer params) {
        if (pname == GLES20.GL_LINK_STATUS) params.put(params.position(), 1);
    }

    @Implementation
    protected static void glGetIntegerv(int pname, IntBuffer params) {
        if (pname == GLES20.GL_MAX_TEXTURE_IMAGE_UNITS) params.put(params.position(), 16);
    }

    @Implementation
    protected static String glGetString(int name) {
        return "OpenGL ES 2.0 (phone stand-in)";
    }

    @Implementation
    protected static void glTexImage2D(int target, int level, int internalformat, int width, int height,
                                       int border, int format, int type, Buffer pixels) {
        if (level == 0) textures.add(width + "x" + height);
    }

    @Implementation
    protected static void glDrawArrays(int mode, int first, int count) {
        drawCalls++;
    }

    @Implementation
    protected static void glDrawElements(int mode, int count, int type, Buffer indices) {
        drawCalls++;
    }

    @Implementation
    protected static void glDrawElements(int mode, int count, int type, int offset) {
        drawCalls++;
    }
}
