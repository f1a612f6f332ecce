package com.calverex.smart.timer.ui;

/**
 * The timer pages' resource ids (the first commit has no R classes for this package): each name the
 * code uses is the app's resource of that role.
 */
public final class R {
    public static final class id {
        /** The timer list's empty state and its add button. */
        public static int i = com.example.smarthome.R.id.timer_empty_view;
        public static int x = com.example.smarthome.R.id.timer_empty_add;
        /** The list, its heading and the add button under it. */
        public static int n = com.example.smarthome.R.id.timer_list;
        public static int D = com.example.smarthome.R.id.timer_list_tip;
        public static int t = com.example.smarthome.R.id.timer_add;
        /** The offline dialog's message. */
        public static int r = com.example.smarthome.R.id.timer_offline_message;
        /** The timer editor: time pickers, time zone, repeat, note, notice rows and the data points. */
        public static int e = com.example.smarthome.R.id.timer_hour;
        public static int g = com.example.smarthome.R.id.timer_minute;
        public static int f = com.example.smarthome.R.id.timer_ampm;
        public static int y = com.example.smarthome.R.id.timer_timezone;
        public static int h = com.example.smarthome.R.id.timer_repeat_row;
        public static int s = com.example.smarthome.R.id.timer_repeat_text;
        public static int j = com.example.smarthome.R.id.timer_note_row;
        public static int B = com.example.smarthome.R.id.timer_note_item;
        public static int k = com.example.smarthome.R.id.timer_notice_row;
        public static int q = com.example.smarthome.R.id.timer_notice_switch;
        public static int l = com.example.smarthome.R.id.timer_dp_list;
        /** Its save action. */
        public static int b = com.example.smarthome.R.id.timer_save;
        /** The repeat-day list and the value list. */
        public static int m = com.example.smarthome.R.id.timer_day_list;
        public static int o = com.example.smarthome.R.id.timer_option_list;

        private id() {
        }
    }

    public static final class layout {
        public static int b = com.example.smarthome.R.layout.timer_activity_list;
        public static int f = com.example.smarthome.R.layout.timer_offline_dialog;
        public static int h = com.example.smarthome.R.layout.timer_item;
        public static int c = com.example.smarthome.R.layout.option_choose_activity;
        public static int d = com.example.smarthome.R.layout.timer_setting_activity;
        public static int g = com.example.smarthome.R.layout.timer_option_item;
        public static int i = com.example.smarthome.R.layout.timer_dp_item;
        public static int j = com.example.smarthome.R.layout.timer_day_option_activity;

        private layout() {
        }
    }

    public static final class menu {
        public static int a = com.example.smarthome.R.menu.timer_setting_menu;

        private menu() {
        }
    }

    public static final class string {
        public static int a = com.example.smarthome.R.string.timer_offline_confirm;
        public static int b = com.example.smarthome.R.string.timer_offline_cancel;
        public static int c = com.example.smarthome.R.string.timer_offline_message;
        public static int d = com.example.smarthome.R.string.timer_offline_action;
        public static int e = com.example.smarthome.R.string.timer_offline_title;
        public static int g = com.example.smarthome.R.string.timer_device_offline;
        public static int i = com.example.smarthome.R.string.timer_delete_confirm;

        private string() {
        }
    }

    private R() {
    }
}
