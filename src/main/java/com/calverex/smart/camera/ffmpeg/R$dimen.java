package com.calverex.smart.camera.ffmpeg;

/**
 * Holds no dimension ids. The private constructor prevents instances.
 */
public final class R$dimen {
    private R$dimen() {
    }
}
