// Stand-in for the phone's EGL driver, on the test class path only: EGL10's constants build this
// class outside Robolectric's sandbox, where the framework's version would load native GL code.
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
