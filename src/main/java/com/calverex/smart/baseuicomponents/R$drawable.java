package com.calverex.smart.baseuicomponents;

/**
 * Drawable resource IDs. The fields are non-final statics, so switch statements cannot use them as
 * case labels.
 */
public final class R$drawable {
    public static int divider_picker = 2131232302;
    public static int thing_base_ui_dialog_scroll = 2131234585;
    public static int thing_base_ui_ic_loading_56dp = 2131234586;
    public static int thing_base_ui_scene_indicator_gray_radius = 2131234587;
    public static int thing_base_ui_scene_indicator_radius = 2131234588;
    public static int thing_base_ui_tab_shape_red_dot = 2131234589;
    public static int thing_base_ui_widget_btn_select = 2131234590;
    public static int thing_widget_divider = 2131234755;

    private R$drawable() {
    }
}
