package com.calverex.smart.camera.ffmpeg;

/**
 * Holds no boolean ids. The private constructor prevents instances.
 */
public final class R$bool {
    private R$bool() {
    }
}
