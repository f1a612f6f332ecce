package com.calverex.smart.uikit;

public final class R$interpolator {
    private R$interpolator() {}
}
