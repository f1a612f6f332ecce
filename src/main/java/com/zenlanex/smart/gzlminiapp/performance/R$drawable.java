package com.zenlanex.smart.gzlminiapp.performance;

/**
 * Fields are static but not final, so they cannot be switch case labels.
 */
public final class R$drawable {
    public static int ic_gzl_close_dark = 2131232801;
    public static int miniapp_shape_performance_info = 2131233610;

    private R$drawable() {
    }
}
