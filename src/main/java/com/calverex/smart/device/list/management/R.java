package com.calverex.smart.device.list.management;

/**
 * The device management pages' resource ids: the first commit's numbered ids (formerly the
 * top-level R$type classes) and, by the names the code uses, the app's resources of those roles.
 */
public final class R {

    public static final class anim {
        public static int anim_2130772102 = 2130772102;

        private anim() {
        }
    }

    public static final class attr {


        private attr() {
        }
    }

    public static final class bool {
        public static int bool_2131034145 = 2131034145;

        private bool() {
        }
    }

    public static final class color {


        private color() {
        }
    }

    public static final class drawable {
        public static int device_management_dev_default_icon = 2131232289;

        public static int device_management_device_icon_bg = 2131232290;

        public static int device_management_few_bg = 2131232291;

        public static int device_management_multi_bg = 2131232294;

        public static int home_adv_card_large_bg = 2131232552;

        public static int homepage_dev_default_icon = 2131232660;

        public static int ic_diyhome_large_card_dev_ble_offline = 2131232783;

        public static int ic_diyhome_large_card_dev_offline = 2131232784;

        public static int ic_diyhome_large_card_dev_update = 2131232785;

        public static int icon_add_item = 2131232912;

        public static int icon_delete_devices = 2131232943;

        public static int icon_dev_hide_in_list = 2131232944;

        public static int icon_device_add_home_card = 2131232945;

        public static int icon_device_management_hide_in_list = 2131232947;

        public static int icon_device_management_movetop = 2131232948;

        public static int icon_device_management_show_in_list = 2131232949;

        /**
         * Light and dark variants are separate ids; the caller chooses which one.
         */
        public static int icon_device_unactive = 2131232952;

        public static int icon_device_unactive_dark = 2131232953;

        public static int icon_group = 2131232972;

        public static int icon_group_dark = 2131232973;

        public static int icon_update_room = 2131233053;

        public static int thing_list_empty = 2131234679;

        private drawable() {
        }
    }

    public static final class id {
        public static int tv_title = com.example.smarthome.R.id.device_card_tv_title;
        public static int tv_status = com.example.smarthome.R.id.device_card_tv_status;
        public static int tv_ble_offline = com.example.smarthome.R.id.device_card_tv_ble_offline;
        public static int tv_hint_line = com.example.smarthome.R.id.device_card_tv_hint_line;
        public static int tv_switch = com.example.smarthome.R.id.device_card_tv_switch;
        public static int iv_switch = com.example.smarthome.R.id.device_card_iv_switch;
        public static int ll_control = com.example.smarthome.R.id.device_card_ll_control;
        public static int iv_offline_icon = com.example.smarthome.R.id.device_card_iv_offline_icon;
        public static int tv_offline_text = com.example.smarthome.R.id.device_card_tv_offline_text;
        public static int ll_main = com.example.smarthome.R.id.device_card_ll_main;
        public static int view_header = com.example.smarthome.R.id.device_card_view_header;
        public static int cl_root = com.example.smarthome.R.id.device_card_cl_root;
        public static int group_offline = com.example.smarthome.R.id.device_card_group_offline;
        public static int vp_functions = com.example.smarthome.R.id.device_card_vp_functions;
        public static int indicator_functions = com.example.smarthome.R.id.device_card_indicator_functions;
        public static int view_footer = com.example.smarthome.R.id.device_card_view_footer;
        public static int cl_scene_recommend = com.example.smarthome.R.id.device_card_cl_scene_recommend;
        public static int tv_scene_icon = com.example.smarthome.R.id.device_card_tv_scene_icon;
        public static int tv_scene_title = com.example.smarthome.R.id.device_card_tv_scene_title;
        public static int group_hidden = com.example.smarthome.R.id.device_card_group_hidden;
        public static int tv_line = com.example.smarthome.R.id.device_card_tv_line;
        /**
         * Not final: callers read the current value when they run, and assigning to the field changes
         * what every later lookup gets.
         */
        public static int id_2131362085 = 2131362085;

        public static int id_2131363048 = 2131363048;

        public static int id_2131363049 = 2131363049;

        public static int id_2131363237 = 2131363237;

        public static int id_2131363334 = 2131363334;

        public static int id_2131363339 = 2131363339;

        public static int id_2131363428 = 2131363428;

        public static int id_2131363429 = 2131363429;

        public static int id_2131363430 = 2131363430;

        public static int id_2131363431 = 2131363431;

        public static int id_2131363728 = 2131363728;

        public static int id_2131363856 = 2131363856;

        public static int id_2131363864 = 2131363864;

        public static int id_2131363865 = 2131363865;

        public static int id_2131363866 = 2131363866;

        public static int id_2131363900 = 2131363900;

        public static int id_2131363906 = 2131363906;

        public static int id_2131363908 = 2131363908;

        public static int id_2131364090 = 2131364090;

        public static int id_2131364102 = 2131364102;

        public static int id_2131364187 = 2131364187;

        public static int id_2131365022 = 2131365022;

        public static int id_2131365047 = 2131365047;

        public static int id_2131365061 = 2131365061;

        public static int id_2131366094 = 2131366094;

        public static int id_2131366133 = 2131366133;

        public static int id_2131366480 = 2131366480;

        public static int id_2131366488 = 2131366488;

        public static int id_2131366571 = 2131366571;

        public static int id_2131366769 = 2131366769;

        public static int id_2131366991 = 2131366991;

        public static int id_2131366999 = 2131366999;

        public static int id_2131367074 = 2131367074;

        public static int id_2131367248 = 2131367248;

        public static int id_2131367317 = 2131367317;

        public static int id_2131367318 = 2131367318;

        public static int id_2131367475 = 2131367475;

        public static int id_2131367490 = 2131367490;

        public static int id_2131367538 = 2131367538;

        public static int id_2131367591 = 2131367591;

        public static int id_2131367609 = 2131367609;

        public static int id_2131367632 = 2131367632;

        public static int id_2131367678 = 2131367678;

        public static int id_2131368282 = 2131368282;
        public static int D = com.example.smarthome.R.id.dm_room_name;
        public static int H = com.example.smarthome.R.id.dm_offline;
        public static int b = com.example.smarthome.R.id.dm_check;
        public static int c = com.example.smarthome.R.id.dm_check_body;
        public static int e = com.example.smarthome.R.id.dm_activator;
        public static int f = com.example.smarthome.R.id.dm_name;
        public static int g = com.example.smarthome.R.id.dm_room_line;
        public static int j = com.example.smarthome.R.id.dm_hide_line;
        public static int k = com.example.smarthome.R.id.dm_expand;
        public static int l = com.example.smarthome.R.id.dm_large_card;
        public static int p = com.example.smarthome.R.id.dm_group_icon;
        public static int s = com.example.smarthome.R.id.dm_icon;
        public static int u = com.example.smarthome.R.id.dm_hide_in_room;
        public static int cb_select = com.example.smarthome.R.id.cb_select;
        public static int select_container = com.example.smarthome.R.id.select_container;
        public static int iv_device_icon = com.example.smarthome.R.id.iv_device_icon;
        public static int tv_device_name = com.example.smarthome.R.id.tv_device_name;
        public static int tv_exclamation = com.example.smarthome.R.id.tv_exclamation;
        public static int tv_group_icon = com.example.smarthome.R.id.tv_group_icon;
        public static int tv_hide_in_room = com.example.smarthome.R.id.tv_hide_in_room;
        public static int tv_hide_in_room_line = com.example.smarthome.R.id.tv_hide_in_room_line;
        public static int tv_offline = com.example.smarthome.R.id.tv_offline;
        public static int tv_room_line = com.example.smarthome.R.id.tv_room_line;
        public static int tv_room_name = com.example.smarthome.R.id.tv_room_name;

        private id() {
        }
    }

    public static final class layout {
        public static int layout_2131559419 = 2131559419;

        public static int layout_2131559420 = 2131559420;

        public static int layout_2131559421 = 2131559421;

        public static int layout_2131559423 = 2131559423;

        public static int layout_2131559424 = 2131559424;

        public static int layout_2131559653 = 2131559653;

        public static int layout_2131559657 = 2131559657;

        public static int layout_2131559672 = 2131559672;

        public static int layout_2131559673 = 2131559673;
        public static int d = com.example.smarthome.R.layout.dev_management_item;
        public static int e = com.example.smarthome.R.layout.dev_management_item_alt;
        public static int g = com.example.smarthome.R.layout.dev_management_large_card;
        public static int layout_device_card = com.example.smarthome.R.layout.layout_device_card;
        public static int layout_device_card_alt = com.example.smarthome.R.layout.layout_device_card_alt;

        private layout() {
        }
    }

    public static final class string {
        public static int device_updating = com.example.smarthome.R.string.device_card_device_updating;
        public static int device_ble_offline = com.example.smarthome.R.string.device_card_device_ble_offline;
        public static int local_device_offline = com.example.smarthome.R.string.device_card_local_device_offline;
        public static int device_offline = com.example.smarthome.R.string.device_card_device_offline;
        public static int device_updating_short = com.example.smarthome.R.string.device_card_device_updating_short;
        public static int device_offline_short = com.example.smarthome.R.string.device_card_device_offline_short;
        public static int local_device_offline_short = com.example.smarthome.R.string.device_card_local_device_offline_short;
        public static int device_shared = com.example.smarthome.R.string.device_card_device_shared;
        public static int device_local = com.example.smarthome.R.string.device_card_device_local;
        /**
         * Private so no instance is made; only the static fields are used.
         */

        public static int string_2132017449 = 2132017449;

        public static int string_2132018108 = 2132018108;

        public static int string_2132018177 = 2132018177;

        public static int string_2132018179 = 2132018179;

        public static int string_2132018180 = 2132018180;

        public static int string_2132018713 = 2132018713;

        public static int string_2132018735 = 2132018735;

        public static int string_2132018747 = 2132018747;

        public static int string_2132018748 = 2132018748;

        public static int string_2132018809 = 2132018809;

        public static int string_2132018811 = 2132018811;

        public static int string_2132018822 = 2132018822;

        public static int string_2132018891 = 2132018891;

        public static int string_2132018892 = 2132018892;

        public static int string_2132018893 = 2132018893;

        public static int string_2132018894 = 2132018894;

        public static int string_2132019273 = 2132019273;

        public static int string_2132019353 = 2132019353;

        public static int string_2132019481 = 2132019481;

        public static int string_2132019482 = 2132019482;

        public static int string_2132019483 = 2132019483;

        public static int string_2132019484 = 2132019484;

        public static int string_2132019518 = 2132019518;

        public static int string_2132019519 = 2132019519;

        public static int string_2132019521 = 2132019521;

        public static int string_2132019522 = 2132019522;

        public static int string_2132019523 = 2132019523;

        public static int string_2132023212 = 2132023212;

        public static int string_2132023797 = 2132023797;

        public static int string_2132024192 = 2132024192;

        public static int string_2132024690 = 2132024690;
        public static int alert_ok = com.example.smarthome.R.string.alert_ok;
        public static int all_device_list_title = com.example.smarthome.R.string.all_device_list_title;
        public static int batch_device_delete_alert_content = com.example.smarthome.R.string.batch_device_delete_alert_content;
        public static int ble_device_removed_message = com.example.smarthome.R.string.ble_device_removed_message;
        public static int ble_device_removed_title = com.example.smarthome.R.string.ble_device_removed_title;
        public static int delete_continue = com.example.smarthome.R.string.delete_continue;
        public static int delete_device_message = com.example.smarthome.R.string.delete_device_message;
        public static int delete_device_title = com.example.smarthome.R.string.delete_device_title;
        public static int go_to_bluetooth_settings = com.example.smarthome.R.string.go_to_bluetooth_settings;
        public static int goto_service = com.example.smarthome.R.string.goto_service;
        public static int hide_in_list = com.example.smarthome.R.string.hide_in_list;
        public static int hide_success = com.example.smarthome.R.string.hide_success;
        public static int max_selection_tip = com.example.smarthome.R.string.max_selection_tip;
        public static int remove_failed_title = com.example.smarthome.R.string.remove_failed_title;
        public static int remove_success = com.example.smarthome.R.string.remove_success;
        public static int save_sort_confirm_message = com.example.smarthome.R.string.save_sort_confirm_message;
        public static int show_in_list = com.example.smarthome.R.string.show_in_list;
        public static int show_success = com.example.smarthome.R.string.show_success;

        private string() {
        }
    }

    public static final class style {
        public static int style_2132083003 = 2132083003;

        public static int IndicatorViewStyle = com.example.smarthome.R.style.IndicatorViewStyle;

        private style() {
        }
    }

    public static final class styleable {
        public static int[] styleable_2130969463 = { 2130969463, 2130970669, 2130970670 };

        public static int index_0 = 0;

        public static int[] styleable_2130969757 = { 2130969757, 2130969758, 2130970613, 2130971226 };

        public static int index_1 = 1;

        public static int index_2 = 2;

        public static int index_3 = 3;

        public static int[] styleable_2130970326 = { 2130970326 };

        public static int[] IndicatorView = com.example.smarthome.R.styleable.IndicatorView;

        public static int attrIdsCompactView = com.example.smarthome.R.styleable.IndicatorView_indicator_selected_color;

        public static int attrIdsPairLayout = com.example.smarthome.R.styleable.IndicatorView_indicator_unselected_color;

        public static int attrIdsSingleFlag = com.example.smarthome.R.styleable.IndicatorView_indicator_dot_size;

        public static int emptyAttrIds = com.example.smarthome.R.styleable.IndicatorView_indicator_dot_spacing;

        private styleable() {
        }
    }

    private R() {
    }
}
