package com.calverex.smart.dynamic.string.api;

public final class R$id {
    /**
     * This static field is not final, so its value can be reassigned at runtime.
     */
    public static int viewTagId = 2131365012;

    private R$id() {
    }
}
