package com.calverex.smart.device.control.sdk.api;

public final class R$id {
    private R$id() {}
}
