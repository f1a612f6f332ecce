package com.calverex.smart.camera.ffmpeg;

/**
 * Holds no view ids. The private constructor prevents instances.
 */
public final class R$id {
    private R$id() {
    }
}
