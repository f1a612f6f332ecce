package com.calverex.smart.camera.ffmpeg;

/**
 * Holds no string ids. The private constructor prevents instances.
 */
public final class R$string {
    private R$string() {
    }
}
