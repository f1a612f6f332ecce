package com.calverex.smart.scene.business;

/**
 * Drawable resource identifiers for this module. The fields are static but not final, so they are
 * not compile-time constants. Java does not inline them into callers, which read the current value
 * at run time. They also cannot serve as switch case labels; compare them with if/else instead.
 * Each field name mirrors a resource name as written. Renaming a field without renaming its
 * resource breaks lookups by that name, so odd spellings stay as they are.
 */
public final class R$drawable {

    /**
     * Values here rise with the field names in alphabetical order, e.g. 2131230807 here and
     * 2131234679 for the last field.
     */
    public static int action_light_show_circle = 2131230807;
    public static int personal_user_icon_default = 2131234008;
    public static int scene_action_default_devcie = 2131234115;
    public static int scene_action_default_icon = 2131234116;
    public static int scene_bg_dialog = 2131234128;
    public static int scene_bg_display_value_black = 2131234129;
    public static int scene_bg_display_value_red = 2131234130;
    public static int scene_bg_empty_list = 2131234132;
    public static int scene_bg_list = 2131234134;
    public static int scene_bg_operator = 2131234135;
    public static int scene_bg_operator_checked = 2131234136;
    public static int scene_bg_scene_detail = 2131234139;
    public static int scene_bg_value_weather = 2131234143;
    public static int scene_btn_go_shopping = 2131234144;
    public static int scene_edit_bg_dialog = 2131234158;
    public static int scene_edit_bg_list = 2131234159;
    public static int scene_ic_action_automation = 2131234171;
    public static int scene_ic_action_device = 2131234172;
    public static int scene_ic_add = 2131234174;
    public static int scene_ic_ai = 2131234176;
    public static int scene_ic_attention = 2131234179;
    public static int scene_ic_automation = 2131234180;
    public static int scene_ic_batch_control = 2131234181;
    public static int scene_ic_change_security_mode = 2131234187;
    public static int scene_ic_checkbox_checked = 2131234188;
    public static int scene_ic_checkbox_uncheck = 2131234189;
    public static int scene_ic_delay = 2131234195;
    public static int scene_ic_delete = 2131234197;
    public static int scene_ic_device = 2131234199;
    public static int scene_ic_device_group = 2131234202;
    public static int scene_ic_device_remove = 2131234203;
    public static int scene_ic_down_arrow = 2131234204;
    public static int scene_ic_empty_list = 2131234205;
    public static int scene_ic_face_detect = 2131234209;
    public static int scene_ic_geofence = 2131234211;
    public static int scene_ic_go_home = 2131234212;
    public static int scene_ic_group_device = 2131234213;
    public static int scene_ic_lightscene = 2131234215;
    public static int scene_ic_m1_shape = 2131234217;
    public static int scene_ic_manual = 2131234219;
    public static int scene_ic_manual_icon = 2131234220;
    public static int scene_ic_message = 2131234222;
    public static int scene_ic_more_arrow = 2131234224;
    public static int scene_ic_n9_shape = 2131234225;
    public static int scene_ic_phone = 2131234227;
    public static int scene_ic_push = 2131234229;
    public static int scene_ic_recommend_detail_more = 2131234231;
    public static int scene_ic_security_alarm = 2131234236;
    public static int scene_ic_setting_more = 2131234238;
    public static int scene_ic_sms = 2131234242;
    public static int scene_ic_sort_delete = 2131234244;
    public static int scene_ic_space_snapshot = 2131234245;
    public static int scene_ic_sunsetrise = 2131234246;
    public static int scene_ic_tab_normal = 2131234247;
    public static int scene_ic_tab_select = 2131234248;
    public static int scene_ic_tick = 2131234253;
    public static int scene_ic_timer = 2131234254;
    public static int scene_ic_warning = 2131234258;
    public static int scene_ic_weather_change = 2131234259;
    public static int scene_local_attention = 2131234316;
    public static int scene_popup_arrow_down = 2131234323;
    public static int scene_shape_default_bg = 2131234327;
    public static int thing_list_empty = 2131234679;

    /**
     * Instances are never needed; only the static fields are read.
     */
    private R$drawable() {
    }
}
