/*
 * Gives each drawable resource a public static int id, one field per resource, with the field's
 * Javadoc naming that resource in @drawable form. Other code reads a field through the class name
 * to refer to that drawable by its number, so no instance is ever needed or allowed. The fields
 * are listed in sorted name order, and their values rise strictly along that order, so no two
 * fields in the list share a value. Because the fields are static, every reader sees the same
 * single copy. Because they are not final, javac reads them at run time rather than copying the
 * numbers into calling code.
 */
package com.calverex.smart.plugin.tunipanelagentmanager;

/**
 * The class is final, so it cannot be subclassed, and all of its state is in the static fields
 * below. The values run from 2131230727 for abc_ab_share_pack_mtrl_alpha up to 2131234919 for
 * uispecs_toast_bg, and both ends fit below the int maximum of 2147483647. Neighbouring values are
 * not always consecutive. For example, abc_ab_share_pack_mtrl_alpha is 2131230727 and
 * abc_action_bar_item_background_material is 2131230728, a step of 1, while abc_vector_test is
 * 2131230805 and add_device_button_bg is 2131230859, a jump of 54. Code must therefore look up
 * each id by its field name and never work it out by adding an offset to another field's id.
 */
public final class R$drawable {

    /** @drawable/abc_ab_share_pack_mtrl_alpha */
    public static int abc_ab_share_pack_mtrl_alpha = 2131230727;

    /** @drawable/abc_action_bar_item_background_material */
    public static int abc_action_bar_item_background_material = 2131230728;

    /** @drawable/abc_btn_borderless_material */
    public static int abc_btn_borderless_material = 2131230729;

    /** @drawable/abc_btn_check_material */
    public static int abc_btn_check_material = 2131230730;

    /** @drawable/abc_btn_check_material_anim */
    public static int abc_btn_check_material_anim = 2131230731;

    /** @drawable/abc_btn_check_to_on_mtrl_000 */
    public static int abc_btn_check_to_on_mtrl_000 = 2131230732;

    /** @drawable/abc_btn_check_to_on_mtrl_015 */
    public static int abc_btn_check_to_on_mtrl_015 = 2131230733;

    /** @drawable/abc_btn_colored_material */
    public static int abc_btn_colored_material = 2131230734;

    /** @drawable/abc_btn_default_mtrl_shape */
    public static int abc_btn_default_mtrl_shape = 2131230735;

    /** @drawable/abc_btn_radio_material */
    public static int abc_btn_radio_material = 2131230736;

    /** @drawable/abc_btn_radio_material_anim */
    public static int abc_btn_radio_material_anim = 2131230737;

    /** @drawable/abc_btn_radio_to_on_mtrl_000 */
    public static int abc_btn_radio_to_on_mtrl_000 = 2131230738;

    /** @drawable/abc_btn_radio_to_on_mtrl_015 */
    public static int abc_btn_radio_to_on_mtrl_015 = 2131230739;

    /** @drawable/abc_btn_switch_to_on_mtrl_00001 */
    public static int abc_btn_switch_to_on_mtrl_00001 = 2131230740;

    /** @drawable/abc_btn_switch_to_on_mtrl_00012 */
    public static int abc_btn_switch_to_on_mtrl_00012 = 2131230741;

    /** @drawable/abc_cab_background_internal_bg */
    public static int abc_cab_background_internal_bg = 2131230742;

    /** @drawable/abc_cab_background_top_material */
    public static int abc_cab_background_top_material = 2131230743;

    /** @drawable/abc_cab_background_top_mtrl_alpha */
    public static int abc_cab_background_top_mtrl_alpha = 2131230744;

    /** @drawable/abc_control_background_material */
    public static int abc_control_background_material = 2131230745;

    /** @drawable/abc_dialog_material_background */
    public static int abc_dialog_material_background = 2131230746;

    /** @drawable/abc_edit_text_material */
    public static int abc_edit_text_material = 2131230747;

    /** @drawable/abc_ic_ab_back_material */
    public static int abc_ic_ab_back_material = 2131230748;

    /** @drawable/abc_ic_arrow_drop_right_black_24dp */
    public static int abc_ic_arrow_drop_right_black_24dp = 2131230749;

    /** @drawable/abc_ic_clear_material */
    public static int abc_ic_clear_material = 2131230750;

    /** @drawable/abc_ic_commit_search_api_mtrl_alpha */
    public static int abc_ic_commit_search_api_mtrl_alpha = 2131230751;

    /** @drawable/abc_ic_go_search_api_material */
    public static int abc_ic_go_search_api_material = 2131230752;

    /** @drawable/abc_ic_menu_copy_mtrl_am_alpha */
    public static int abc_ic_menu_copy_mtrl_am_alpha = 2131230753;

    /** @drawable/abc_ic_menu_cut_mtrl_alpha */
    public static int abc_ic_menu_cut_mtrl_alpha = 2131230754;

    /** @drawable/abc_ic_menu_overflow_material */
    public static int abc_ic_menu_overflow_material = 2131230755;

    /** @drawable/abc_ic_menu_paste_mtrl_am_alpha */
    public static int abc_ic_menu_paste_mtrl_am_alpha = 2131230756;

    /** @drawable/abc_ic_menu_selectall_mtrl_alpha */
    public static int abc_ic_menu_selectall_mtrl_alpha = 2131230757;

    /** @drawable/abc_ic_menu_share_mtrl_alpha */
    public static int abc_ic_menu_share_mtrl_alpha = 2131230758;

    /** @drawable/abc_ic_search_api_material */
    public static int abc_ic_search_api_material = 2131230759;

    /** @drawable/abc_ic_voice_search_api_material */
    public static int abc_ic_voice_search_api_material = 2131230760;

    /** @drawable/abc_item_background_holo_dark */
    public static int abc_item_background_holo_dark = 2131230761;

    /** @drawable/abc_item_background_holo_light */
    public static int abc_item_background_holo_light = 2131230762;

    /** @drawable/abc_list_divider_material */
    public static int abc_list_divider_material = 2131230763;

    /** @drawable/abc_list_divider_mtrl_alpha */
    public static int abc_list_divider_mtrl_alpha = 2131230764;

    /** @drawable/abc_list_focused_holo */
    public static int abc_list_focused_holo = 2131230765;

    /** @drawable/abc_list_longpressed_holo */
    public static int abc_list_longpressed_holo = 2131230766;

    /** @drawable/abc_list_pressed_holo_dark */
    public static int abc_list_pressed_holo_dark = 2131230767;

    /** @drawable/abc_list_pressed_holo_light */
    public static int abc_list_pressed_holo_light = 2131230768;

    /** @drawable/abc_list_selector_background_transition_holo_dark */
    public static int abc_list_selector_background_transition_holo_dark = 2131230769;

    /** @drawable/abc_list_selector_background_transition_holo_light */
    public static int abc_list_selector_background_transition_holo_light = 2131230770;

    /** @drawable/abc_list_selector_disabled_holo_dark */
    public static int abc_list_selector_disabled_holo_dark = 2131230771;

    /** @drawable/abc_list_selector_disabled_holo_light */
    public static int abc_list_selector_disabled_holo_light = 2131230772;

    /** @drawable/abc_list_selector_holo_dark */
    public static int abc_list_selector_holo_dark = 2131230773;

    /** @drawable/abc_list_selector_holo_light */
    public static int abc_list_selector_holo_light = 2131230774;

    /** @drawable/abc_menu_hardkey_panel_mtrl_mult */
    public static int abc_menu_hardkey_panel_mtrl_mult = 2131230775;

    /** @drawable/abc_popup_background_mtrl_mult */
    public static int abc_popup_background_mtrl_mult = 2131230776;

    /** @drawable/abc_ratingbar_indicator_material */
    public static int abc_ratingbar_indicator_material = 2131230777;

    /** @drawable/abc_ratingbar_material */
    public static int abc_ratingbar_material = 2131230778;

    /** @drawable/abc_ratingbar_small_material */
    public static int abc_ratingbar_small_material = 2131230779;

    /** @drawable/abc_scrubber_control_off_mtrl_alpha */
    public static int abc_scrubber_control_off_mtrl_alpha = 2131230780;

    /** @drawable/abc_scrubber_control_to_pressed_mtrl_000 */
    public static int abc_scrubber_control_to_pressed_mtrl_000 = 2131230781;

    /** @drawable/abc_scrubber_control_to_pressed_mtrl_005 */
    public static int abc_scrubber_control_to_pressed_mtrl_005 = 2131230782;

    /** @drawable/abc_scrubber_primary_mtrl_alpha */
    public static int abc_scrubber_primary_mtrl_alpha = 2131230783;

    /** @drawable/abc_scrubber_track_mtrl_alpha */
    public static int abc_scrubber_track_mtrl_alpha = 2131230784;

    /** @drawable/abc_seekbar_thumb_material */
    public static int abc_seekbar_thumb_material = 2131230785;

    /** @drawable/abc_seekbar_tick_mark_material */
    public static int abc_seekbar_tick_mark_material = 2131230786;

    /** @drawable/abc_seekbar_track_material */
    public static int abc_seekbar_track_material = 2131230787;

    /** @drawable/abc_spinner_mtrl_am_alpha */
    public static int abc_spinner_mtrl_am_alpha = 2131230788;

    /** @drawable/abc_spinner_textfield_background_material */
    public static int abc_spinner_textfield_background_material = 2131230789;

    /** @drawable/abc_star_black_48dp */
    public static int abc_star_black_48dp = 2131230790;

    /** @drawable/abc_star_half_black_48dp */
    public static int abc_star_half_black_48dp = 2131230791;

    /** @drawable/abc_switch_thumb_material */
    public static int abc_switch_thumb_material = 2131230792;

    /** @drawable/abc_switch_track_mtrl_alpha */
    public static int abc_switch_track_mtrl_alpha = 2131230793;

    /** @drawable/abc_tab_indicator_material */
    public static int abc_tab_indicator_material = 2131230794;

    /** @drawable/abc_tab_indicator_mtrl_alpha */
    public static int abc_tab_indicator_mtrl_alpha = 2131230795;

    /** @drawable/abc_text_cursor_material */
    public static int abc_text_cursor_material = 2131230796;

    /** @drawable/abc_text_select_handle_left_mtrl */
    public static int abc_text_select_handle_left_mtrl = 2131230797;

    /** @drawable/abc_text_select_handle_middle_mtrl */
    public static int abc_text_select_handle_middle_mtrl = 2131230798;

    /** @drawable/abc_text_select_handle_right_mtrl */
    public static int abc_text_select_handle_right_mtrl = 2131230799;

    /** @drawable/abc_textfield_activated_mtrl_alpha */
    public static int abc_textfield_activated_mtrl_alpha = 2131230800;

    /** @drawable/abc_textfield_default_mtrl_alpha */
    public static int abc_textfield_default_mtrl_alpha = 2131230801;

    /** @drawable/abc_textfield_search_activated_mtrl_alpha */
    public static int abc_textfield_search_activated_mtrl_alpha = 2131230802;

    /** @drawable/abc_textfield_search_default_mtrl_alpha */
    public static int abc_textfield_search_default_mtrl_alpha = 2131230803;

    /** @drawable/abc_textfield_search_material */
    public static int abc_textfield_search_material = 2131230804;

    /** @drawable/abc_vector_test */
    public static int abc_vector_test = 2131230805;

    /** @drawable/add_device_button_bg */
    public static int add_device_button_bg = 2131230859;

    /** @drawable/arrow_more */
    public static int arrow_more = 2131231218;

    /** @drawable/at_global_reddot */
    public static int at_global_reddot = 2131231221;

    /** @drawable/avd_hide_password */
    public static int avd_hide_password = 2131231222;

    /** @drawable/avd_show_password */
    public static int avd_show_password = 2131231223;

    /** @drawable/bg_button */
    public static int bg_button = 2131231238;

    /** @drawable/bg_net_state_green */
    public static int bg_net_state_green = 2131231263;

    /** @drawable/bg_net_state_orange */
    public static int bg_net_state_orange = 2131231264;

    /** @drawable/bg_pressed */
    public static int bg_pressed = 2131231267;

    /** @drawable/bg_pressed_exit_fading */
    public static int bg_pressed_exit_fading = 2131231268;

    /** @drawable/bg_text_on_preview */
    public static int bg_text_on_preview = 2131231282;

    /** @drawable/bg_white_round */
    public static int bg_white_round = 2131231288;

    /** @drawable/btn_add_share_none_bg */
    public static int btn_add_share_none_bg = 2131231451;

    /** @drawable/btn_checkbox_checked_mtrl */
    public static int btn_checkbox_checked_mtrl = 2131231453;

    /** @drawable/btn_checkbox_checked_to_unchecked_mtrl_animation */
    public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231454;

    /** @drawable/btn_checkbox_unchecked_mtrl */
    public static int btn_checkbox_unchecked_mtrl = 2131231455;

    /** @drawable/btn_checkbox_unchecked_to_checked_mtrl_animation */
    public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231456;

    /** @drawable/btn_login_bg */
    public static int btn_login_bg = 2131231458;

    /** @drawable/btn_radio_off_mtrl */
    public static int btn_radio_off_mtrl = 2131231459;

    /** @drawable/btn_radio_off_to_on_mtrl_animation */
    public static int btn_radio_off_to_on_mtrl_animation = 2131231460;

    /** @drawable/btn_radio_on_mtrl */
    public static int btn_radio_on_mtrl = 2131231461;

    /** @drawable/btn_radio_on_to_off_mtrl_animation */
    public static int btn_radio_on_to_off_mtrl_animation = 2131231462;

    /** @drawable/button_check_net_again */
    public static int button_check_net_again = 2131231465;

    /** @drawable/button_login_bg */
    public static int button_login_bg = 2131231466;

    /** @drawable/button_login_bg_hover */
    public static int button_login_bg_hover = 2131231467;

    /** @drawable/camera_crop */
    public static int camera_crop = 2131231619;

    /** @drawable/common_full_open_on_phone */
    public static int common_full_open_on_phone = 2131232144;

    /** @drawable/common_google_signin_btn_icon_dark */
    public static int common_google_signin_btn_icon_dark = 2131232145;

    /** @drawable/common_google_signin_btn_icon_dark_focused */
    public static int common_google_signin_btn_icon_dark_focused = 2131232146;

    /** @drawable/common_google_signin_btn_icon_dark_normal */
    public static int common_google_signin_btn_icon_dark_normal = 2131232147;

    /** @drawable/common_google_signin_btn_icon_dark_normal_background */
    public static int common_google_signin_btn_icon_dark_normal_background = 2131232148;

    /** @drawable/common_google_signin_btn_icon_disabled */
    public static int common_google_signin_btn_icon_disabled = 2131232149;

    /** @drawable/common_google_signin_btn_icon_light */
    public static int common_google_signin_btn_icon_light = 2131232150;

    /** @drawable/common_google_signin_btn_icon_light_focused */
    public static int common_google_signin_btn_icon_light_focused = 2131232151;

    /** @drawable/common_google_signin_btn_icon_light_normal */
    public static int common_google_signin_btn_icon_light_normal = 2131232152;

    /** @drawable/common_google_signin_btn_icon_light_normal_background */
    public static int common_google_signin_btn_icon_light_normal_background = 2131232153;

    /** @drawable/common_google_signin_btn_text_dark */
    public static int common_google_signin_btn_text_dark = 2131232154;

    /** @drawable/common_google_signin_btn_text_dark_focused */
    public static int common_google_signin_btn_text_dark_focused = 2131232155;

    /** @drawable/common_google_signin_btn_text_dark_normal */
    public static int common_google_signin_btn_text_dark_normal = 2131232156;

    /** @drawable/common_google_signin_btn_text_dark_normal_background */
    public static int common_google_signin_btn_text_dark_normal_background = 2131232157;

    /** @drawable/common_google_signin_btn_text_disabled */
    public static int common_google_signin_btn_text_disabled = 2131232158;

    /** @drawable/common_google_signin_btn_text_light */
    public static int common_google_signin_btn_text_light = 2131232159;

    /** @drawable/common_google_signin_btn_text_light_focused */
    public static int common_google_signin_btn_text_light_focused = 2131232160;

    /** @drawable/common_google_signin_btn_text_light_normal */
    public static int common_google_signin_btn_text_light_normal = 2131232161;

    /** @drawable/common_google_signin_btn_text_light_normal_background */
    public static int common_google_signin_btn_text_light_normal_background = 2131232162;

    /** @drawable/cursor_orange */
    public static int cursor_orange = 2131232263;

    /** @drawable/design_fab_background */
    public static int design_fab_background = 2131232268;

    /** @drawable/design_ic_visibility */
    public static int design_ic_visibility = 2131232269;

    /** @drawable/design_ic_visibility_off */
    public static int design_ic_visibility_off = 2131232270;

    /** @drawable/design_password_eye */
    public static int design_password_eye = 2131232271;

    /** @drawable/design_snackbar_background */
    public static int design_snackbar_background = 2131232272;

    /** @drawable/edit_text_bg_layout */
    public static int edit_text_bg_layout = 2131232337;

    /** @drawable/geometry_shadow */
    public static int geometry_shadow = 2131232495;

    /** @drawable/google */
    public static int google = 2131232499;

    /** @drawable/googleg_disabled_color_18 */
    public static int googleg_disabled_color_18 = 2131232509;

    /** @drawable/googleg_standard_color_18 */
    public static int googleg_standard_color_18 = 2131232510;

    /** @drawable/homepage_anim_upgrade */
    public static int homepage_anim_upgrade = 2131232651;

    /** @drawable/homepage_shape_bg_radus_4 */
    public static int homepage_shape_bg_radus_4 = 2131232674;

    /** @drawable/ic_call_answer */
    public static int ic_call_answer = 2131232768;

    /** @drawable/ic_call_answer_low */
    public static int ic_call_answer_low = 2131232769;

    /** @drawable/ic_call_answer_video */
    public static int ic_call_answer_video = 2131232770;

    /** @drawable/ic_call_answer_video_low */
    public static int ic_call_answer_video_low = 2131232771;

    /** @drawable/ic_call_decline */
    public static int ic_call_decline = 2131232772;

    /** @drawable/ic_call_decline_low */
    public static int ic_call_decline_low = 2131232773;

    /** @drawable/ic_launcher_48 */
    public static int ic_launcher_48 = 2131232834;

    /** @drawable/ic_search */
    public static int ic_search = 2131232895;

    /** @drawable/icon_free */
    public static int icon_free = 2131232970;

    /** @drawable/icon_hot */
    public static int icon_hot = 2131232993;

    /** @drawable/icon_new */
    public static int icon_new = 2131233011;

    /** @drawable/library_drawable_test */
    public static int library_drawable_test = 2131233120;

    /** @drawable/list_pressed_holo_light */
    public static int list_pressed_holo_light = 2131233252;

    /** @drawable/list_selector */
    public static int list_selector = 2131233253;

    /** @drawable/menu_list_middle */
    public static int menu_list_middle = 2131233547;

    /** @drawable/menu_list_thin_middle */
    public static int menu_list_thin_middle = 2131233548;

    /** @drawable/navigation_empty_icon */
    public static int navigation_empty_icon = 2131233701;

    /** @drawable/notification_action_background */
    public static int notification_action_background = 2131233744;

    /** @drawable/notification_bg */
    public static int notification_bg = 2131233745;

    /** @drawable/notification_bg_low */
    public static int notification_bg_low = 2131233746;

    /** @drawable/notification_bg_low_normal */
    public static int notification_bg_low_normal = 2131233747;

    /** @drawable/notification_bg_low_pressed */
    public static int notification_bg_low_pressed = 2131233748;

    /** @drawable/notification_bg_normal */
    public static int notification_bg_normal = 2131233749;

    /** @drawable/notification_bg_normal_pressed */
    public static int notification_bg_normal_pressed = 2131233750;

    /** @drawable/notification_icon_background */
    public static int notification_icon_background = 2131233752;

    /** @drawable/notification_template_icon_bg */
    public static int notification_template_icon_bg = 2131233753;

    /** @drawable/notification_template_icon_low_bg */
    public static int notification_template_icon_low_bg = 2131233754;

    /** @drawable/notification_tile_bg */
    public static int notification_tile_bg = 2131233755;

    /** @drawable/notify_panel_notification_icon_bg */
    public static int notify_panel_notification_icon_bg = 2131233756;

    /** @drawable/rounded_corners */
    public static int rounded_corners = 2131234108;

    /** @drawable/scan_light */
    public static int scan_light = 2131234114;

    /** @drawable/scene_indicator_gray_radius */
    public static int scene_indicator_gray_radius = 2131234260;

    /** @drawable/scene_indicator_radius */
    public static int scene_indicator_radius = 2131234261;

    /** @drawable/shape_dev_config_tip */
    public static int shape_dev_config_tip = 2131234428;

    /** @drawable/shape_oval_button_white */
    public static int shape_oval_button_white = 2131234435;

    /** @drawable/shape_transparent */
    public static int shape_transparent = 2131234441;

    /** @drawable/shape_white_radius */
    public static int shape_white_radius = 2131234442;

    /** @drawable/switch_button_back_color */
    public static int switch_button_back_color = 2131234542;

    /** @drawable/switch_checked_false */
    public static int switch_checked_false = 2131234544;

    /** @drawable/switch_checked_true */
    public static int switch_checked_true = 2131234547;

    /** @drawable/test_library_drawable_test */
    public static int test_library_drawable_test = 2131234569;

    /** @drawable/toolbar_menu_refresh */
    public static int toolbar_menu_refresh = 2131234774;

    /** @drawable/tooltip_frame_dark */
    public static int tooltip_frame_dark = 2131234775;

    /** @drawable/tooltip_frame_light */
    public static int tooltip_frame_light = 2131234776;

    /** @drawable/transpant_bg */
    public static int transpant_bg = 2131234781;

    /** @drawable/ty_list_selected */
    public static int ty_list_selected = 2131234783;

    /** @drawable/uispecs_add */
    public static int uispecs_add = 2131234788;

    /** @drawable/uispecs_arrow_bottom */
    public static int uispecs_arrow_bottom = 2131234789;

    /** @drawable/uispecs_bg_dialog */
    public static int uispecs_bg_dialog = 2131234793;

    /** @drawable/uispecs_bg_dialog_btn */
    public static int uispecs_bg_dialog_btn = 2131234794;

    /** @drawable/uispecs_bg_dialog_btn_left */
    public static int uispecs_bg_dialog_btn_left = 2131234795;

    /** @drawable/uispecs_bg_dialog_btn_right */
    public static int uispecs_bg_dialog_btn_right = 2131234796;

    /** @drawable/uispecs_bg_dialog_center */
    public static int uispecs_bg_dialog_center = 2131234797;

    /** @drawable/uispecs_bg_loading_dialog */
    public static int uispecs_bg_loading_dialog = 2131234803;

    /** @drawable/uispecs_bg_operators_radius8 */
    public static int uispecs_bg_operators_radius8 = 2131234804;

    /** @drawable/uispecs_choose_icon_iv_bg */
    public static int uispecs_choose_icon_iv_bg = 2131234805;

    /** @drawable/uispecs_choose_image_iv_bg */
    public static int uispecs_choose_image_iv_bg = 2131234807;

    /** @drawable/uispecs_color_switch_dark */
    public static int uispecs_color_switch_dark = 2131234810;

    /** @drawable/uispecs_delete */
    public static int uispecs_delete = 2131234811;

    /** @drawable/uispecs_dialog_footer_select_bg */
    public static int uispecs_dialog_footer_select_bg = 2131234812;

    /** @drawable/uispecs_dialog_footer_select_bg_left */
    public static int uispecs_dialog_footer_select_bg_left = 2131234813;

    /** @drawable/uispecs_dialog_footer_select_bg_right */
    public static int uispecs_dialog_footer_select_bg_right = 2131234814;

    /** @drawable/uispecs_dialog_select_bg */
    public static int uispecs_dialog_select_bg = 2131234816;

    /** @drawable/uispecs_display_view_left */
    public static int uispecs_display_view_left = 2131234819;

    /** @drawable/uispecs_display_view_right */
    public static int uispecs_display_view_right = 2131234820;

    /** @drawable/uispecs_edit_clear */
    public static int uispecs_edit_clear = 2131234821;

    /** @drawable/uispecs_homepage_anim_upgrade */
    public static int uispecs_homepage_anim_upgrade = 2131234822;

    /** @drawable/uispecs_indicator_color_img */
    public static int uispecs_indicator_color_img = 2131234829;

    /** @drawable/uispecs_indicator_tv_bg */
    public static int uispecs_indicator_tv_bg = 2131234830;

    /** @drawable/uispecs_loading */
    public static int uispecs_loading = 2131234837;

    /** @drawable/uispecs_loading_white */
    public static int uispecs_loading_white = 2131234838;

    /** @drawable/uispecs_menu_add */
    public static int uispecs_menu_add = 2131234839;

    /** @drawable/uispecs_menu_back */
    public static int uispecs_menu_back = 2131234840;

    /** @drawable/uispecs_menu_back_white */
    public static int uispecs_menu_back_white = 2131234842;

    /** @drawable/uispecs_menu_close */
    public static int uispecs_menu_close = 2131234843;

    /** @drawable/uispecs_menu_edit */
    public static int uispecs_menu_edit = 2131234844;

    /** @drawable/uispecs_menu_name_more */
    public static int uispecs_menu_name_more = 2131234847;

    /** @drawable/uispecs_menu_scan */
    public static int uispecs_menu_scan = 2131234849;

    /** @drawable/uispecs_menu_setting */
    public static int uispecs_menu_setting = 2131234851;

    /** @drawable/uispecs_menu_voice */
    public static int uispecs_menu_voice = 2131234852;

    /** @drawable/uispecs_oval_fill_red_nomal */
    public static int uispecs_oval_fill_red_nomal = 2131234853;

    /** @drawable/uispecs_oval_fill_red_pressed */
    public static int uispecs_oval_fill_red_pressed = 2131234854;

    /** @drawable/uispecs_oval_stroke_gray_nomal */
    public static int uispecs_oval_stroke_gray_nomal = 2131234855;

    /** @drawable/uispecs_oval_stroke_gray_pressed */
    public static int uispecs_oval_stroke_gray_pressed = 2131234856;

    /** @drawable/uispecs_palette_circle_fill */
    public static int uispecs_palette_circle_fill = 2131234857;

    /** @drawable/uispecs_rotate_loading */
    public static int uispecs_rotate_loading = 2131234858;

    /** @drawable/uispecs_rotate_loading_white */
    public static int uispecs_rotate_loading_white = 2131234859;

    /** @drawable/uispecs_sbbrightness_left */
    public static int uispecs_sbbrightness_left = 2131234861;

    /** @drawable/uispecs_sbbrightness_right */
    public static int uispecs_sbbrightness_right = 2131234862;

    /** @drawable/uispecs_sbcolor_left */
    public static int uispecs_sbcolor_left = 2131234864;

    /** @drawable/uispecs_sbcolor_right */
    public static int uispecs_sbcolor_right = 2131234865;

    /** @drawable/uispecs_sbsaturation_left */
    public static int uispecs_sbsaturation_left = 2131234867;

    /** @drawable/uispecs_sbsaturation_right */
    public static int uispecs_sbsaturation_right = 2131234868;

    /** @drawable/uispecs_scene_bg_circle_white_20 */
    public static int uispecs_scene_bg_circle_white_20 = 2131234872;

    /** @drawable/uispecs_scene_grey_arrow */
    public static int uispecs_scene_grey_arrow = 2131234873;

    /** @drawable/uispecs_seek_lightness */
    public static int uispecs_seek_lightness = 2131234874;

    /** @drawable/uispecs_seek_temp */
    public static int uispecs_seek_temp = 2131234875;

    /** @drawable/uispecs_seekbar_indicator */
    public static int uispecs_seekbar_indicator = 2131234877;

    /** @drawable/uispecs_selector_button */
    public static int uispecs_selector_button = 2131234878;

    /** @drawable/uispecs_selector_button_white */
    public static int uispecs_selector_button_white = 2131234879;

    /** @drawable/uispecs_selector_countdown_cancel */
    public static int uispecs_selector_countdown_cancel = 2131234880;

    /** @drawable/uispecs_selector_countdown_start */
    public static int uispecs_selector_countdown_start = 2131234881;

    /** @drawable/uispecs_selector_item_bg */
    public static int uispecs_selector_item_bg = 2131234886;

    /** @drawable/uispecs_shadow_bg */
    public static int uispecs_shadow_bg = 2131234887;

    /** @drawable/uispecs_shape_btn_disable */
    public static int uispecs_shape_btn_disable = 2131234888;

    /** @drawable/uispecs_shape_btn_normal */
    public static int uispecs_shape_btn_normal = 2131234890;

    /** @drawable/uispecs_shape_btn_pressed */
    public static int uispecs_shape_btn_pressed = 2131234891;

    /** @drawable/uispecs_shape_btn_pressed_white */
    public static int uispecs_shape_btn_pressed_white = 2131234892;

    /** @drawable/uispecs_shape_loading_radius_8 */
    public static int uispecs_shape_loading_radius_8 = 2131234893;

    /** @drawable/uispecs_shape_raduis_14 */
    public static int uispecs_shape_raduis_14 = 2131234895;

    /** @drawable/uispecs_shape_red_dot */
    public static int uispecs_shape_red_dot = 2131234898;

    /** @drawable/uispecs_shape_red_dot_8 */
    public static int uispecs_shape_red_dot_8 = 2131234899;

    /** @drawable/uispecs_shape_search_item_bg_normal */
    public static int uispecs_shape_search_item_bg_normal = 2131234900;

    /** @drawable/uispecs_shape_search_item_bg_pressed */
    public static int uispecs_shape_search_item_bg_pressed = 2131234901;

    /** @drawable/uispecs_single_choose_bar_select_bg */
    public static int uispecs_single_choose_bar_select_bg = 2131234904;

    /** @drawable/uispecs_svg_add */
    public static int uispecs_svg_add = 2131234905;

    /** @drawable/uispecs_svg_add_26 */
    public static int uispecs_svg_add_26 = 2131234906;

    /** @drawable/uispecs_svg_checked */
    public static int uispecs_svg_checked = 2131234907;

    /** @drawable/uispecs_svg_home */
    public static int uispecs_svg_home = 2131234908;

    /** @drawable/uispecs_svg_selected */
    public static int uispecs_svg_selected = 2131234909;

    /** @drawable/uispecs_svg_unchecked */
    public static int uispecs_svg_unchecked = 2131234910;

    /** @drawable/uispecs_svg_warn */
    public static int uispecs_svg_warn = 2131234911;

    /** @drawable/uispecs_switch_bg */
    public static int uispecs_switch_bg = 2131234912;

    /** @drawable/uispecs_switch_close */
    public static int uispecs_switch_close = 2131234913;

    /** @drawable/uispecs_switch_open */
    public static int uispecs_switch_open = 2131234915;

    /** @drawable/uispecs_toast_bg */
    public static int uispecs_toast_bg = 2131234919;

    /**
     * The constructor is private, so only this class can call it, and nothing here does, which
     * means no R$drawable object is ever created. Callers read the ids as static fields through
     * the class name, for example R$drawable.abc_vector_test, which returns 2131230805. Because
     * the fields are static and not final, a value assigned to one of them at run time replaces
     * what every other reader sees. Code that caches an id in its own field keeps the value it
     * read at that moment.
     */
    private R$drawable() {
    }
}
