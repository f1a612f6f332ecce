package com.calverex.smart.rnplugin.trctcurvechartview;

/**
 * View ids looked up in TRCTCurveLineChart.initView; the inflated layout must define every one of
 * them.
 */
public final class R$id {
    public static int curveLineChart = 2131363275;
    public static int scrollView = 2131367009;
    public static int yAxisView = 2131368990;

    private R$id() {
    }
}
