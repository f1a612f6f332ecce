package com.calverex.smart.rnplugin.trctlinechartview;

public final class R$id {
    public static int chartScrollViewId = 2131367009;
    public static int lineChartViewId = 2131367154;
    public static int yAxisViewId = 2131368990;

    private R$id() {
    }
}
