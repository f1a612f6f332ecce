package com.calverex.smart.migration;

/**
 * Drawable ids for this module. The fields are static but not final, so their values are read at
 * run time rather than inlined; each must equal the id in the resource table.
 */
public final class R$drawable {
    private R$drawable() {
    }

    public static int migration_device_checked = 2131233562;
    public static int migration_device_checked_background = 2131233563;
    public static int migration_device_checked_highlight = 2131233564;
    public static int migration_device_code_confirm_selector = 2131233565;
    public static int migration_device_no_checked = 2131233566;
    public static int migration_failed_icon = 2131233567;
    public static int migration_file_icon = 2131233568;
    public static int migration_gateway_device = 2131233569;
    public static int migration_gateway_selected = 2131233570;
    public static int migration_gateway_un_select = 2131233571;
    public static int migration_input_code_bg = 2131233572;
    public static int migration_invite_code_confirm_d = 2131233573;
    public static int migration_invite_code_confirm_highlight = 2131233574;
    public static int migration_retry_button_bg = 2131233575;
    public static int migration_shape_primary_color_circle = 2131233576;
    public static int migration_success_icon = 2131233577;
    public static int thing_list_empty = 2131234679;
}
