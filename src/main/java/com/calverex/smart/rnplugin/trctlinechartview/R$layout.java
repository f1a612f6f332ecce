package com.calverex.smart.rnplugin.trctlinechartview;

public final class R$layout {
    public static int chartLayout = 2131560318;

    private R$layout() {
    }
}
