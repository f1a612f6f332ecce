package com.calverex.smart.personal.core;

/**
 * Resource ids of this package: the first commit's R$bool and R$string, nested here so Kotlin can name it. a is the
 * default of the disable_family_room switch (the settings package's R.bool.disable_family_room); the
 * named bools and strings are the config core's defaults of the app's switches.
 */
public final class R {
  public static final class bool {
    public static int boolA = 0x7f050021;
    public static int boolB = 0x7f050045;
    public static int boolC = 0x7f050046;
    public static int boolD = 0x7f050062;
    public static int boolE = 0x7f05007e;
    public static int boolF = 0x7f0500a6;
    public static int boolG = 0x7f0500a7;
    public static int boolH = 0x7f0500b6;
    public static int boolI = 0x7f0500c0;
    public static int boolJ = 0x7f0500e4;
    public static int boolK = 0x7f05010a;
    public static int boolL = 0x7f050124;
    public static int boolM = 0x7f05014d;
    public static int boolN = 0x7f05014e;
    public static int a = com.example.smarthome.R.bool.personal_disable_family_room;
    public static int is_third_sdk_enable = com.example.smarthome.R.bool.personal_core_is_third_sdk_enable;
    public static int is_child_privacy_enable = com.example.smarthome.R.bool.personal_core_is_child_privacy_enable;
    public static int is_gesture_support = com.example.smarthome.R.bool.personal_core_is_gesture_support;
    public static int is_scan_support = com.example.smarthome.R.bool.personal_core_is_scan_support;
    public static int is_about_menu_faq_need = com.example.smarthome.R.bool.personal_core_is_about_menu_faq_need;
    public static int is_privacy_withdraw_enable = com.example.smarthome.R.bool.personal_core_is_privacy_withdraw_enable;
    public static int privacy_settings_data_analysis_checked = com.example.smarthome.R.bool.personal_core_privacy_settings_data_analysis_checked;
    public static int privacy_settings_personalized_push_checked = com.example.smarthome.R.bool.personal_core_privacy_settings_personalized_push_checked;
    public static int is_support_line_notify = com.example.smarthome.R.bool.personal_core_is_support_line_notify;
    public static int is_online_customer_service_support = com.example.smarthome.R.bool.personal_core_is_online_customer_service_support;
    public static int is_open_home_device_discover = com.example.smarthome.R.bool.personal_core_is_open_home_device_discover;
    public static int is_support_outdoor_offline_store = com.example.smarthome.R.bool.personal_core_is_support_outdoor_offline_store;
    public static int is_support_builtin_map = com.example.smarthome.R.bool.personal_core_is_support_builtin_map;
  }

  public static final class string {
    public static int stringA = 0x7f140236;
    public static int stringB = 0x7f140602;
    public static int stringC = 0x7f140609;
    public static int stringD = 0x7f140697;
    public static int stringE = 0x7f141118;
    public static int stringF = 0x7f141520;
    public static int default_bind_state = com.example.smarthome.R.string.personal_core_default_bind_state;
    public static int portrait_edit_mode = com.example.smarthome.R.string.personal_core_portrait_edit_mode;
    public static int custom_manufactory_intro_link = com.example.smarthome.R.string.personal_core_custom_manufactory_intro_link;
    public static int customer_service_hotline = com.example.smarthome.R.string.personal_core_customer_service_hotline;
  }
}
