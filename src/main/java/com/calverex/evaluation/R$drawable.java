package com.calverex.evaluation;

/**
 * Drawable resource ids for this module. The fields are non-final, so callers read the values at
 * run time rather than inlining them.
 */
public final class R$drawable {
    public static int evaluation_choose_item_bg = 2131232342;

    public static int evaluation_choose_last_bg = 2131232343;

    public static int evaluation_choose_selected_item_bg = 2131232344;

    public static int evaluation_commit_bg = 2131232345;

    public static int evaluation_commit_disable_bg = 2131232346;

    public static int evaluation_dialog_bg = 2131232347;

    public static int evaluation_left_line_bg = 2131232348;

    public static int evaluation_modify_button_bg = 2131232349;

    public static int evaluation_right_line_bg = 2131232350;

    public static int evalutaion_commit_button_bg = 2131232351;

    /**
     * The thing_device_detail entries sit in a separate value range from the evaluation entries
     * above.
     */
    public static int thing_device_detail_evaluation_close = 2131234646;

    public static int thing_device_detail_like_normal = 2131234647;

    public static int thing_device_detail_like_selected = 2131234648;

    public static int thing_device_detail_star_icon_normal = 2131234649;

    public static int thing_device_detail_star_icon_selected = 2131234650;

    public static int thing_device_detail_unlike_normal = 2131234651;

    public static int thing_device_detail_unlike_selected = 2131234652;

    private R$drawable() {}
}
