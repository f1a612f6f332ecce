package com.calverex.smart.light.scene.plug;

public final class R$integer {
    private R$integer() {
    }
}
