package com.calverex.smart.scene.widget;

/**
 * These are layout resource IDs for an inflater. Each value equals the number in its field name.
 */
public final class R$layout {
    public static int layout_2131560528 = 2131560528;
    public static int layout_2131560596 = 2131560596;
    public static int layout_2131560597 = 2131560597;

    private R$layout() {
    }
}
