package com.calverex.dashboard;

/**
 * Drawable resource IDs. The fields are static but not final, so callers read the current value
 * instead of an inlined constant.
 */
public final class R$drawable {
    public static int homepage_dashboard_arrow = 2131232655;
    public static int homepage_dashboard_details_bg = 2131232656;
    public static int homepage_dashboard_night = 2131232657;
    public static int homepage_dashboard_sunlight = 2131232658;
    public static int homepage_dashboard_unit_select = 2131232659;
    public static int homepage_health_center_bg = 2131232667;
    public static int homepage_selector_white_item_bg = 2131232673;
    public static int homepage_thing_item_dp_icon = 2131232677;

    @SuppressWarnings("squid:S1118")
    private R$drawable() {
    }
}
