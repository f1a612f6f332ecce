package com.calverex.smart.camera.ffmpeg;

/**
 * Holds no layout ids. The private constructor prevents instances.
 */
public final class R$layout {
    private R$layout() {
    }
}
