package com.calverex.smart.activitypush;

public final class R {
    /**
     * Resource ID constants, and the private constructor blocks instances.
     */
    public static final class bool {
        public static int boolResourceOne = 2131034182;
        public static int boolResourceTwo = 2131034267;

        private bool() {
        }
    }

    /**
     * Drawable resource ID constants, and the private constructor blocks instances.
     */
    public static final class drawable {
        public static int bg_rating_dialog = 2131231271;
        public static int imv_dialog_ad_close = 2131233093;
        public static int rating_place_holder = 2131234085;

        private drawable() {
        }
    }

    /**
     * ID resource constants used to look up views. The private constructor blocks instances.
     */
    public static final class id {
        public static int idResourceA = 2131364118;
        public static int idResourceB = 2131364127;
        public static int idResourceC = 2131364191;
        public static int idResourceD = 2131367816;
        public static int idResourceE = 2131368041;
        public static int idResourceF = 2131368387;
        public static int idResourceG = 2131368574;
        public static int idResourceH = 2131368630;
        public static int idResourceI = 2131368787;

        private id() {
        }
    }

    /**
     * Layout resource ID constants, and the private constructor blocks instances.
     */
    public static final class layout {
        public static int layoutResourceOne = 2131559435;
        public static int layoutResourceTwo = 2131559466;

        private layout() {
        }
    }

    /**
     * String resource ID constant, and the private constructor blocks instances.
     */
    public static final class string {
        public static int stringResourceOne = 2132025034;

        private string() {
        }
    }
}
