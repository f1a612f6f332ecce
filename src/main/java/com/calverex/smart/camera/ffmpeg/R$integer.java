package com.calverex.smart.camera.ffmpeg;

/**
 * Holds no integer ids. The private constructor prevents instances.
 */
public final class R$integer {
    private R$integer() {
    }
}
