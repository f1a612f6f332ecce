package com.calverex.smart.miniapp;

public final class R$styleable {
    /**
     * Styled-attribute lookups use positions in this array as indices, so entries must not be
     * reordered.
     */
    public static int[] attrs = {2130968826, 2130968827, 2130969180, 2130969181, 2130969182, 2130969183};

    private R$styleable() {}
}
