package com.calverex.smart.camera.ffmpeg;

/**
 * Holds no interpolator ids. The private constructor prevents instances.
 */
public final class R$interpolator {
    private R$interpolator() {
    }
}
