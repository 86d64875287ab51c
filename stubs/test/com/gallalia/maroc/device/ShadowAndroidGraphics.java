/*
 * Stand-in for the device's OpenGL check: Robolectric makes no EGL context, so the GL 2.0 check of
 * libGDX's AndroidGraphics is answered yes.
 */
package com.gallalia.maroc.device;

import com.badlogic.gdx.backends.android.AndroidGraphics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(AndroidGraphics.class)
public class ShadowAndroidGraphics {
    @Implementation
    protected boolean checkGL20() {
        return true;
    }
}
