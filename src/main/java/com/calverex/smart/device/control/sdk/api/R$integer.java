package com.calverex.smart.device.control.sdk.api;

public final class R$integer {
    private R$integer() {}
}
