package com.calverex.smart.device.restart;

/**
 * The restart pages' resource ids. The named fields are the first commit's values; each short name
 * the code uses is the app's resource of that role.
 */
public final class R {
    public static final class drawable {
        public static int alarm_selected = 2131230867;
        public static int alarm_un_selected = 2131230868;

        private drawable() {
        }
    }

    public static final class id {
        public static int actionDone = 2131361918;
        public static int imageSelect = 2131364593;
        public static int itemRepeatDay = 2131366120;
        public static int itemRepeatIcon = 2131366121;
        public static int itemRepeatName = 2131366122;
        public static int layoutRepeat = 2131366572;
        public static int layoutTime = 2131366574;
        public static int layoutTitle = 2131366580;
        public static int listRepeat = 2131366820;
        public static int recyclerTask = 2131367470;
        public static int switchRestart = 2131367631;
        public static int textRepeat = 2131367669;
        public static int timePicker = 2131368706;
        /** The restart page: restart now, scheduled restart. */
        public static int f = com.example.smarthome.R.id.restart_now;
        public static int h = com.example.smarthome.R.id.restart_schedule;
        /** The scheduled-restart editor: save, hour, AM/PM, minute, the time area, switch, repeat row, time heading. */
        public static int a = com.example.smarthome.R.id.restart_save;
        public static int c = com.example.smarthome.R.id.restart_hour;
        public static int d = com.example.smarthome.R.id.restart_ampm;
        public static int e = com.example.smarthome.R.id.restart_minute;
        public static int g = com.example.smarthome.R.id.restart_time_area;
        public static int j = com.example.smarthome.R.id.restart_switch;
        public static int k = com.example.smarthome.R.id.restart_repeat;
        public static int l = com.example.smarthome.R.id.restart_time_title;
        /** The repeat-day list. */
        public static int i = com.example.smarthome.R.id.timer_day_list;

        private id() {
        }
    }

    public static final class layout {
        public static int activityDeviceRestart = 2131558534;
        public static int activityDeviceRestartTime = 2131558535;
        public static int activityRepeatSelect = 2131558608;
        public static int itemRestartTask = 2131560304;
        public static int a = com.example.smarthome.R.layout.restart_activity;
        public static int b = com.example.smarthome.R.layout.restart_timer_setting;
        public static int c = com.example.smarthome.R.layout.timer_day_option_activity;
        public static int d = com.example.smarthome.R.layout.timer_option_item;

        private layout() {
        }
    }

    public static final class menu {
        public static int menuRestartSave = 2131689489;
        public static int a = com.example.smarthome.R.menu.restart_save_menu;

        private menu() {
        }
    }

    public static final class string {
        public static int restartAdd = 2132022708;
        public static int restartDelete = 2132022709;
        public static int restartEmpty = 2132022710;
        public static int restartEnable = 2132022711;
        public static int restartOnce = 2132022713;
        public static int restartRepeat = 2132022714;
        public static int restartSave = 2132022716;
        public static int restartTime = 2132022717;
        public static int restartTip = 2132022718;
        public static int restartTitle = 2132022719;
        public static int restartWeekday = 2132022722;
        public static int a = com.example.smarthome.R.string.restart_title;
        public static int b = com.example.smarthome.R.string.restart_offline;
        public static int c = com.example.smarthome.R.string.restart_confirm;
        public static int d = com.example.smarthome.R.string.restart_failed;
        public static int e = com.example.smarthome.R.string.restart_sent;
        public static int f = com.example.smarthome.R.string.restart_ask;
        public static int g = com.example.smarthome.R.string.restart_timeout;
        public static int h = com.example.smarthome.R.string.restart_schedule_title;
        public static int i = com.example.smarthome.R.string.restart_schedule_off;
        public static int j = com.example.smarthome.R.string.restart_schedule_none;
        public static int k = com.example.smarthome.R.string.restart_saved;

        private string() {
        }
    }

    private R() {
    }
}
