/*
 * Gives each named drawable a public static int identifier, read by callers as R$drawable.<name>,
 * inside a final class whose private constructor means it only serves as a namespace. The names
 * are listed alphabetically and the values rise strictly in that same order, but with gaps, so a
 * field's value cannot be computed from its neighbour's. The fields are not final, so readers get
 * whatever value a field holds at run time rather than a constant copied into their own code.
 */
package com.calverex.smart.device.control.sdk.api;

public final class R$drawable {
    /**
     * This field and the 78 after it, through abc_vector_test, take the consecutive values
     * 2131230727 to 2131230805, so within this run value equals 2131230727 plus the field's
     * position; for example the third field, abc_btn_borderless_material, is 2131230727 + 2 =
     * 2131230729.
     */
    public static int abc_ab_share_pack_mtrl_alpha = 2131230727;

    public static int abc_action_bar_item_background_material = 2131230728;

    public static int abc_btn_borderless_material = 2131230729;

    public static int abc_btn_check_material = 2131230730;

    public static int abc_btn_check_material_anim = 2131230731;

    public static int abc_btn_check_to_on_mtrl_000 = 2131230732;

    public static int abc_btn_check_to_on_mtrl_015 = 2131230733;

    public static int abc_btn_colored_material = 2131230734;

    public static int abc_btn_default_mtrl_shape = 2131230735;

    public static int abc_btn_radio_material = 2131230736;

    public static int abc_btn_radio_material_anim = 2131230737;

    public static int abc_btn_radio_to_on_mtrl_000 = 2131230738;

    public static int abc_btn_radio_to_on_mtrl_015 = 2131230739;

    public static int abc_btn_switch_to_on_mtrl_00001 = 2131230740;

    public static int abc_btn_switch_to_on_mtrl_00012 = 2131230741;

    public static int abc_cab_background_internal_bg = 2131230742;

    public static int abc_cab_background_top_material = 2131230743;

    public static int abc_cab_background_top_mtrl_alpha = 2131230744;

    public static int abc_control_background_material = 2131230745;

    public static int abc_dialog_material_background = 2131230746;

    public static int abc_edit_text_material = 2131230747;

    public static int abc_ic_ab_back_material = 2131230748;

    public static int abc_ic_arrow_drop_right_black_24dp = 2131230749;

    public static int abc_ic_clear_material = 2131230750;

    public static int abc_ic_commit_search_api_mtrl_alpha = 2131230751;

    public static int abc_ic_go_search_api_material = 2131230752;

    public static int abc_ic_menu_copy_mtrl_am_alpha = 2131230753;

    public static int abc_ic_menu_cut_mtrl_alpha = 2131230754;

    public static int abc_ic_menu_overflow_material = 2131230755;

    public static int abc_ic_menu_paste_mtrl_am_alpha = 2131230756;

    public static int abc_ic_menu_selectall_mtrl_alpha = 2131230757;

    public static int abc_ic_menu_share_mtrl_alpha = 2131230758;

    public static int abc_ic_search_api_material = 2131230759;

    public static int abc_ic_voice_search_api_material = 2131230760;

    public static int abc_item_background_holo_dark = 2131230761;

    public static int abc_item_background_holo_light = 2131230762;

    public static int abc_list_divider_material = 2131230763;

    public static int abc_list_divider_mtrl_alpha = 2131230764;

    public static int abc_list_focused_holo = 2131230765;

    public static int abc_list_longpressed_holo = 2131230766;

    public static int abc_list_pressed_holo_dark = 2131230767;

    public static int abc_list_pressed_holo_light = 2131230768;

    public static int abc_list_selector_background_transition_holo_dark = 2131230769;

    public static int abc_list_selector_background_transition_holo_light = 2131230770;

    public static int abc_list_selector_disabled_holo_dark = 2131230771;

    public static int abc_list_selector_disabled_holo_light = 2131230772;

    public static int abc_list_selector_holo_dark = 2131230773;

    public static int abc_list_selector_holo_light = 2131230774;

    public static int abc_menu_hardkey_panel_mtrl_mult = 2131230775;

    public static int abc_popup_background_mtrl_mult = 2131230776;

    public static int abc_ratingbar_indicator_material = 2131230777;

    public static int abc_ratingbar_material = 2131230778;

    public static int abc_ratingbar_small_material = 2131230779;

    public static int abc_scrubber_control_off_mtrl_alpha = 2131230780;

    public static int abc_scrubber_control_to_pressed_mtrl_000 = 2131230781;

    public static int abc_scrubber_control_to_pressed_mtrl_005 = 2131230782;

    public static int abc_scrubber_primary_mtrl_alpha = 2131230783;

    public static int abc_scrubber_track_mtrl_alpha = 2131230784;

    public static int abc_seekbar_thumb_material = 2131230785;

    public static int abc_seekbar_tick_mark_material = 2131230786;

    public static int abc_seekbar_track_material = 2131230787;

    public static int abc_spinner_mtrl_am_alpha = 2131230788;

    public static int abc_spinner_textfield_background_material = 2131230789;

    public static int abc_star_black_48dp = 2131230790;

    public static int abc_star_half_black_48dp = 2131230791;

    public static int abc_switch_thumb_material = 2131230792;

    public static int abc_switch_track_mtrl_alpha = 2131230793;

    public static int abc_tab_indicator_material = 2131230794;

    public static int abc_tab_indicator_mtrl_alpha = 2131230795;

    public static int abc_text_cursor_material = 2131230796;

    public static int abc_text_select_handle_left_mtrl = 2131230797;

    public static int abc_text_select_handle_middle_mtrl = 2131230798;

    public static int abc_text_select_handle_right_mtrl = 2131230799;

    public static int abc_textfield_activated_mtrl_alpha = 2131230800;

    public static int abc_textfield_default_mtrl_alpha = 2131230801;

    public static int abc_textfield_search_activated_mtrl_alpha = 2131230802;

    public static int abc_textfield_search_default_mtrl_alpha = 2131230803;

    public static int abc_textfield_search_material = 2131230804;

    /**
     * Ends the gapless opening run; the next field jumps by 54, from 2131230805 to 2131230859, so
     * nothing past this point can be found by adding one to the previous value.
     */
    public static int abc_vector_test = 2131230805;

    /**
     * Stands between two gaps: 2131230859 is 54 above abc_vector_test and 359 below arrow_more at
     * 2131231218.
     */
    public static int add_device_button_bg = 2131230859;

    public static int arrow_more = 2131231218;

    public static int at_global_reddot = 2131231221;

    /**
     * The two avd_* fields are one apart, 2131231222 and 2131231223, and directly follow
     * at_global_reddot at 2131231221.
     */
    public static int avd_hide_password = 2131231222;

    public static int avd_show_password = 2131231223;

    /**
     * The bg_* values are scattered, from 2131231238 to 2131231288, with only the state pairs
     * (green and orange, and the two bg_pressed fields) adjacent.
     */
    public static int bg_button = 2131231238;

    public static int bg_net_state_green = 2131231263;

    public static int bg_net_state_orange = 2131231264;

    public static int bg_pressed = 2131231267;

    public static int bg_pressed_exit_fading = 2131231268;

    public static int bg_text_on_preview = 2131231282;

    public static int bg_white_round = 2131231288;

    /**
     * 2131231451 is two below the first btn_checkbox_* value, so 2131231452 is skipped here.
     */
    public static int btn_add_share_none_bg = 2131231451;

    /**
     * The four btn_checkbox_* fields run consecutively from 2131231453 to 2131231456, checked and
     * unchecked states each followed by their transition animation.
     */
    public static int btn_checkbox_checked_mtrl = 2131231453;

    public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231454;

    public static int btn_checkbox_unchecked_mtrl = 2131231455;

    public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231456;

    public static int btn_login_bg = 2131231458;

    /**
     * The four btn_radio_* fields continue straight on from btn_login_bg (2131231458) as
     * 2131231459 to 2131231462.
     */
    public static int btn_radio_off_mtrl = 2131231459;

    public static int btn_radio_off_to_on_mtrl_animation = 2131231460;

    public static int btn_radio_on_mtrl = 2131231461;

    public static int btn_radio_on_to_off_mtrl_animation = 2131231462;

    /**
     * button_check_net_again, button_login_bg and button_login_bg_hover take 2131231465 to
     * 2131231467, two above the last btn_radio_* value.
     */
    public static int button_check_net_again = 2131231465;

    public static int button_login_bg = 2131231466;

    public static int button_login_bg_hover = 2131231467;

    /**
     * camera_crop is 2131231619, followed by a jump of 525 to common_full_open_on_phone at
     * 2131232144.
     */
    public static int camera_crop = 2131231619;

    public static int common_full_open_on_phone = 2131232144;

    /**
     * The eighteen common_*_signin_btn_* fields take the consecutive values 2131232145 to
     * 2131232162, icon variants before text variants, each group ordered dark, disabled, light as
     * their names sort.
     */
    public static int common_google_signin_btn_icon_dark = 2131232145;

    public static int common_google_signin_btn_icon_dark_focused = 2131232146;

    public static int common_google_signin_btn_icon_dark_normal = 2131232147;

    public static int common_google_signin_btn_icon_dark_normal_background = 2131232148;

    public static int common_google_signin_btn_icon_disabled = 2131232149;

    public static int common_google_signin_btn_icon_light = 2131232150;

    public static int common_google_signin_btn_icon_light_focused = 2131232151;

    public static int common_google_signin_btn_icon_light_normal = 2131232152;

    public static int common_google_signin_btn_icon_light_normal_background = 2131232153;

    public static int common_google_signin_btn_text_dark = 2131232154;

    public static int common_google_signin_btn_text_dark_focused = 2131232155;

    public static int common_google_signin_btn_text_dark_normal = 2131232156;

    public static int common_google_signin_btn_text_dark_normal_background = 2131232157;

    public static int common_google_signin_btn_text_disabled = 2131232158;

    public static int common_google_signin_btn_text_light = 2131232159;

    public static int common_google_signin_btn_text_light_focused = 2131232160;

    public static int common_google_signin_btn_text_light_normal = 2131232161;

    public static int common_google_signin_btn_text_light_normal_background = 2131232162;

    /**
     * cursor_orange is 2131232263; the five design_* fields then resume at 2131232268 and run
     * without gaps to 2131232272.
     */
    public static int cursor_orange = 2131232263;

    public static int design_fab_background = 2131232268;

    public static int design_ic_visibility = 2131232269;

    public static int design_ic_visibility_off = 2131232270;

    public static int design_password_eye = 2131232271;

    public static int design_snackbar_background = 2131232272;

    /**
     * A lone value, 2131232337, well apart from its neighbours on both sides.
     */
    public static int edit_text_bg_layout = 2131232337;

    public static int geometry_shadow = 2131232495;

    /**
     * Although the names sort next to each other, this value (2131232499) and the two googleg_*
     * fields (2131232509 and 2131232510) are 10 apart.
     */
    public static int google = 2131232499;

    public static int googleg_disabled_color_18 = 2131232509;

    public static int googleg_standard_color_18 = 2131232510;

    /**
     * The two homepage_* fields are 23 apart, 2131232651 and 2131232674, despite adjacent names.
     */
    public static int homepage_anim_upgrade = 2131232651;

    public static int homepage_shape_bg_radus_4 = 2131232674;

    /**
     * The six ic_call_* fields are consecutive, 2131232768 to 2131232773, each answer or decline
     * entry followed by its _low variant.
     */
    public static int ic_call_answer = 2131232768;

    public static int ic_call_answer_low = 2131232769;

    public static int ic_call_answer_video = 2131232770;

    public static int ic_call_answer_video_low = 2131232771;

    public static int ic_call_decline = 2131232772;

    public static int ic_call_decline_low = 2131232773;

    public static int ic_clock_black_24dp = 2131232779;

    public static int ic_keyboard_black_24dp = 2131232831;

    public static int ic_launcher_48 = 2131232834;

    /**
     * The four ic_mtrl_* fields take 2131232859 to 2131232862 without gaps.
     */
    public static int ic_mtrl_checked_circle = 2131232859;

    public static int ic_mtrl_chip_checked_black = 2131232860;

    public static int ic_mtrl_chip_checked_circle = 2131232861;

    public static int ic_mtrl_chip_close_circle = 2131232862;

    public static int ic_search = 2131232895;

    /**
     * The icon_* values step unevenly: icon_free 2131232970, icon_hot 23 higher at 2131232993,
     * icon_new 18 higher again at 2131233011.
     */
    public static int icon_free = 2131232970;

    public static int icon_hot = 2131232993;

    public static int icon_new = 2131233011;

    public static int library_drawable_test = 2131233120;

    /**
     * The two list_* fields are adjacent at 2131233252 and 2131233253, 132 above
     * library_drawable_test.
     */
    public static int list_pressed_holo_light = 2131233252;

    public static int list_selector = 2131233253;

    public static int m3_popupmenu_background_overlay = 2131233371;

    /**
     * material_cursor_drawable and the nine material_ic_* fields form a gapless block from
     * 2131233379 to 2131233388.
     */
    public static int material_cursor_drawable = 2131233379;

    public static int material_ic_calendar_black_24dp = 2131233380;

    public static int material_ic_clear_black_24dp = 2131233381;

    public static int material_ic_edit_black_24dp = 2131233382;

    public static int material_ic_keyboard_arrow_left_black_24dp = 2131233383;

    public static int material_ic_keyboard_arrow_next_black_24dp = 2131233384;

    public static int material_ic_keyboard_arrow_previous_black_24dp = 2131233385;

    public static int material_ic_keyboard_arrow_right_black_24dp = 2131233386;

    public static int material_ic_menu_arrow_down_black_24dp = 2131233387;

    public static int material_ic_menu_arrow_up_black_24dp = 2131233388;

    public static int menu_list_middle = 2131233547;

    public static int menu_list_thin_middle = 2131233548;

    /**
     * The ten mtrl_* fields form another gapless block, 2131233666 to 2131233675.
     */
    public static int mtrl_dialog_background = 2131233666;

    public static int mtrl_dropdown_arrow = 2131233667;

    public static int mtrl_ic_arrow_drop_down = 2131233668;

    public static int mtrl_ic_arrow_drop_up = 2131233669;

    public static int mtrl_ic_cancel = 2131233670;

    public static int mtrl_ic_error = 2131233671;

    public static int mtrl_navigation_bar_item_background = 2131233672;

    public static int mtrl_popupmenu_background = 2131233673;

    public static int mtrl_popupmenu_background_dark = 2131233674;

    public static int mtrl_tabs_default_indicator = 2131233675;

    public static int navigation_empty_icon = 2131233701;

    /**
     * The notification_* values run from 2131233744 to 2131233750, then skip 2131233751 before
     * notification_icon_background at 2131233752.
     */
    public static int notification_action_background = 2131233744;

    public static int notification_bg = 2131233745;

    public static int notification_bg_low = 2131233746;

    public static int notification_bg_low_normal = 2131233747;

    public static int notification_bg_low_pressed = 2131233748;

    public static int notification_bg_normal = 2131233749;

    public static int notification_bg_normal_pressed = 2131233750;

    public static int notification_icon_background = 2131233752;

    public static int notification_template_icon_bg = 2131233753;

    public static int notification_template_icon_low_bg = 2131233754;

    public static int notification_tile_bg = 2131233755;

    /**
     * notify_panel_notification_icon_bg, at 2131233756, ends the block; rounded_corners follows
     * 352 higher.
     */
    public static int notify_panel_notification_icon_bg = 2131233756;

    public static int rounded_corners = 2131234108;

    public static int scan_light = 2131234114;

    public static int scene_indicator_gray_radius = 2131234260;

    public static int scene_indicator_radius = 2131234261;

    /**
     * The shape_* values are 2131234428, 2131234435, 2131234441 and 2131234442, so only the last
     * two are adjacent.
     */
    public static int shape_dev_config_tip = 2131234428;

    public static int shape_oval_button_white = 2131234435;

    public static int shape_transparent = 2131234441;

    public static int shape_white_radius = 2131234442;

    /**
     * The switch_* values are not consecutive: 2131234542, 2131234544 and 2131234547.
     */
    public static int switch_button_back_color = 2131234542;

    public static int switch_checked_false = 2131234544;

    public static int switch_checked_true = 2131234547;

    public static int test_custom_background = 2131234568;

    public static int test_library_drawable_test = 2131234569;

    public static int toolbar_menu_refresh = 2131234774;

    public static int tooltip_frame_dark = 2131234775;

    public static int tooltip_frame_light = 2131234776;

    public static int transpant_bg = 2131234781;

    public static int ty_list_selected = 2131234783;

    /**
     * The uispecs_* fields span 2131234788 to 2131234919 with frequent gaps, e.g.
     * uispecs_arrow_bottom 2131234789 then uispecs_bg_dialog 2131234793.
     */
    public static int uispecs_add = 2131234788;

    public static int uispecs_arrow_bottom = 2131234789;

    public static int uispecs_bg_dialog = 2131234793;

    public static int uispecs_bg_dialog_btn = 2131234794;

    public static int uispecs_bg_dialog_btn_left = 2131234795;

    public static int uispecs_bg_dialog_btn_right = 2131234796;

    public static int uispecs_bg_dialog_center = 2131234797;

    public static int uispecs_bg_loading_dialog = 2131234803;

    public static int uispecs_bg_operators_radius8 = 2131234804;

    public static int uispecs_choose_icon_iv_bg = 2131234805;

    public static int uispecs_choose_image_iv_bg = 2131234807;

    public static int uispecs_color_switch_dark = 2131234810;

    public static int uispecs_delete = 2131234811;

    public static int uispecs_dialog_footer_select_bg = 2131234812;

    public static int uispecs_dialog_footer_select_bg_left = 2131234813;

    public static int uispecs_dialog_footer_select_bg_right = 2131234814;

    public static int uispecs_dialog_select_bg = 2131234816;

    public static int uispecs_display_view_left = 2131234819;

    public static int uispecs_display_view_right = 2131234820;

    public static int uispecs_edit_clear = 2131234821;

    public static int uispecs_homepage_anim_upgrade = 2131234822;

    public static int uispecs_indicator_color_img = 2131234829;

    public static int uispecs_indicator_tv_bg = 2131234830;

    public static int uispecs_loading = 2131234837;

    public static int uispecs_loading_white = 2131234838;

    public static int uispecs_menu_add = 2131234839;

    public static int uispecs_menu_back = 2131234840;

    public static int uispecs_menu_back_white = 2131234842;

    public static int uispecs_menu_close = 2131234843;

    public static int uispecs_menu_edit = 2131234844;

    public static int uispecs_menu_name_more = 2131234847;

    public static int uispecs_menu_scan = 2131234849;

    public static int uispecs_menu_setting = 2131234851;

    public static int uispecs_menu_voice = 2131234852;

    public static int uispecs_oval_fill_red_nomal = 2131234853;

    public static int uispecs_oval_fill_red_pressed = 2131234854;

    public static int uispecs_oval_stroke_gray_nomal = 2131234855;

    public static int uispecs_oval_stroke_gray_pressed = 2131234856;

    public static int uispecs_palette_circle_fill = 2131234857;

    public static int uispecs_rotate_loading = 2131234858;

    public static int uispecs_rotate_loading_white = 2131234859;

    public static int uispecs_sbbrightness_left = 2131234861;

    public static int uispecs_sbbrightness_right = 2131234862;

    public static int uispecs_sbcolor_left = 2131234864;

    public static int uispecs_sbcolor_right = 2131234865;

    public static int uispecs_sbsaturation_left = 2131234867;

    public static int uispecs_sbsaturation_right = 2131234868;

    public static int uispecs_scene_bg_circle_white_20 = 2131234872;

    public static int uispecs_scene_grey_arrow = 2131234873;

    public static int uispecs_seek_lightness = 2131234874;

    public static int uispecs_seek_temp = 2131234875;

    public static int uispecs_seekbar_indicator = 2131234877;

    public static int uispecs_selector_button = 2131234878;

    public static int uispecs_selector_button_white = 2131234879;

    public static int uispecs_selector_countdown_cancel = 2131234880;

    public static int uispecs_selector_countdown_start = 2131234881;

    public static int uispecs_selector_item_bg = 2131234886;

    public static int uispecs_shadow_bg = 2131234887;

    public static int uispecs_shape_btn_disable = 2131234888;

    public static int uispecs_shape_btn_normal = 2131234890;

    public static int uispecs_shape_btn_pressed = 2131234891;

    public static int uispecs_shape_btn_pressed_white = 2131234892;

    public static int uispecs_shape_loading_radius_8 = 2131234893;

    public static int uispecs_shape_raduis_14 = 2131234895;

    public static int uispecs_shape_red_dot = 2131234898;

    public static int uispecs_shape_red_dot_8 = 2131234899;

    public static int uispecs_shape_search_item_bg_normal = 2131234900;

    public static int uispecs_shape_search_item_bg_pressed = 2131234901;

    public static int uispecs_single_choose_bar_select_bg = 2131234904;

    public static int uispecs_svg_add = 2131234905;

    public static int uispecs_svg_add_26 = 2131234906;

    public static int uispecs_svg_checked = 2131234907;

    public static int uispecs_svg_home = 2131234908;

    public static int uispecs_svg_selected = 2131234909;

    public static int uispecs_svg_unchecked = 2131234910;

    public static int uispecs_svg_warn = 2131234911;

    public static int uispecs_switch_bg = 2131234912;

    public static int uispecs_switch_close = 2131234913;

    public static int uispecs_switch_open = 2131234915;

    /**
     * Largest value in the class, so every identifier here lies between 2131230727 and 2131234919.
     */
    public static int uispecs_toast_bg = 2131234919;

    /**
     * Private and empty, so no instance can be made from outside; every member is static and is
     * read through the class name.
     */
    private R$drawable() {}
}
