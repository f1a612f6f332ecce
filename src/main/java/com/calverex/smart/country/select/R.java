package com.calverex.smart.country.select;

public final class R {
    /**
     * This class holds no colour IDs, and its private constructor blocks instantiation.
     */
    public static final class color {
        private color() {
        }
    }

    /**
     * Static drawable resource IDs for this module. The class is never instantiated.
     */
    public static final class drawable {
        public static int login_bg_toggle_agree_privacy = 2131233302;
        public static int login_privacy_check_style1 = 2131233331;
        public static int login_privacy_uncheck_style1 = 2131233332;

        private drawable() {
        }
    }

    /**
     * Static view ID constants for this module. The class is never instantiated.
     */
    public static final class id {
        public static int id_2131366025 = 2131366025;
        public static int id_2131367863 = 2131367863;

        private id() {
        }
    }

    /**
     * Static layout resource ID for this module. The class is never instantiated.
     */
    public static final class layout {
        public static int layout_2131560029 = 2131560029;

        private layout() {
        }
    }

    /**
     * Static string resource IDs for this module. The class is never instantiated.
     */
    public static final class string {
        public static int string_2132021532 = 2132021532;
        public static int string_2132023978 = 2132023978;
        public static int string_2132025799 = 2132025799;

        private string() {
        }
    }
}
