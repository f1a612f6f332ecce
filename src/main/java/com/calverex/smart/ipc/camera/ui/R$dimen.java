package com.calverex.smart.ipc.camera.ui;

/**
 * Declares no dimension ids, and the private constructor blocks instances.
 */
public final class R$dimen {
    private R$dimen() {
    }
}
