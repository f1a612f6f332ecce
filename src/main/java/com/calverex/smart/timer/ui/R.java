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

        private id() {
        }
    }

    public static final class layout {
        public static int b = com.example.smarthome.R.layout.timer_activity_list;
        public static int f = com.example.smarthome.R.layout.timer_offline_dialog;
        public static int h = com.example.smarthome.R.layout.timer_item;

        private layout() {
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
