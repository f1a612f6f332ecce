package com.calverex.device.tiny.business;

public final class R {
    /**
     * The resource id must match the packaged resources, so don't change it by hand.
     */
    public static final class drawable {
        public static int panel_dev_default_icon = 2131233818;

        private drawable() {
        }
    }

    /**
     * The resource id must match the packaged resources, so don't change it by hand.
     */
    public static final class integer {
        public static int integerResource = 2131427333;

        private integer() {
        }
    }

    /**
     * Six string resource ids. They must match the packaged resources, so don't edit them by hand.
     */
    public static final class string {
        public static int firstStringId = 2132018190;
        public static int secondStringId = 2132018191;
        public static int thirdStringId = 2132018192;

        public static int fourthStringId=2132023719;
        public static int fifthStringId=2132024141;
        public static int sixthStringId=2132024142;

        private string() {
        }
    }
}
