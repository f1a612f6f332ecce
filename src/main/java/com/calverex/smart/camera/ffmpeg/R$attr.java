package com.calverex.smart.camera.ffmpeg;

/**
 * Holds no attribute ids. The private constructor prevents instances.
 */
public final class R$attr {
    private R$attr() {
    }
}
