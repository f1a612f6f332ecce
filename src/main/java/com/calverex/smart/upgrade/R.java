package com.calverex.smart.upgrade;

public final class R {
    /**
     * Holds no fields; the private constructor stops anyone creating an instance.
     */
    public static final class bool {
        private bool() {
        }
    }

    /**
     * Holds no fields; the private constructor stops anyone creating an instance.
     */
    public static final class dimen {
        private dimen() {
        }
    }

    /**
     * Drawable resource IDs; change the resources, not these generated numbers.
     */
    public static final class drawable {
        public static int bg_update = 2131231284;
        public static int bg_update_button = 2131231285;
        public static int bg_update_guide_button = 2131231286;
        public static int ic_dialog_close = 2131232782;

        private drawable() {
        }
    }

    public static final class id {
        public static int upgradeIdA = 2131362807;
        public static int upgradeIdB = 2131362808;
        /**
         * Holds the same value as videoIdB in the video package.
         */
        public static int upgradeIdC = 2131364598;
        public static int upgradeIdD = 2131365086;
        public static int upgradeIdE = 2131367852;
        public static int upgradeIdF = 2131368630;

        private id() {
        }
    }

    /**
     * Layout resource ID; change the resources, not this generated number.
     */
    public static final class layout {
        public static int upgradeLayoutA = 2131559467;

        private layout() {
        }
    }

    /**
     * String resource IDs for this module; the values come from the resource table, so change the
     * resources instead.
     */
    public static final class string {
        public static int upgradeStringA = 2132023838;
        public static int upgradeStringB = 2132025025;
        public static int upgradeStringC = 2132025026;
        public static int upgradeStringD = 2132025027;
        public static int upgradeStringE = 2132025028;
        public static int upgradeStringF = 2132025496;
        public static int upgradeStringG = 2132025497;
        public static int upgradeStringH = 2132025498;
        public static int upgradeStringI = 2132025499;
        public static int upgradeStringJ = 2132026122;

        private string() {
        }
    }
}
