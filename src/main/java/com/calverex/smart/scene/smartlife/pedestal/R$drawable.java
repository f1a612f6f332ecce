/*
 * Maps 159 names to int values through public static fields that are not final. Because they are
 * not final they are not compile-time constants, so callers read the current field value at run
 * time instead of having it copied into their own code, and any code can reassign one for every
 * later reader. Fields are declared in alphabetical order of name, and their values rise in that
 * same order. The values fall into contiguous runs separated by gaps, so neither a value nor the
 * distance between two values can be worked out from a name's position. The private constructor
 * leaves the class a holder of static values only.
 */
package com.calverex.smart.scene.smartlife.pedestal;

public final class R$drawable {
  /**
   * Starts the longest contiguous run in the class: the 79 names with the abc_ prefix take every
   * value from 2131230727 through 2131230805 in turn, one step per field, so this first field
   * holds the lowest value in the class.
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

  public static int abc_vector_test = 2131230805;

  /**
   * The values jump here from 2131230805 on the previous line to 2131231222, so the run of
   * consecutive values breaks even though the name order carries on without a break.
   */
  public static int avd_hide_password = 2131231222;

  public static int avd_show_password = 2131231223;

  /**
   * The btn_ names take 2131231453 through 2131231456, then skip 2131231457 and 2131231458 and
   * resume at 2131231459 with btn_radio_off_mtrl. Two names that sit next to each other in this
   * list can therefore be more than one apart in value.
   */
  public static int btn_checkbox_checked_mtrl = 2131231453;

  public static int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231454;

  public static int btn_checkbox_unchecked_mtrl = 2131231455;

  public static int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231456;

  public static int btn_radio_off_mtrl = 2131231459;

  public static int btn_radio_off_to_on_mtrl_animation = 2131231460;

  public static int btn_radio_on_mtrl = 2131231461;

  public static int btn_radio_on_to_off_mtrl_animation = 2131231462;

  /**
   * The 19 names starting common_ hold the consecutive values 2131232144 through 2131232162. That
   * is 2131232162 - 2131232144 + 1 = 19, matching the field count, so this block has no gaps.
   */
  public static int common_full_open_on_phone = 2131232144;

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
   * The five design_ fields run without a gap from 2131232268 to 2131232272, and googleg_ then
   * starts at 2131232509.
   */
  public static int design_fab_background = 2131232268;

  public static int design_ic_visibility = 2131232269;

  public static int design_ic_visibility_off = 2131232270;

  public static int design_password_eye = 2131232271;

  public static int design_snackbar_background = 2131232272;

  public static int googleg_disabled_color_18 = 2131232509;

  public static int googleg_standard_color_18 = 2131232510;

  /**
   * These two single fields sit far apart in value, 2131232779 and then 2131232831, although their
   * names are adjacent.
   */
  public static int ic_clock_black_24dp = 2131232779;

  public static int ic_keyboard_black_24dp = 2131232831;

  /**
   * The four ic_mtrl_ fields hold the consecutive values 2131232859 through 2131232862.
   */
  public static int ic_mtrl_checked_circle = 2131232859;

  public static int ic_mtrl_chip_checked_black = 2131232860;

  public static int ic_mtrl_chip_checked_circle = 2131232861;

  public static int ic_mtrl_chip_close_circle = 2131232862;

  public static int library_drawable_test = 2131233120;

  public static int m3_popupmenu_background_overlay = 2131233371;

  /**
   * The ten material_ fields run from 2131233379 to 2131233388, which is ten consecutive values.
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

  /**
   * The eight mtrl_ fields from here to mtrl_popupmenu_background take 2131233666 through
   * 2131233673. mtrl_tabs_default_indicator then holds 2131233675, leaving 2131233674 unused by
   * any field here.
   */
  public static int mtrl_dialog_background = 2131233666;

  public static int mtrl_dropdown_arrow = 2131233667;

  public static int mtrl_ic_arrow_drop_down = 2131233668;

  public static int mtrl_ic_arrow_drop_up = 2131233669;

  public static int mtrl_ic_cancel = 2131233670;

  public static int mtrl_ic_error = 2131233671;

  public static int mtrl_navigation_bar_item_background = 2131233672;

  public static int mtrl_popupmenu_background = 2131233673;

  public static int mtrl_tabs_default_indicator = 2131233675;

  public static int navigation_empty_icon = 2131233701;

  /**
   * notification_ values run from 2131233744 to 2131233750, skip 2131233751, and carry on at
   * 2131233752 with notification_icon_background. notify_panel_notification_icon_bg then ends the
   * block at 2131233756.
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

  public static int notify_panel_notification_icon_bg = 2131233756;

  /**
   * The test_ pair, 2131234568 and 2131234569, and the tooltip_ pair below, ending at 2131234776,
   * hold the highest values in the class.
   */
  public static int test_custom_background = 2131234568;

  public static int test_library_drawable_test = 2131234569;

  public static int tooltip_frame_dark = 2131234775;

  public static int tooltip_frame_light = 2131234776;

  /**
   * Private, so no instance can be made; the class is reached only through its static fields.
   */
  private R$drawable() {
  }
}
