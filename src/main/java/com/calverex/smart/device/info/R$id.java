package com.calverex.smart.device.info;

/**
 * View id constants looked up in the device info layouts.
 */
public final class R$id {
    private R$id() {
    }

    public static int recyclerView = 2131366907;

    public static int confirmButton = 2131367555;

    public static int titleText = 2131367557;

    public static int unusedIdD = 2131368101;

    public static int unusedIdE = 2131368145;
}
