package com.calverex.smart.camera.ffmpeg;

/**
 * Holds no style ids. The private constructor prevents instances.
 */
public final class R$style {
    private R$style() {
    }
}
