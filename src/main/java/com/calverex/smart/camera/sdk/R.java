package com.calverex.smart.camera.sdk;

/**
 * The camera SDK module's resource ids: its R$drawable and R$string classes as nested classes,
 * fields kept, so Java and Kotlin name them R.drawable/R.string.
 */
public final class R {
    private R() {
    }

    /**
     * Drawable resource IDs. The fields are non-final, so they are not compile-time constants and
     * cannot be switch case labels.
     */
    public static final class drawable {
        public static int binocular_camera_tip_bg = 2131231429;
        public static int icon_ptz_location_shot_oriange = 2131233029;
        public static int icon_ptz_location_shot_white = 2131233030;
        public static int ipc_image = 2131233096;
        public static int middleware_rocker_arrow = 2131233558;
        public static int middleware_rocker_arrow_icon1 = 2131233559;
        public static int middleware_rocker_arrow_icon2 = 2131233560;
        public static int middleware_rocker_arrow_icon3 = 2131233561;
        public static int multi_camera_landscape_bg = 2131233676;

        private drawable() {
        }
    }

    public static final class string {
        /**
         * This is the only string ID here, and it is read only at runtime because the field is not
         * final.
         */
        public static int stringA = 2132018976;

        private string() {
        }
    }
}
