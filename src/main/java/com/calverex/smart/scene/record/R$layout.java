package com.calverex.smart.scene.record;

/**
 * Holds layout resource ids for the log detail screens and list items. The private constructor
 * blocks instantiation.
 */
public final class R$layout {
    public static int scene_activity_log_detail = 2131559986;
    public static int scene_fragment_log_detail_basic = 2131560543;
    public static int scene_fragment_log_detail_item = 2131560544;
    public static int scene_item_scene_log = 2131560582;
    public static int scene_layout_scene_log_detail_normal = 2131560583;
    public static int scene_layout_scene_log_detail_subtitle = 2131560584;
    public static int scene_layout_scene_log_detail_title = 2131560585;
    public static int scene_preview_log_item = 2131560586;
    public static int scene_view_scene_log_detail_anim = 2131560587;
    private R$layout() {
    }

    public static int e = com.example.smarthome.R.layout.scene_record_cell;
}
