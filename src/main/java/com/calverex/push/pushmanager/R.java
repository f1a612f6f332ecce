package com.calverex.push.pushmanager;

/** The push manager's R names the security notification page uses (its notification permission dialog). */
public final class R {
    public static final class string {
        public static int a = com.example.smarthome.R.string.security3_notify_permission_cancel;
        public static int b = com.example.smarthome.R.string.security3_notify_permission_message;
        public static int c = com.example.smarthome.R.string.security3_notify_permission_open;
    }
}
