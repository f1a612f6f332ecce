package com.calverex.smart.bleota;

public final class R {
    /**
     * Holds string resource ids for BLE OTA screens. The private constructor blocks instantiation.
     */
    public static final class string {

        public static int bleOtaLabel = 0x7f140416;

        public static int bleOtaCaption = 0x7f14041d;

        public static int otaNoticeDetail = 0x7f141ef3;

        public static int otaNoticeHint = 0x7f141ef4;

        public static int otaNoticeMessage = 0x7f141ef2;

        public static int otaWarningMessage = 0x7f14146a;

        private string() {
        }
    }

    /**
     * Holds style resources for this module. The private constructor blocks instantiation.
     */
    public static final class style {
        private style() {
        }
    }
}
