package com.calverex.smart.rnplugin.trctcurvechartview;

/**
 * Drawable resource IDs this module can refer to. Code should read the fields, never copy the
 * literal numbers, because the values only mean something against the packaged resource table.
 */
public final class R$drawable {
    /**
     * The gaps between neighbouring values come from the resource table, so a gap does not mean an
     * entry is missing.
     */
    public static int abc_ab_share_pack_mtrl_alpha = 2131230727;
    public static int abc_action_bar_item_background_material = 2131230728;
    public static int abc_btn_borderless_material = 2131230729;
    public static int abc_btn_check_material = 2131230730;
    public static int abc_btn_check_to_on_mtrl_000 = 2131230732;
    public static int abc_btn_check_to_on_mtrl_015 = 2131230733;
    public static int abc_btn_colored_material = 2131230734;
    public static int abc_btn_default_mtrl_shape = 2131230735;
    public static int abc_btn_radio_material = 2131230736;
    public static int abc_btn_radio_to_on_mtrl_000 = 2131230738;
    public static int abc_btn_radio_to_on_mtrl_015 = 2131230739;
    public static int abc_btn_switch_to_on_mtrl_00001 = 2131230740;
    public static int abc_btn_switch_to_on_mtrl_00012 = 2131230741;
    public static int abc_cab_background_internal_bg = 2131230742;
    public static int abc_cab_background_top_material = 2131230743;
    public static int abc_cab_background_top_mtrl_alpha = 2131230744;
    public static int abc_control_background_material = 2131230745;
    public static int abc_edit_text_material = 2131230747;
    public static int abc_ic_commit_search_api_mtrl_alpha = 2131230751;
    public static int abc_ic_menu_copy_mtrl_am_alpha = 2131230753;
    public static int abc_ic_menu_cut_mtrl_alpha = 2131230754;
    public static int abc_ic_menu_paste_mtrl_am_alpha = 2131230756;
    public static int abc_ic_menu_selectall_mtrl_alpha = 2131230757;
    public static int abc_ic_menu_share_mtrl_alpha = 2131230758;
    public static int abc_item_background_holo_dark = 2131230761;
    public static int abc_item_background_holo_light = 2131230762;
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
    public static int abc_spinner_mtrl_am_alpha = 2131230788;
    public static int abc_spinner_textfield_background_material = 2131230789;
    public static int abc_switch_thumb_material = 2131230792;
    public static int abc_switch_track_mtrl_alpha = 2131230793;
    public static int abc_tab_indicator_material = 2131230794;
    public static int abc_tab_indicator_mtrl_alpha = 2131230795;
    public static int abc_text_cursor_material = 2131230796;
    public static int abc_textfield_activated_mtrl_alpha = 2131230800;
    public static int abc_textfield_default_mtrl_alpha = 2131230801;
    public static int abc_textfield_search_activated_mtrl_alpha = 2131230802;
    public static int abc_textfield_search_default_mtrl_alpha = 2131230803;
    public static int abc_textfield_search_material = 2131230804;
    public static int notification_template_icon_bg = 2131233753;

    /**
     * Only static fields are used, so the constructor is private and the class is never
     * instantiated.
     */
    private R$drawable() {
    }
}
