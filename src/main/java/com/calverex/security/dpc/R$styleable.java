package com.calverex.security.dpc;

public final class R$styleable {
    /**
     * Ten values in ascending order, read by position; keep both order and length when editing.
     */
    public static int[] attrSetAlpha = new int[]{2130968660, 2130968668, 2130968681, 2130968684, 2130968789, 2130968790, 2130970134, 2130970732, 2130970799, 2130971239};

    private R$styleable() {
    }
}
