package com.calverex.smart.scene.record;

/** The package's resource ids: its first-commit R$ classes nested here so Kotlin can name them. */
public final class R {
    private R() {
    }

    public static final class drawable {
        public static int scene_arrow_left_triangle_bag = 2131234121;
        public static int scene_ic_arrow_down = 2131234177;
        public static int scene_ic_arrow_up = 2131234178;
        public static int scene_log_card = 2131234317;
        public static int scene_log_card_bg = 2131234318;
        public static int scene_log_collapsing_bg = 2131234319;

        private drawable() {
        }
    }

    public static final class id {
        public static int flSelect = 2131362531;
        public static int imgTriangle = 2131363000;
        public static int imgTriangleDetail = 2131363007;
        public static int layout = 2131363181;
        public static int llContent = 2131363750;
        public static int recyclerView = 2131364616;
        public static int statusBarView = 2131364957;
        public static int tvExecuteLogDetail = 2131366512;
        public static int tvResult = 2131366886;
        public static int tvSelectDevices = 2131367490;
        public static int tvStartTime = 2131367852;
        public static int tvTitle = 2131367884;
        public static int tvTriangleDesc = 2131368010;
        public static int tvTriggerType = 2131368011;
        public static int viewBottom = 2131368199;
        public static int viewMask = 2131368217;
        public static int viewTop = 2131368609;
        public static int vpContent = 2131368707;
        public static int zcollIng = 2131368872;
        public static int zcontentContainer = 2131368873;
        public static int c = com.example.smarthome.R.id.scene_record_cell;

        private id() {
        }
    }

    public static final class layout {
        public static int scene_activity_log_detail = 2131559986;
        public static int scene_fragment_log_detail_basic = 2131560543;
        public static int scene_fragment_log_detail_item = 2131560544;
        public static int scene_item_scene_log = 2131560582;
        public static int scene_layout_scene_log_detail_normal = 2131560583;
        public static int scene_layout_scene_log_detail_subtitle = 2131560584;
        public static int scene_layout_scene_log_detail_title = 2131560585;
        public static int scene_preview_log_item = 2131560586;
        public static int scene_view_scene_log_detail_anim = 2131560587;
        public static int e = com.example.smarthome.R.layout.scene_record_cell;

        private layout() {
        }
    }

    public static final class string {
        public static int scene_log_detail_apply = 2132025267;
        public static int scene_log_detail_cancel = 2132025268;
        public static int scene_log_detail_title_automation_schedule = 2132025270;
        /** The log list footer's states (LogFooterHolder). */
        public static int log_footer_idle = com.example.smarthome.R.string.scene_log_footer_idle;
        public static int log_footer_refreshing = com.example.smarthome.R.string.scene_log_footer_refreshing;
        public static int log_footer_no_more = com.example.smarthome.R.string.scene_log_footer_no_more;

        private string() {
        }
    }

    public static final class style {

        private style() {
        }
    }
}
