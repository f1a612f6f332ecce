package com.zenlanex.smart.gzlminiapp;

public final class R$styleable {
    /**
     * Attribute ids with type byte 0x04 (2130968826 is 0x7f0400fa). They are kept ascending as
     * obtainStyledAttributes expects, and each position is the matching TypedArray index.
     */
    public static int[] styleable_attrs = {2130968826, 2130968827, 2130969180, 2130969181, 2130969182, 2130969183};

    private R$styleable() {
    }
}
