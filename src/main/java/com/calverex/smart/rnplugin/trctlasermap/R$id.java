/*
 * Static integer view identifiers used to find child views in inflated layouts. The chart
 * identifiers share their names with those in the line chart package but hold different values, so
 * each package must use its own class.
 */
package com.calverex.smart.rnplugin.trctlasermap;

public final class R$id {
    public static int chartScrollViewId = 2131363808;
    public static int lineChartViewId = 2131366209;
    public static int viewIdEight = 2131366215;
    public static int viewIdEleven = 2131366333;
    public static int viewIdFive = 2131366212;
    public static int viewIdFour = 2131366211;
    public static int viewIdFourteen = 2131367263;
    public static int viewIdNine = 2131366216;
    public static int viewIdSeven = 2131366214;
    public static int viewIdSix = 2131366213;
    public static int viewIdTen = 2131366217;
    public static int viewIdThirteen = 2131367203;
    public static int viewIdTwelve = 2131366334;
    public static int yAxisViewId = 2131366210;

    private R$id() {
    }
}
