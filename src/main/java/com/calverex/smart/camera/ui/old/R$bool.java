package com.calverex.smart.camera.ui.old;

/**
 * Holds no fields, and the private constructor prevents instances.
 */
public final class R$bool {
    private R$bool() {
    }
}
