package com.calverex.smart.ota.ui.kit;

/**
 * The OTA UI kit's resource ids: each name is the app's resource of that role.
 */
public final class R {
    public static final class color {
        /** Night mode: top card, card top, switch text, condition text, status bar. */
        public static int a = com.example.smarthome.R.color.ota_night_panel;
        public static int e = com.example.smarthome.R.color.ota_night_background;
        public static int f = com.example.smarthome.R.color.ota_night_secondary_text;
        public static int g = com.example.smarthome.R.color.ota_night_text;
        public static int h = com.example.smarthome.R.color.ota_night_status_bar;
        public static int ota_dark_panel_bg = com.example.smarthome.R.color.ota_night_panel;
        public static int ota_dark_text_primary = com.example.smarthome.R.color.ota_night_text;
        public static int ota_dark_text_secondary = com.example.smarthome.R.color.ota_night_secondary_text;
        public static int ota_latest_version_text = com.example.smarthome.R.color.ota_kit_latest_text;
        /** The list: a waiting device's button text. */
        public static int b = com.example.smarthome.R.color.ota_kit_latest_text;

        private color() {
        }
    }

    public static final class drawable {
        public static int ota_btn_upgrade_line_up = com.example.smarthome.R.drawable.ota_kit_button_line;
        public static int ota_btn_upgrade_normal = com.example.smarthome.R.drawable.ota_kit_button;
        public static int ota_dark_blue_color = com.example.smarthome.R.drawable.ota_dark_blue_color;
        public static int ota_dark_switch_bg = com.example.smarthome.R.drawable.ota_dark_switch_bg;
        public static int ota_icon_error_tip = com.example.smarthome.R.drawable.ota_kit_error_tip;
        public static int ota_icon_tip = com.example.smarthome.R.drawable.ota_kit_tip;
        /** The list. */
        public static int ota_batch_btn_background = com.example.smarthome.R.drawable.ota_kit_button;
        public static int ota_batch_unclick_btn_background = com.example.smarthome.R.drawable.ota_kit_button_line;
        public static int ota_bg_error_card = com.example.smarthome.R.drawable.ota_kit_error_card;
        public static int ota_bg_warning_card = com.example.smarthome.R.drawable.ota_kit_warning_card;
        public static int ota_ic_warning = com.example.smarthome.R.drawable.ota_kit_warning;
        public static int ota_is_selected_img = com.example.smarthome.R.drawable.ota_kit_tip;
        public static int ota_unselect_img = com.example.smarthome.R.drawable.ota_kit_unselected;
        public static int ota_select_enabled_false = com.example.smarthome.R.drawable.ota_kit_unselected;

        private drawable() {
        }
    }

    public static final class id {
        /** The details page: card, top tip and its text, auto-upgrade switch, its text, top card, footer, card top, condition text. */
        public static int n = com.example.smarthome.R.id.ota_kit_card;
        public static int t = com.example.smarthome.R.id.ota_kit_top_tip;
        public static int d0 = com.example.smarthome.R.id.ota_kit_top_tip_text;
        public static int I = com.example.smarthome.R.id.ota_kit_auto_switch;
        public static int j0 = com.example.smarthome.R.id.ota_kit_switch_desc;
        public static int u = com.example.smarthome.R.id.ota_kit_top_card;
        public static int w = com.example.smarthome.R.id.ota_kit_auto_footer;
        public static int U = com.example.smarthome.R.id.ota_kit_card_top;
        public static int k0 = com.example.smarthome.R.id.ota_kit_condition;
        /** Batch upgrade tip and its text, timeout tip, its icon and text, the toolbar's right text. */
        public static int d = com.example.smarthome.R.id.ota_kit_batch_tip;
        public static int e = com.example.smarthome.R.id.ota_kit_batch_tip_text;
        public static int q = com.example.smarthome.R.id.ota_kit_timeout_tip;
        public static int o = com.example.smarthome.R.id.ota_kit_timeout_icon;
        public static int c0 = com.example.smarthome.R.id.ota_kit_timeout_text;
        public static int b0 = com.example.smarthome.R.id.ota_kit_toolbar_right;
        /** The firmware card. */
        public static int rl_ota_update = com.example.smarthome.R.id.ota_kit_update_panel;
        public static int ll_latest_version = com.example.smarthome.R.id.ota_kit_latest_panel;
        public static int tv_sub_title = com.example.smarthome.R.id.ota_kit_title;
        public static int tv_description = com.example.smarthome.R.id.ota_kit_description;
        public static int tv_progress_left_text = com.example.smarthome.R.id.ota_kit_progress_left;
        public static int tv_progress_right_text = com.example.smarthome.R.id.ota_kit_progress_right;
        public static int tv_bottom_message = com.example.smarthome.R.id.ota_kit_bottom_message;
        public static int pb_progress = com.example.smarthome.R.id.ota_kit_progress;
        public static int pb_election = com.example.smarthome.R.id.ota_kit_election;
        public static int tv_operation = com.example.smarthome.R.id.ota_kit_operation;
        public static int tv_latest_version_title = com.example.smarthome.R.id.ota_kit_latest_title;
        public static int tv_latest_version_info = com.example.smarthome.R.id.ota_kit_latest_info;
        public static int rl_upgrade_loading = com.example.smarthome.R.id.ota_kit_loading;
        public static int iv_upgrade_loading = com.example.smarthome.R.id.ota_kit_loading_icon;
        /** The list page. */
        public static int ota_device_list_container = com.example.smarthome.R.id.ota_kit_list_container;
        public static int ota_device_list = com.example.smarthome.R.id.ota_kit_list;
        public static int ota_empty_view_stub = com.example.smarthome.R.id.ota_kit_empty_stub;
        public static int ota_empty_layout = com.example.smarthome.R.id.ota_kit_empty_layout;
        public static int ota_normal_action_bar = com.example.smarthome.R.id.ota_kit_normal_bar;
        public static int ota_batch_ota_button = com.example.smarthome.R.id.ota_kit_batch_button;
        public static int ota_edit_button = com.example.smarthome.R.id.ota_kit_edit_button;
        public static int ota_upgrade_selected_button = com.example.smarthome.R.id.ota_kit_upgrade_all_button;
        public static int ota_batch_action_bar = com.example.smarthome.R.id.ota_kit_batch_bar;
        public static int ota_select_all_icon = com.example.smarthome.R.id.ota_kit_select_all;
        public static int ota_cancel_text = com.example.smarthome.R.id.ota_kit_cancel;
        public static int ota_toolbar_title = com.example.smarthome.R.id.ota_kit_toolbar_right;
        public static int ota_retry_text = com.example.smarthome.R.id.ota_kit_retry;
        /** A device row: name, icon, version, description, warning text, its row, beacon warning, button, warning icon, loading, its icon, check box; a gateway header's name. */
        public static int J = com.example.smarthome.R.id.ota_kit_row_name;
        public static int O = com.example.smarthome.R.id.ota_kit_row_icon;
        public static int N = com.example.smarthome.R.id.ota_kit_row_version;
        public static int M = com.example.smarthome.R.id.ota_kit_row_desc;
        public static int K = com.example.smarthome.R.id.ota_kit_row_warning;
        public static int v = com.example.smarthome.R.id.ota_kit_row_warning_bar;
        public static int s = com.example.smarthome.R.id.ota_kit_row_beacon_bar;
        public static int L = com.example.smarthome.R.id.ota_kit_row_button;
        public static int P = com.example.smarthome.R.id.ota_kit_row_warning_icon;
        public static int X = com.example.smarthome.R.id.ota_kit_row_loading;
        public static int p = com.example.smarthome.R.id.ota_kit_row_loading_icon;
        public static int j = com.example.smarthome.R.id.ota_kit_row_check;
        public static int m = com.example.smarthome.R.id.ota_kit_gateway_name;

        private id() {
        }
    }

    public static final class layout {
        public static int b = com.example.smarthome.R.layout.ota_kit_details_activity;
        public static int ota_firmware_info_card = com.example.smarthome.R.layout.ota_kit_firmware_card;
        public static int activity_device_ota_list = com.example.smarthome.R.layout.ota_kit_list_activity;
        public static int ota_load_failure_layout = com.example.smarthome.R.layout.ota_kit_list_failure;
        public static int i = com.example.smarthome.R.layout.ota_kit_list_row;
        public static int j = com.example.smarthome.R.layout.ota_kit_list_gateway;

        private layout() {
        }
    }

    public static final class string {
        public static int ota_upgrade_warning_title = com.example.smarthome.R.string.ota_warning_title;
        public static int ota_upgrade_continue = com.example.smarthome.R.string.ota_continue;
        public static int ota_exit_title = com.example.smarthome.R.string.ota_exit_title;
        public static int ota_exit_message = com.example.smarthome.R.string.ota_exit_ask;
        /** The details page. */
        public static int v0 = com.example.smarthome.R.string.ota_kit_auto_ask;
        public static int A = com.example.smarthome.R.string.ota_kit_batch_count;
        public static int B = com.example.smarthome.R.string.ota_kit_batch_view;
        public static int z = com.example.smarthome.R.string.ota_kit_batch_ask;
        public static int h0 = com.example.smarthome.R.string.ota_latest;
        public static int Q = com.example.smarthome.R.string.ota_kit_start_timeout;
        public static int U = com.example.smarthome.R.string.ota_kit_timeout;
        public static int W = com.example.smarthome.R.string.ota_kit_check_again;
        public static int S = com.example.smarthome.R.string.ota_kit_time_left;
        public static int Y = com.example.smarthome.R.string.ota_kit_seconds;
        public static int C0 = com.example.smarthome.R.string.ota_kit_gateway_offline;
        public static int w0 = com.example.smarthome.R.string.ota_kit_ble_exit;
        /** The presenter. */
        public static int E = com.example.smarthome.R.string.ota_cancel_title;
        public static int F = com.example.smarthome.R.string.ota_cancel_ask;
        public static int g = com.example.smarthome.R.string.ota_got_it;
        public static int g0 = com.example.smarthome.R.string.upgrade_zigbee_doing;
        public static int N = com.example.smarthome.R.string.ota_kit_upgrade_timeout;
        public static int C = com.example.smarthome.R.string.ota_continue;
        public static int u0 = com.example.smarthome.R.string.ota_kit_cannot_upgrade;
        public static int t0 = com.example.smarthome.R.string.ota_kit_sub_upgraded;
        public static int p0 = com.example.smarthome.R.string.ota_upgrade_success;
        public static int A0 = com.example.smarthome.R.string.ota_notify_content;
        public static int B0 = com.example.smarthome.R.string.ota_notify_title;
        /** The card. */
        public static int ota_latest_version_button = com.example.smarthome.R.string.ota_latest;
        public static int ota_upgrade_now = com.example.smarthome.R.string.ota_upgrade_now;
        public static int ota_new_version = com.example.smarthome.R.string.ota_kit_new_version;
        public static int ota_ble_upgrade_desc = com.example.smarthome.R.string.ota_keep_near;
        public static int ota_auto_upgrade_off_remind = com.example.smarthome.R.string.ota_kit_auto_off;
        public static int ota_waiting_upgrade_to = com.example.smarthome.R.string.ota_kit_waiting_to;
        public static int ota_upgrading_to = com.example.smarthome.R.string.ota_kit_upgrading_to;
        public static int ota_status_102_desc = com.example.smarthome.R.string.ota_kit_sub_desc;
        public static int ota_status_102_progress = com.example.smarthome.R.string.ota_kit_sub_progress;
        public static int ota_waiting_status = com.example.smarthome.R.string.ota_kit_waiting;
        public static int ota_upgrading_status = com.example.smarthome.R.string.ota_upgrading;
        public static int ota_preparing_status = com.example.smarthome.R.string.ota_kit_preparing;
        public static int ota_need_upgrade_count = com.example.smarthome.R.string.ota_kit_more_count;
        public static int ota_minute_unit = com.example.smarthome.R.string.ota_kit_minutes;
        public static int ota_second_unit = com.example.smarthome.R.string.ota_kit_seconds;
        public static int ota_remain_time = com.example.smarthome.R.string.ota_kit_remain;
        /** Errors and the upgrade checker's questions. */
        public static int device_upgrade_failure_title = com.example.smarthome.R.string.ota_upgrade_failed;
        public static int upgrade_failure_reason = com.example.smarthome.R.string.ota_kit_failure_reason;
        public static int ota_wifi_signal_weak_tips = com.example.smarthome.R.string.ota_kit_weak_signal;
        public static int device_disconnect_warning = com.example.smarthome.R.string.ota_kit_disconnected;
        public static int upgrade_ota_wifi_offline_tips = com.example.smarthome.R.string.ota_kit_offline;
        public static int singlepoint_ota_limit_tips = com.example.smarthome.R.string.ota_kit_ble_limit;
        public static int upgrade_ble_device_update_max = com.example.smarthome.R.string.ota_kit_ble_max;
        public static int upgrade_wifi_ble_connect_error = com.example.smarthome.R.string.ota_kit_ble_connect_error;
        public static int upgrade_open_bluetooth = com.example.smarthome.R.string.ota_kit_open_bluetooth;
        public static int upgrade_zigbee_doing = com.example.smarthome.R.string.upgrade_zigbee_doing;
        public static int firmware_new_version = com.example.smarthome.R.string.ota_kit_new_version;
        public static int env_wrong_tip = com.example.smarthome.R.string.ota_kit_env_wrong;
        public static int ota_I_know = com.example.smarthome.R.string.ota_got_it;
        public static int ota_connect_device_wifi_tip = com.example.smarthome.R.string.ota_kit_connect_wifi;
        public static int ota_direct_connection_tip = com.example.smarthome.R.string.ota_kit_direct_tip;
        public static int ota_single_ble_tip = com.example.smarthome.R.string.ota_ble_warning;
        public static int ota_beacon_wifi_tip = com.example.smarthome.R.string.ota_kit_wifi_tip;
        public static int ota_low_power_tip = com.example.smarthome.R.string.ota_kit_low_power_tip;
        public static int ota_controllable_tip = com.example.smarthome.R.string.ota_kit_controllable_tip;
        public static int ota_default_tip = com.example.smarthome.R.string.ota_upgrade_ask;
        public static int ota_update_begin = com.example.smarthome.R.string.ota_upgrade_now;
        public static int ota_update_warning = com.example.smarthome.R.string.ota_warning_title;
        /** The list page. */
        public static int M = com.example.smarthome.R.string.ota_upgrade_now;
        public static int O = com.example.smarthome.R.string.ota_upgrading;
        public static int a0 = com.example.smarthome.R.string.ota_kit_retry;
        public static int v = com.example.smarthome.R.string.ota_kit_waiting_short;
        public static int ota_batch_upgrade = com.example.smarthome.R.string.ota_kit_upgrade_all;
        public static int ota_batch_upgrade_title = com.example.smarthome.R.string.ota_kit_batch_title;
        public static int ota_batch_upgrade_content = com.example.smarthome.R.string.ota_kit_batch_content;
        public static int ota_batch_upgrade_confirm = com.example.smarthome.R.string.ota_upgrade_now;
        public static int ota_device_count_content = com.example.smarthome.R.string.ota_kit_device_count;
        public static int ota_device_list_title = com.example.smarthome.R.string.ota_kit_list_title;
        public static int ota_no_device_selected = com.example.smarthome.R.string.ota_kit_none_upgradable;
        public static int ota_upgrade_list_already_latest = com.example.smarthome.R.string.ota_kit_list_done;

        private string() {
        }
    }

    public static final class style {
        public static int ota_bottom_sheet_dialog = com.example.smarthome.R.style.ota_kit_bottom_sheet;

        private style() {
        }
    }

    private R() {
    }
}
