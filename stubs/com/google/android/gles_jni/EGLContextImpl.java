// Stand-in for the device's EGL context: no GL stands behind it.
package com.google.android.gles_jni;

import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.opengles.GL;

public class EGLContextImpl extends EGLContext
{
    public EGLContextImpl(long handle) {}

    @Override
    public GL getGL()
    {
        // Returns null here, while Android's class gives the context's GL object.
        return null;
    }
}
