package com.calverex.smart.device.evaluation.plug.api;

/**
 * Drawable resource IDs, listed in ascending value order. None are final, so callers read the
 * current field value at runtime rather than a copy fixed when they were built. Reassigning a
 * field changes what every later reader gets.
 */
public final class R$drawable {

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

    /**
     * IDs are not contiguous here. This one is 2131230792, three above the previous 2131230789, so
     * never compute a neighbour's ID by adding an offset.
     */
    public static int abc_switch_thumb_material = 2131230792;

    public static int abc_switch_track_mtrl_alpha = 2131230793;

    public static int abc_tab_indicator_material = 2131230794;

    public static int abc_tab_indicator_mtrl_alpha = 2131230795;

    public static int abc_text_cursor_material = 2131230796;

    /**
     * Another gap: 2131230800 follows 2131230796, skipping three values.
     */
    public static int abc_textfield_activated_mtrl_alpha = 2131230800;

    public static int abc_textfield_default_mtrl_alpha = 2131230801;

    public static int abc_textfield_search_activated_mtrl_alpha = 2131230802;

    public static int abc_textfield_search_default_mtrl_alpha = 2131230803;

    public static int abc_textfield_search_material = 2131230804;

    public static int abc_vector_test = 2131230805;

    /**
     * From here the entries skip large ranges, for example from 2131230805 to 2131231453. No field
     * in this class holds the values in between.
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
     * Another large jump, from 2131231462 to 2131233744. Ordering by name and by value happen to
     * agree throughout this class.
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

    public static int tooltip_frame_dark = 2131234775;

    public static int tooltip_frame_light = 2131234776;

    /**
     * Private so the class serves only as a holder of static fields.
     */
    private R$drawable() {
    }
}
