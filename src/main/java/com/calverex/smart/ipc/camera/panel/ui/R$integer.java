package com.calverex.smart.ipc.camera.panel.ui;

public final class R$integer {
    private R$integer() {
    }
}
