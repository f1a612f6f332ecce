package com.calverex.smart.rnplugin.trctcurvechartview;

/**
 * Holds the layout that TRCTCurveLineChart.initView inflates.
 */
public final class R$layout {
    public static int curveLineChartLayout = 2131560291;

    private R$layout() {
    }
}
