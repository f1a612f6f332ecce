package com.calverex.smart.activator.panel.search;

/**
 * Drawable resource IDs for the panel search screens. The fields are mutable statics, so a
 * reassignment here changes every later lookup.
 */
public final class R$drawable {
    public static int add_device = 2131230858;
    public static int bluemesh_recycleview_shape = 2131231445;
    public static int circle_fail_status_button = 2131232114;
    public static int circle_success_status_button = 2131232116;
    public static int config_bitmap = 2131232169;
    public static int config_scan_to_add_select_shape = 2131232214;
    public static int config_scan_to_add_unselect_shape = 2131232215;
    public static int config_sub_device_search_confirm_icon = 2131232229;
    public static int icon_correct = 2131232941;
    public static int icon_fail = 2131232968;

    private R$drawable() {
    }
}
