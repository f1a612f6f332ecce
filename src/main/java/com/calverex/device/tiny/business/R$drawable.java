package com.calverex.device.tiny.business;

/**
 * The resource id must match the packaged resources, so don't change it by hand.
 */
public final class R$drawable {
    public static int panel_dev_default_icon = 2131233818;

    private R$drawable() {
    }
}
