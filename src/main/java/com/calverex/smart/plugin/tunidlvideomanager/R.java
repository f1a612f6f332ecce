package com.calverex.smart.plugin.tunidlvideomanager;

/**
 * Resource ids of the mini app video plug-in: the first commit's R$type classes, nested here so its
 * Kotlin controls can name R.type (every line kept); the short names the controls read are the
 * app's resources of those roles (layout gzl_video_controls).
 */
public final class R {
    /**
     * Drawable IDs for the player controls, seek bar and masks. The fields are not final, so code
     * reads the values at run time, and renaming a field breaks every reference to it.
     */
    public static final class drawable {
        public static int bg_radius_four = 2131231270;
        public static int bg_retry = 2131231272;
        public static int ic_palyer_brightness = 2131232869;
        public static int ic_palyer_volume = 2131232870;
        public static int ic_player_back = 2131232873;
        public static int ic_player_center_start = 2131232874;
        public static int ic_player_enlarge = 2131232875;
        public static int ic_player_mute_off = 2131232876;
        public static int ic_player_mute_on = 2131232877;
        public static int ic_player_muted = 2131232878;
        public static int ic_player_pause = 2131232879;
        public static int ic_player_replay = 2131232880;
        public static int ic_player_shrink = 2131232881;
        public static int ic_player_start = 2131232882;
        public static int pb_change = 2131233882;
        public static int player_mask_bottom = 2131234017;
        public static int player_mask_top = 2131234018;
        public static int seek_progress = 2131234394;
        public static int seek_thumb = 2131234395;
        public static int seek_thumb_normal = 2131234396;
        public static int seek_thumb_pressed = 2131234397;

        /**
         * Private so the holder is never instantiated.
         */
        private drawable() {
        }
    }

    /**
     * View IDs for the video plugin's layouts. Code refers to them by these letter-suffixed names, so
     * a renamed field breaks lookups. The fields are not final and are read at run time.
     */
    public static final class id {
        /** The video controls' views (unnamed.VideoControlsView). */
        public static int center_play = com.example.smarthome.R.id.video_center_play;
        public static int cover_image = com.example.smarthome.R.id.video_cover_image;
        public static int top_bar = com.example.smarthome.R.id.video_top_bar;
        public static int window_mode = com.example.smarthome.R.id.video_window_mode;
        public static int title_text = com.example.smarthome.R.id.video_title_text;
        public static int bottom_bar = com.example.smarthome.R.id.video_bottom_bar;
        public static int play_pause = com.example.smarthome.R.id.video_play_pause;
        public static int mute = com.example.smarthome.R.id.video_mute;
        public static int loading_progress = com.example.smarthome.R.id.video_loading_progress;
        public static int current_time = com.example.smarthome.R.id.video_current_time;
        public static int total_duration = com.example.smarthome.R.id.video_total_duration;
        public static int progress_seek_bar = com.example.smarthome.R.id.video_progress_seek_bar;
        public static int enlarge = com.example.smarthome.R.id.video_enlarge;
        public static int pause_indicator = com.example.smarthome.R.id.video_pause_indicator;
        public static int seek_overlay = com.example.smarthome.R.id.video_seek_overlay;
        public static int seek_time = com.example.smarthome.R.id.video_seek_time;
        public static int seek_progress = com.example.smarthome.R.id.video_seek_progress;
        public static int brightness_overlay = com.example.smarthome.R.id.video_brightness_overlay;
        public static int brightness_progress = com.example.smarthome.R.id.video_brightness_progress;
        public static int volume_overlay = com.example.smarthome.R.id.video_volume_overlay;
        public static int volume_progress = com.example.smarthome.R.id.video_volume_progress;
        public static int error_overlay = com.example.smarthome.R.id.video_error_overlay;
        public static int retry = com.example.smarthome.R.id.video_retry;
        public static int completed_overlay = com.example.smarthome.R.id.video_completed_overlay;
        public static int replay = com.example.smarthome.R.id.video_replay;
        public static int videoResIdA = 2131362568;
        public static int videoResIdB = 2131362658;
        public static int videoResIdC = 2131363030;
        public static int videoResIdD = 2131363035;
        public static int videoResIdE = 2131363036;
        public static int videoResIdF = 2131363037;
        public static int videoResIdG = 2131363038;
        public static int videoResIdH = 2131363039;
        public static int videoResIdI = 2131363041;
        public static int videoResIdJ = 2131363042;
        public static int videoResIdK = 2131363208;
        public static int videoResIdL = 2131363485;
        public static int videoResIdM = 2131363551;
        public static int videoResIdN = 2131363861;
        public static int videoResIdO = 2131364135;
        public static int videoResIdP = 2131365418;
        public static int videoResIdQ = 2131365422;
        public static int videoResIdR = 2131366022;
        public static int videoResIdS = 2131366339;
        public static int videoResIdT = 2131366526;
        public static int videoResIdU = 2131366531;
        public static int videoResIdV = 2131366536;
        public static int videoResIdW = 2131367097;
        public static int videoResIdX = 2131367473;
        public static int videoResIdY = 2131367510;

        /**
         * Private so the holder is never instantiated.
         */
        private id() {
        }
    }

    /**
     * Layout ID holder for the video plugin. It is not final, so it is read at run time.
     */
    public static final class layout {
        /** The video controls (unnamed.VideoControlsView). */
        public static int video_controls = com.example.smarthome.R.layout.gzl_video_controls;
        public static int videoLayoutResA = 2131559635;

        private layout() {
        }
    }

    /**
     * String resource holder with no entries.
     */
    public static final class string {
        /**
         * Private so the holder is never instantiated.
         */
        private string() {
        }
    }

    private R() {
    }
}
