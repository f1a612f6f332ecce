package com.calverex.smart.rnplugin.trctlinechartview;

public final class R$drawable {
    public static int library_drawable_test = 2131233120;
    public static int test_library_drawable_test = 2131234569;

    private R$drawable() {
    }
}
