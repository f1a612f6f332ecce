package com.calverex.smart.light.scene.plug;

/**
 * These are drawable ids. Names run in alphabetical order and values strictly rise with them, so
 * no two fields share a number. None of the fields is final: the compiler reads them at run time
 * instead of inlining them, and they cannot be switch case labels or annotation values. Each value
 * only matches the resource table it was generated with. A number that matches no entry makes a
 * Resources lookup throw Resources.NotFoundException.
 */
public final class R$drawable {
    /**
     * The dark and light variants are separate fields with consecutive values, and each must be
     * referenced by its own name.
     */
    public static int dev_icon_bg_dark = 2131232273;
    public static int dev_icon_bg_light = 2131232274;
    public static int light_palette_circle_fill = 2131233128;
    public static int light_scene_arrow = 2131233134;
    public static int light_scene_bg_ai_btn = 2131233135;
    public static int light_scene_bg_back = 2131233136;
    public static int light_scene_bg_btn = 2131233137;
    public static int light_scene_bg_dialog = 2131233138;
    public static int light_scene_bg_entrance_item_1 = 2131233139;
    public static int light_scene_bg_entrance_item_2 = 2131233140;
    public static int light_scene_bg_entrance_item_3 = 2131233141;
    public static int light_scene_bg_experience_mode = 2131233142;
    public static int light_scene_bg_expired = 2131233143;
    public static int light_scene_bg_music_cover = 2131233144;
    public static int light_scene_bg_rhythm_cover = 2131233145;
    public static int light_scene_bg_scene_cover = 2131233146;
    public static int light_scene_bg_scene_detail = 2131233147;
    public static int light_scene_device_item_bg = 2131233148;
    public static int light_scene_device_item_main_mask = 2131233149;
    public static int light_scene_device_item_mask_no_action = 2131233150;
    public static int light_scene_device_item_rgb_bg = 2131233151;
    public static int light_scene_device_item_selected = 2131233152;
    public static int light_scene_device_item_unselected = 2131233153;
    public static int light_scene_device_no_action = 2131233154;
    public static int light_scene_dimming_add = 2131233155;
    public static int light_scene_dimming_button_bg = 2131233156;
    public static int light_scene_dimming_colour = 2131233157;
    public static int light_scene_dimming_indicator = 2131233158;
    public static int light_scene_dimming_reduce = 2131233159;
    public static int light_scene_dimming_refresh = 2131233160;
    public static int light_scene_dimming_stepper = 2131233161;
    public static int light_scene_dimming_stepper_view_button_bg = 2131233162;
    public static int light_scene_dimming_stepper_view_seek_bar_bg = 2131233163;
    public static int light_scene_dimming_stepper_view_step_bg = 2131233164;
    public static int light_scene_dimming_thumb_black = 2131233165;
    public static int light_scene_dimming_tip_bg = 2131233166;
    public static int light_scene_dimming_tip_button_bg = 2131233167;
    public static int light_scene_dimming_warning = 2131233168;
    public static int light_scene_dimming_warning_bg = 2131233169;
    public static int light_scene_dimming_white = 2131233170;
    public static int light_scene_distributed_bluetooth_faq_header = 2131233171;
    public static int light_scene_distributed_bluetooth_preview_tip = 2131233172;
    public static int light_scene_edit_text_bg = 2131233173;
    public static int light_scene_entrance_bg_bottom = 2131233174;
    public static int light_scene_entrance_bg_wait = 2131233175;
    public static int light_scene_home_bg_music = 2131233176;
    /**
     * The dark variant has its own id, one above the plain one, not a shared id.
     */
    public static int light_scene_home_bg_music_dark = 2131233177;
    public static int light_scene_home_ic_music = 2131233178;
    public static int light_scene_ic_action_device = 2131233179;
    public static int light_scene_ic_attention = 2131233180;
    public static int light_scene_ic_delay = 2131233181;
    public static int light_scene_icon_back = 2131233182;
    public static int light_scene_icon_bright = 2131233183;
    public static int light_scene_icon_colour = 2131233184;
    public static int light_scene_icon_create_ai = 2131233185;
    public static int light_scene_icon_custom = 2131233186;
    public static int light_scene_icon_error = 2131233187;
    public static int light_scene_icon_music = 2131233188;
    public static int light_scene_icon_music_data = 2131233189;
    public static int light_scene_icon_no_action = 2131233190;
    public static int light_scene_icon_scene = 2131233191;
    public static int light_scene_icon_temp = 2131233192;
    public static int light_scene_icon_tip_close = 2131233193;
    public static int light_scene_icon_tip_warn = 2131233194;
    public static int light_scene_icon_turn_off = 2131233195;
    public static int light_scene_icon_turn_on = 2131233196;
    public static int light_scene_lib_bg_selected = 2131233197;
    public static int light_scene_map_location = 2131233198;
    public static int light_scene_map_location_bg = 2131233199;
    public static int light_scene_map_location_center = 2131233200;
    public static int light_scene_mode_bg = 2131233201;
    public static int light_scene_panel_bg = 2131233202;
    public static int light_scene_panel_bg_shadow = 2131233203;
    public static int light_scene_panel_bg_shadow_dark = 2131233204;
    public static int light_scene_processing = 2131233205;
    public static int light_scene_rhythm_city = 2131233206;
    public static int light_scene_rhythm_city_bg = 2131233207;
    public static int light_scene_rhythm_container_bg = 2131233208;
    public static int light_scene_rhythm_dp_bright_bg = 2131233209;
    public static int light_scene_rhythm_dp_temp_bg = 2131233210;
    public static int light_scene_rhythm_faq_bg = 2131233211;
    public static int light_scene_rhythm_icon_faq = 2131233212;
    public static int light_scene_rhythm_icon_light = 2131233213;
    public static int light_scene_rhythm_icon_moon = 2131233214;
    public static int light_scene_rhythm_icon_night = 2131233215;
    public static int light_scene_rhythm_icon_noon = 2131233216;
    public static int light_scene_rhythm_icon_sunrise = 2131233217;
    public static int light_scene_rhythm_icon_sunset = 2131233218;
    public static int light_scene_rhythm_node_color_bg = 2131233219;
    public static int light_scene_rhythm_node_divider = 2131233220;
    /**
     * The name stands as written here, and renaming it breaks every reference compiled against
     * this field.
     */
    public static int light_scene_rhythm_npde_info_bg = 2131233221;
    public static int light_scene_rhythm_rgb_circle = 2131233222;
    public static int light_scene_rhythm_scene_faq_header = 2131233223;
    public static int light_scene_rhythm_tab_mode_bg = 2131233224;
    public static int light_scene_rhythm_tab_mode_item_bg = 2131233225;
    public static int light_scene_save_temp = 2131233226;
    public static int light_scene_step_icon_temp = 2131233227;
    public static int light_scene_switch_bg = 2131233228;
    public static int light_scene_switch_checked_false = 2131233229;
    public static int light_scene_switch_checked_true = 2131233230;
    public static int light_scene_switch_thumb = 2131233231;
    public static int light_scene_type_distributed_bluetooth_bg = 2131233232;
    public static int light_scene_type_distributed_bluetooth_bg_gray = 2131233233;
    public static int light_scene_type_distributed_zigbee_bg = 2131233234;
    public static int light_scene_type_distributed_zigbee_bg_gray = 2131233235;
    public static int light_scene_type_diy_scene_bg_normal = 2131233236;
    /**
     * light_scene_type_fag and light_scene_type_faq are two distinct ids with different values, so
     * neither can stand in for the other.
     */
    public static int light_scene_type_fag = 2131233237;
    public static int light_scene_type_faq = 2131233238;
    public static int light_scene_type_item_selected = 2131233239;
    public static int light_scene_type_preset_bg = 2131233240;
    public static int light_scene_type_rhythm_scene_bg = 2131233241;
    public static int light_scene_type_rhythm_scene_bg_gray = 2131233242;
    public static int light_scene_type_rhythm_scene_bg_normal = 2131233243;
    public static int light_scene_type_rhythm_scene_not_support_bg = 2131233244;
    public static int light_scene_type_scene_bg = 2131233245;
    /**
     * The prefix changes from light_scene_ to scene_ here, and the value jumps from 2131233245 to
     * 2131234131. The list is not one contiguous run.
     */
    public static int scene_bg_empty_content = 2131234131;
    public static int scene_bg_gray_6 = 2131234133;
    public static int scene_community_remove = 2131234147;
    public static int scene_item_rgbcw_bg_main = 2131234263;
    public static int scene_item_rgbcw_bg_secondary = 2131234264;
    public static int scene_item_room_bg_12 = 2131234265;
    public static int scene_item_room_bg_12_black = 2131234266;
    public static int scene_lighting_add_lamp_center_bg = 2131234267;
    public static int scene_lighting_add_scene_icon = 2131234268;
    public static int scene_lighting_arrow_down = 2131234269;
    public static int scene_lighting_bg_item_add = 2131234270;
    public static int scene_lighting_bg_item_device = 2131234271;
    public static int scene_lighting_bg_item_device_bottom = 2131234272;
    public static int scene_lighting_bg_item_device_top = 2131234273;
    public static int scene_lighting_bright_icon = 2131234274;
    public static int scene_lighting_bright_icon_low = 2131234275;
    public static int scene_lighting_circle = 2131234276;
    public static int scene_lighting_circle_12 = 2131234277;
    public static int scene_lighting_circle_12_unselected = 2131234278;
    public static int scene_lighting_circle_selector = 2131234279;
    /**
     * Values skip from 2131234279 to 2131234282 here. Never derive an id by adding an offset to a
     * neighbouring field.
     */
    public static int scene_lighting_create_icon_circle = 2131234282;
    public static int scene_lighting_create_icon_circle_color = 2131234283;
    public static int scene_lighting_device_circle_off = 2131234284;
    public static int scene_lighting_device_circle_on = 2131234285;
    public static int scene_lighting_device_circle_selected = 2131234286;
    public static int scene_lighting_drawer_bg = 2131234287;
    public static int scene_lighting_home_empty = 2131234288;
    public static int scene_lighting_item_manage = 2131234290;
    public static int scene_lighting_item_room_bg_12 = 2131234291;
    public static int scene_lighting_lamp_item_on = 2131234292;
    public static int scene_lighting_mask = 2131234293;
    public static int scene_lighting_progress_clip = 2131234294;
    /**
     * There is another gap here, from 2131234294 to 2131234302.
     */
    public static int scene_lighting_seekbar_progress_drawable_corner = 2131234302;
    public static int scene_lighting_seekbar_progress_drawable_trans = 2131234303;
    public static int scene_lighting_seekbar_progress_drawable_white_alpha = 2131234304;
    public static int scene_lighting_seekbar_progress_drawable_white_alpha2 = 2131234305;
    public static int scene_lighting_shape_pointer_white = 2131234306;
    public static int scene_lighting_sight_minus = 2131234307;
    public static int scene_lighting_sight_plus = 2131234308;
    public static int scene_lighting_sort_item_close = 2131234309;
    public static int scene_lighting_sort_item_open = 2131234310;
    public static int scene_lighting_step_finished = 2131234311;
    public static int scene_lighting_warn = 2131234315;
    public static int scene_tip_arrow = 2131234334;
    public static int shadow_line = 2131234416;
    public static int switch_button_back_main_color = 2131234543;
    public static int switch_checked_false_color = 2131234545;
    public static int switch_checked_true_color = 2131234548;
    public static int thing_light_scene_checkbox_gray = 2131234678;

    private R$drawable() {
    }
}
