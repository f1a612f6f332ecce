package com.calverex.smart.encrypteddb;

public final class R {
    /**
     * Declares no entries, and the private constructor keeps this holder from being instantiated.
     */
    public static final class attr {
        private attr() {
        }
    }

    /**
     * Declares no entries, and the private constructor stops any instance from being created.
     */
    public static final class color {
        private color() {
        }
    }

    /**
     * Has no dimension entries, and the private constructor prevents instantiation.
     */
    public static final class dimen {
        private dimen() {
        }
    }

    /**
     * Drawable resource identifiers for this package. Lookups go by these exact values, so each one
     * must match the packaged resources.
     */
    public static final class drawable {
        private drawable() {
        }

        /**
         * These twelve entries carry the same values as the notification entries in the exposure
         * package's drawable class.
         */
        public static int notification_action_background = 2131233744;
        public static int notification_bg = 2131233745;
        public static int notification_bg_low = 2131233746;
        public static int notification_bg_low_normal = 2131233747;
        public static int notification_bg_low_pressed = 2131233748;
        public static int notification_bg_normal = 2131233749;
        public static int notification_bg_normal_pressed = 2131233750;
        public static int notification_icon_background = 2131233752;
        public static int notification_template_icon_bg = 2131233753;
        public static int notification_template_icon_low_bg = 2131233754;
        public static int notification_tile_bg = 2131233755;
        public static int notify_panel_notification_icon_bg = 2131233756;
    }

    /**
     * Has no id entries, and the private constructor blocks instantiation.
     */
    public static final class id {
        private id() {
        }
    }

    /**
     * Declares no entries, and the private constructor keeps this holder from being instantiated.
     */
    public static final class integer {
        private integer() {
        }
    }

    /**
     * Has no layout entries, and the private constructor prevents any instance.
     */
    public static final class layout {
        private layout() {
        }
    }

    /**
     * Has no string entries, and the private constructor blocks instantiation.
     */
    public static final class string {
        private string() {
        }
    }

    /**
     * Has no style entries, and the private constructor keeps it from being instantiated.
     */
    public static final class style {
        private style() {
        }
    }

    /**
     * Attribute id arrays for styled-attribute lookups. A value is read back by its position in the
     * array, so reordering an array changes what each index returns.
     */
    public static final class styleable {
        private styleable() {
        }

        /**
         * Same values as attrIdsGroup17 in the exposure package's styleable class.
         */
        public static int[] attrIdsGroup1 = {16843173, 16843551, 16844359, 2130968655, 2130969894};

        public static int[] attrIdsGroup2 = {2130969873, 2130970751};

        public static int[] attrIdsGroup3 = {16842931, 2130969912, 2130969913, 2130969914, 2130969963, 2130969976, 2130969977};

        public static int[] attrIdsGroup4 = {2130969648, 2130969649, 2130969650, 2130969651, 2130969652, 2130969653, 2130969654};

        public static int[] attrIdsGroup5 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969646, 2130969655, 2130969656, 2130969657, 2130971210};

        public static int[] attrIdsGroup6 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};

        public static int[] attrIdsGroup7 = {16843173, 16844052};
    }
}
