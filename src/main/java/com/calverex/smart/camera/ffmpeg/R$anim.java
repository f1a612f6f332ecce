package com.calverex.smart.camera.ffmpeg;

/**
 * Holds no resource ids. The private constructor prevents instances.
 */
public final class R$anim {
    private R$anim() {
    }
}
