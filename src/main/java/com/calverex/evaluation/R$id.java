package com.calverex.evaluation;

/**
 * View ids. viewIdExtra is listed first but has the largest value. Lookups go by name, so field
 * order has no effect.
 */
public final class R$id {
    public static int viewIdExtra = 2131368677;

    public static int viewId01 = 2131363721;

    public static int viewId02 = 2131363746;

    public static int viewId03 = 2131364598;

    public static int viewId04 = 2131364710;

    public static int viewId05 = 2131364728;

    public static int viewId06 = 2131364729;

    public static int viewId07 = 2131364942;

    public static int viewId08 = 2131364943;

    public static int viewId09 = 2131364944;

    public static int viewId10 = 2131364945;

    public static int viewId11 = 2131364946;

    public static int viewId12 = 2131365183;

    public static int viewId13 = 2131365282;

    public static int viewId14 = 2131365308;

    public static int viewId15 = 2131365310;

    public static int viewId16 = 2131366633;

    public static int viewId17 = 2131366819;

    public static int viewId18 = 2131367033;

    public static int viewId19 = 2131367179;

    public static int viewId20 = 2131367809;

    public static int viewId21 = 2131367832;

    public static int viewId22 = 2131367950;

    public static int viewId23 = 2131368114;

    public static int viewId24 = 2131368126;

    public static int viewId25 = 2131368136;

    public static int viewId26 = 2131368654;

    /**
     * Private constructor: the class only holds static ids and is never instantiated.
     */
    private R$id() {}
}
