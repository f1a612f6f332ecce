package com.calverex.smart.security.camera;

public final class R$styleable {
    /**
     * Array order sets each attribute's index in a TypedArray obtained with this array. Reordering
     * the four entries shifts those indexes.
     */
    public static int[] attrSetAlpha = {2130971060, 2130971061, 2130971062, 2130971063};

    private R$styleable() {
    }
}
