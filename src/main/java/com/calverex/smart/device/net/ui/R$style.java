package com.calverex.smart.device.net.ui;

/**
 * DeviceNetInfoActivity imports the uispecs R$style, not this class.
 */
public final class R$style {
    public static int a = 2132082969;

    private R$style() {
    }
}
