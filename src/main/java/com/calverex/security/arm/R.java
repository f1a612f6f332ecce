package com.calverex.security.arm;

/**
 * Resource ids of the arming plug-in package that its title bar (plugin.view.ActivityToolBar), the mode
 * setting, mode delay and abnormal devices pages and the delay picker (unnamed/TimePickerDialog) read, by type, on the app's resources.
 */
public final class R {
    private R() {
    }

    public static final class color {
        public static int l = com.example.smarthome.R.color.security_tip_fill;
        public static int v = com.example.smarthome.R.color.security_tip_shadow;
        public static int k = com.example.smarthome.R.color.security_md_disabled;
        public static int s = com.example.smarthome.R.color.security_md_enabled;
        public static int h = com.example.smarthome.R.color.security_md_tips_text;
        public static int u = com.example.smarthome.R.color.security_md_link;
        public static int q = com.example.smarthome.R.color.security_md_dialog_title;
        public static int d = com.example.smarthome.R.color.security_md_selected;
        public static int j = com.example.smarthome.R.color.security_toolbar_right_text;
        public static int e = com.example.smarthome.R.color.security_title_text;
        public static int p = com.example.smarthome.R.color.security_picker_center;
        public static int r = com.example.smarthome.R.color.security_picker_outer;
        public static int i = com.example.smarthome.R.color.tool_bar_background;
    }

    public static final class dimen {
        public static int b = com.example.smarthome.R.dimen.tool_bar_side_room;
        public static int d = com.example.smarthome.R.dimen.tool_bar_height;
    }

    public static final class id {
        public static int b = com.example.smarthome.R.id.security_ignore_device_icon;
        public static int e = com.example.smarthome.R.id.security_ignore_device_name;
        public static int iv_device_icon = com.example.smarthome.R.id.security_ignore_device_icon;
        public static int tv_device_name = com.example.smarthome.R.id.security_ignore_device_name;
        public static int tv_device_status = com.example.smarthome.R.id.security_ignore_device_status;
        public static int D = com.example.smarthome.R.id.security_ignore_toolbar;
        public static int B = com.example.smarthome.R.id.security_ignore_continue;
        public static int A = com.example.smarthome.R.id.security_ignore_cancel;
        public static int C = com.example.smarthome.R.id.security_ignore_list;
        public static int security_ignore_device_icon = com.example.smarthome.R.id.security_ignore_device_icon;
        public static int security_ignore_device_name = com.example.smarthome.R.id.security_ignore_device_name;
        public static int Y = com.example.smarthome.R.id.security_tip_text;
        public static int z = com.example.smarthome.R.id.security_mode_devices_empty;
        public static int Q = com.example.smarthome.R.id.security_mode_devices_list;
        public static int R = com.example.smarthome.R.id.security_mode_devices_tips;
        public static int P = com.example.smarthome.R.id.security_mode_device_row;
        public static int O = com.example.smarthome.R.id.security_mode_sub_device;
        public static int a = com.example.smarthome.R.id.security_mode_device_tip;
        public static int c = com.example.smarthome.R.id.security_dialog_text;
        public static int security_mode_device_name = com.example.smarthome.R.id.security_mode_device_name;
        public static int security_mode_device_subs = com.example.smarthome.R.id.security_mode_device_subs;
        public static int Z = com.example.smarthome.R.id.security_abnormal_toolbar;
        public static int W = com.example.smarthome.R.id.security_abnormal_list;
        public static int S = com.example.smarthome.R.id.security_toolbar;
        public static int w = com.example.smarthome.R.id.security_delay_arm_row;
        public static int t = com.example.smarthome.R.id.security_delay_alarm_row;
        public static int T = com.example.smarthome.R.id.security_delay_devices_row;
        public static int s = com.example.smarthome.R.id.security_delay_alarm_value;
        public static int u = com.example.smarthome.R.id.security_delay_arm_value;
        public static int X = com.example.smarthome.R.id.security_time_loop;
        public static int r = com.example.smarthome.R.id.security_mode_24h_row;
        public static int x = com.example.smarthome.R.id.security_mode_stay_row;
        public static int v = com.example.smarthome.R.id.security_mode_away_row;
        public static int a0 = com.example.smarthome.R.id.msgc_toolbar_left;
        public static int b0 = com.example.smarthome.R.id.tool_bar_left_text;
        public static int c0 = com.example.smarthome.R.id.tool_bar_right_empty;
        public static int d0 = com.example.smarthome.R.id.tool_bar_right_image;
        public static int e0 = com.example.smarthome.R.id.tool_bar_right_text;
        public static int f0 = com.example.smarthome.R.id.tool_bar_center_title;
    }

    public static final class layout {
        public static int l = com.example.smarthome.R.layout.security_ignore_device_item;
        public static int item_ignore_device = com.example.smarthome.R.layout.security_ignore_device_status_item;
        public static int f = com.example.smarthome.R.layout.security_ignore_devices;
        public static int security_ignore_device_item = com.example.smarthome.R.layout.security_ignore_device_item;
        public static int r = com.example.smarthome.R.layout.security_tip_popup;
        public static int e = com.example.smarthome.R.layout.security_mode_devices;
        public static int security_mode_device_item = com.example.smarthome.R.layout.security_mode_device_item;
        public static int security_mode_sub_device = com.example.smarthome.R.layout.security_mode_sub_device;
        public static int d = com.example.smarthome.R.layout.security_abnormal_devices;
        public static int b = com.example.smarthome.R.layout.security_abnormal_header;
        public static int a = com.example.smarthome.R.layout.security_abnormal_empty;
        public static int g = com.example.smarthome.R.layout.security_mode_delay;
        public static int h = com.example.smarthome.R.layout.security_mode_setting;
        public static int i = com.example.smarthome.R.layout.security_time_picker;
        public static int q = com.example.smarthome.R.layout.security_delay_dialog;
        public static int t = com.example.smarthome.R.layout.activity_tool_bar;
    }

    public static final class string {
        public static int ignored_device_status = com.example.smarthome.R.string.security3_ignored_device_status;
        public static int D = com.example.smarthome.R.string.security_md_save_failed;
        public static int x = com.example.smarthome.R.string.security_md_not_allowed;
        public static int G = com.example.smarthome.R.string.security_md_tips;
        public static int H = com.example.smarthome.R.string.security_md_tips_link;
        public static int J = com.example.smarthome.R.string.security_md_camera_alert;
        public static int K = com.example.smarthome.R.string.security_md_camera_alert_title;
        public static int b = com.example.smarthome.R.string.security_md_got_it;
        public static int r = com.example.smarthome.R.string.security_md_title;
        public static int l = com.example.smarthome.R.string.security_md_title_24h;
        public static int n = com.example.smarthome.R.string.security_md_tips_24h;
        public static int E = com.example.smarthome.R.string.security_md_protect_text;
        public static int F = com.example.smarthome.R.string.security_md_protect_title;
        public static int o = com.example.smarthome.R.string.security_md_leave_title;
        public static int O = com.example.smarthome.R.string.security_md_leave;
        public static int N = com.example.smarthome.R.string.security_md_stay;
        public static int q = com.example.smarthome.R.string.security_abnormal_title;
        public static int p = com.example.smarthome.R.string.security_mode_stay;
        public static int m = com.example.smarthome.R.string.security_mode_away;
        public static int L = com.example.smarthome.R.string.security_mode_other;
        public static int j = com.example.smarthome.R.string.security_delay_help;
        public static int f = com.example.smarthome.R.string.security_delay_stay_arming;
        public static int e = com.example.smarthome.R.string.security_delay_away_arming;
        public static int d = com.example.smarthome.R.string.security_delay_stay_alarm;
        public static int c = com.example.smarthome.R.string.security_delay_away_alarm;
        public static int h = com.example.smarthome.R.string.security_seconds;
        public static int a = com.example.smarthome.R.string.security_cancel;
        public static int M = com.example.smarthome.R.string.security_confirm;
        public static int s = com.example.smarthome.R.string.security_mode_setting;
        /** The arm mode buttons' titles (ArmedModeActions): away, disarm, stay. */
        public static int g = com.example.smarthome.R.string.armed_mode_away;
        public static int i = com.example.smarthome.R.string.armed_mode_disarm;
        public static int k = com.example.smarthome.R.string.armed_mode_stay;
    }

    public static final class drawable {
        public static int armed_selected_icon = com.example.smarthome.R.drawable.armed_selected_icon;
        public static int armed_thing_ic_top_back = com.example.smarthome.R.drawable.armed_thing_ic_top_back;
        /** The arm mode buttons' icons, normal and selected (ArmedModeActions). */
        public static int armed_action_ic_leave_normal = com.example.smarthome.R.drawable.armed_action_ic_leave_normal;
        public static int armed_action_ic_leave_selected = com.example.smarthome.R.drawable.armed_action_ic_leave_selected;
        public static int armed_action_ic_disarmed_normal = com.example.smarthome.R.drawable.armed_action_ic_disarmed_normal;
        public static int armed_action_ic_disarmed_selected = com.example.smarthome.R.drawable.armed_action_ic_disarmed_selected;
        public static int armed_action_ic_stay_normal = com.example.smarthome.R.drawable.armed_action_ic_stay_normal;
        public static int armed_action_ic_stay_selected = com.example.smarthome.R.drawable.armed_action_ic_stay_selected;
    }

    public static final class style {
        public static int d = com.example.smarthome.R.style.security_tip_popup;
    }
}
