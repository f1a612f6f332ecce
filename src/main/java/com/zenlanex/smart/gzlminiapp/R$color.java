package com.zenlanex.smart.gzlminiapp;

public final class R$color {
    /**
     * Type byte 0x06. For example, 2131100163 is 0x7f060203, which matches the suffix.
     */
    public static int color_7f060203 = 2131100163;
    public static int color_7f060460 = 2131100768;

    private R$color() {
    }
}
