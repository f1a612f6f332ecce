package com.calverex.smart.permission.ui;

public final class R$styleable {

    private R$styleable() {
    }
    /**
     * layoutHeightAttr is 0, the index of this single entry, read as the max height.
     */
    public static int[] styleableAttrs = {2130970128};
    public static int layoutHeightAttr;

}
