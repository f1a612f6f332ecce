package com.calverex.smart.scene.home;

/**
 * Drawable ids for this module. The fields are public static but not final. Each use reads the
 * current value rather than an inlined constant, so they cannot serve as switch case labels.
 */
public final class R$drawable {

    public static int fragment_device_filter_bg = 2131232494;

    public static int ic_new_ai_menu = 2131232863;

    public static int ic_smart_topbar_add = 2131232899;

    public static int ic_smart_topbar_scene_log = 2131232900;

    public static int scene_bg_delay_option_normal = 2131234126;

    public static int scene_bg_delay_option_selected = 2131234127;

    public static int scene_card_bg = 2131234145;

    public static int scene_delay_setting_bg_dialog = 2131234151;

    public static int scene_delete_zigbee_validate = 2131234152;

    public static int scene_delete_zigbee_validate_anim = 2131234153;

    public static int scene_delete_zigbee_validate_shape_white_radius = 2131234154;

    public static int scene_dialog_bg = 2131234157;

    public static int scene_edit_card_bg = 2131234160;

    public static int scene_empty_add = 2131234165;

    public static int scene_filter_gray_circle_bg = 2131234167;

    public static int scene_guide_mask_button_shape = 2131234169;

    public static int scene_ic_action_filter = 2131234173;

    public static int scene_ic_card_menu_delay = 2131234184;

    public static int scene_ic_card_menu_edit = 2131234185;

    public static int scene_ic_card_menu_manage = 2131234186;

    public static int scene_ic_checked = 2131234190;

    public static int scene_ic_delay_timer = 2131234196;

    public static int scene_ic_delete_scene = 2131234198;

    public static int scene_ic_device_filter = 2131234201;

    public static int scene_ic_execute_suc = 2131234206;

    public static int scene_ic_log = 2131234216;

    public static int scene_ic_manager = 2131234218;

    public static int scene_ic_more_action = 2131234223;

    public static int scene_ic_no_schedule = 2131234226;

    public static int scene_ic_schedule_arrow = 2131234235;

    public static int scene_ic_select_checkbox = 2131234237;

    public static int scene_ic_smart_add = 2131234241;

    public static int scene_ic_sort = 2131234243;

    public static int scene_ic_unselect_checkbox = 2131234255;

    public static int scene_ic_update_room = 2131234256;

    public static int scene_invalid_dialog_bg = 2131234262;

    public static int scene_manual_bg = 2131234321;

    public static int scene_manual_empty = 2131234322;

    public static int scene_popup_bg = 2131234324;

    public static int scene_smart_empty = 2131234331;

    public static int scene_ui_guide_close_icon = 2131234336;

    public static int scene_ui_guide_layer_step_checked = 2131234337;

    public static int scene_ui_guide_layer_step_unchecked = 2131234338;

    public static int scene_ui_guide_next_icon = 2131234339;

    /**
     * Holder for static ids only. The private constructor keeps it from being instantiated.
     */
    private R$drawable() {
    }
}
