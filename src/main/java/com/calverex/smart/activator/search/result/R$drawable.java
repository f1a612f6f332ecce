package com.calverex.smart.activator.search.result;

/**
 * Drawable names keyed to int values. Fields are not final, so any code can reassign them at
 * runtime, and readers see the current value. popup_switch_activator_way_bg has a separate _night
 * variant, so day and night selection is made by whoever reads these fields.
 */
public final class R$drawable {
    public static int activate_icon_custom_service = 2131230808;
    public static int activate_icon_info = 2131230809;
    public static int activate_icon_microchip = 2131230810;
    public static int activate_icon_network = 2131230811;
    public static int activate_icon_phone = 2131230812;
    public static int activate_icon_power = 2131230813;
    public static int activate_icon_qrcode_error = 2131230814;
    public static int activate_icon_refresh = 2131230815;
    public static int activate_icon_router = 2131230816;
    public static int activate_icon_sim = 2131230817;
    public static int activator_active_success = 2131230818;
    public static int activator_background_active_success = 2131230819;
    public static int activator_background_device_item = 2131230820;
    public static int activator_background_device_status_add_item_bg = 2131230821;
    public static int activator_background_device_status_item = 2131230822;
    public static int activator_background_product_use = 2131230823;
    public static int activator_bg_product_use_btn = 2131230829;
    public static int activator_bluetooth_device_icon = 2131230830;
    public static int activator_item_device_add = 2131230837;
    public static int activator_item_device_complete = 2131230838;
    public static int activator_item_device_fail = 2131230839;
    public static int activator_item_device_strong_bind = 2131230840;
    public static int activator_product_use_more = 2131230844;
    public static int activator_room_choose = 2131230845;
    public static int activator_room_unchoose = 2131230846;
    public static int activator_select_item_search_failure = 2131230848;
    public static int active_progress_loading = 2131230856;
    public static int background_c3_3_b4 = 2131231228;
    public static int bleconfig_bg_device_not_find = 2131231438;
    public static int config_progress_image_middle = 2131232202;
    public static int config_progress_image_top1 = 2131232203;
    public static int config_progress_image_top2 = 2131232204;
    public static int config_progress_image_top3 = 2131232205;
    public static int config_progress_step2 = 2131232206;
    public static int config_progress_step3 = 2131232207;
    public static int config_room_text_selected_layer = 2131232210;
    public static int config_room_text_selected_shape = 2131232211;
    public static int config_room_text_unselected_shape = 2131232212;
    public static int drawable_complete_button_bg = 2131232331;
    public static int icon_config_progress_step = 2131232938;
    public static int icon_config_success_step = 2131232939;
    public static int icon_room_seleted_alpha = 2131233040;
    public static int popup_switch_activator_way_bg = 2131234021;
    public static int popup_switch_activator_way_bg_night = 2131234022;
    public static int shape_config_failure_b3 = 2131234424;
    public static int shape_config_failure_m1 = 2131234425;

    private R$drawable() {
    }
}
