package com.calverex.smart.camera.ffmpeg;

/**
 * Holds no color ids. The private constructor prevents instances.
 */
public final class R$color {
    private R$color() {
    }
}
