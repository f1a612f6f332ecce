package com.calverex.smart.exposure;

public final class R$style {
    private R$style() {
    }
}
