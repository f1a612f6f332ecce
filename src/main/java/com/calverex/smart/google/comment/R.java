package com.calverex.smart.google.comment;

public final class R {
    /**
     * Animation ids for the open and close transitions of both review screens.
     */
    public static final class anim {
        public static int animFinishEnter;
        public static int animFinishExit;
        public static int animStartEnter;
        public static int animStartExit;

        // Anim ids are type 0x01 in the first commit, which aapt 1 keeps for attrs, so they come from the
        // app table instead of being pinned.
        static {
            animFinishEnter = com.example.smarthome.R.anim.review_finish_enter;
            animStartEnter = com.example.smarthome.R.anim.review_start_enter;
            animStartExit = com.example.smarthome.R.anim.review_start_exit;
            animFinishExit = com.example.smarthome.R.anim.review_finish_exit;
        }

        private anim() {
        }
    }

    /**
     * Holds no colour ids; the private constructor prevents instances.
     */
    public static final class color {
        private color() {
        }
    }

    /**
     * Icon backgrounds that ReviewGuideActivity picks by its type extra, one per case.
     */
    public static final class drawable {
        public static int bg_device_control_success;
        public static int bg_scenes_add_success;
        public static int bg_value_add_servicee_success;

        static {
            bg_device_control_success = 2131231239;
            bg_scenes_add_success = 2131231273;
            bg_value_add_servicee_success = 2131231287;
        }

        private drawable() {
        }
    }

    /**
     * View ids that ReviewGuideActivity looks up after inflating its layout.
     */
    public static final class id {
        public static int closeButton;
        public static int helpButton;
        public static int iconImage;
        public static int reviewButton;
        public static int titleText;

        static {
            iconImage = 2131364700;
            closeButton = 2131367788;
            reviewButton = 2131367831;
            helpButton = 2131368041;
            titleText = 2131368582;
        }

        private id() {
        }
    }

    /**
     * Content views for GoogleReviewActivity and ReviewGuideActivity.
     */
    public static final class layout {
        public static int layoutGoogleReview;
        public static int layoutReviewGuide;

        static {
            layoutReviewGuide = 2131558543;
            layoutGoogleReview = 2131558610;
        }

        private layout() {
        }
    }

    /**
     * Guide titles, paired with the drawables for types 1, 2 and 3.
     */
    public static final class string {
        public static int stringDeviceControlSuccess;
        public static int stringSceneAddSuccess;
        public static int stringValueAddSuccess;

        static {
            stringDeviceControlSuccess = 2132025290;
            stringSceneAddSuccess = 2132025295;
            stringValueAddSuccess = 2132025296;
        }

        private string() {
        }
    }

    /**
     * Holds no style ids; the private constructor prevents instances.
     */
    public static final class style {
        private style() {
        }
    }
}
