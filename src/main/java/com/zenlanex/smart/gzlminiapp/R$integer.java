package com.zenlanex.smart.gzlminiapp;

public final class R$integer {
    /**
     * Integer resource id with type byte 0x0b: 2131427333 is 0x7f0b0005, entry 5.
     */
    public static int integer_7f0b0005 = 2131427333;

    private R$integer() {
    }
}
