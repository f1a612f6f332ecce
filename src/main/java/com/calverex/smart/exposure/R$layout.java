package com.calverex.smart.exposure;

public final class R$layout {
    private R$layout() {
    }
}
