package com.calverex.smart.exposure;

public final class R$interpolator {
    private R$interpolator() {
    }
}
