package com.calverex.smart.device.device_remove;

public final class R$bool {

    /**
     * Not final, so readers pick up the field's value at runtime.
     */
    public static int boolResId = 2131034289;

    private R$bool() {
    }
}
