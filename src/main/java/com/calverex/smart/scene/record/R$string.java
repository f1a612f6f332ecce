package com.calverex.smart.scene.record;

/**
 * Holds string resource ids used by the log detail screens. It cannot be instantiated.
 */
public final class R$string {
    public static int scene_log_detail_apply = 2132025267;
    public static int scene_log_detail_cancel = 2132025268;
    public static int scene_log_detail_title_automation_schedule = 2132025270;
    private R$string() {
    }
}
