package com.calverex.smart.exposure;

public final class R$color {
    private R$color() {
    }
}
