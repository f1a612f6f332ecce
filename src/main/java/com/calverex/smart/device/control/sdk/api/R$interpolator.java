package com.calverex.smart.device.control.sdk.api;

public final class R$interpolator {
    private R$interpolator() {}
}
