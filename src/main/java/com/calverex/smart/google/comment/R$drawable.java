package com.calverex.smart.google.comment;

/**
 * Icon backgrounds that ReviewGuideActivity picks by its type extra, one per case.
 */
public final class R$drawable {
    public static int bg_device_control_success;
    public static int bg_scenes_add_success;
    public static int bg_value_add_servicee_success;

    static {
        bg_device_control_success = 2131231239;
        bg_scenes_add_success = 2131231273;
        bg_value_add_servicee_success = 2131231287;
    }

    private R$drawable() {
    }
}
