package com.calverex.smart.ipc.camera.panel.ui;

/**
 * Declares no resources. The private constructor only stops instances from being made.
 */
public final class R$attr {
    private R$attr() {
    }
}
