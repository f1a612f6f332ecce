package com.calverex.smart.commonbiz.shortcut;

public final class R {
    /**
     * Holds no entries; the private constructor prevents instances.
     */
    public static final class color {

        private color() {
        }

    }

    /**
     * Holds no entries; the private constructor prevents instances.
     */
    public static final class dimen {

        private dimen() {
        }

    }

    public static final class id {

        private id() {
        }

        /**
         * Ids of the label and icon views looked up inside the pin dialog layout.
         */
        public static int iconView = 2131367145;
        public static int labelView = 2131367146;
    }

    public static final class layout {

        private layout() {
        }

        /**
         * Layout inflated as the custom content of the pin dialog.
         */
        public static int dialogLayout = 2131560675;
    }

    /**
     * Texts for the pin dialog and for the success and failure toasts.
     */
    public static final class string {

        private string() {
        }

        public static int confirmText = 2132018483;
        public static int cancelText = 2132018484;
        public static int titleText = 2132018486;
        public static int failureText = 2132018487;
        public static int successText = 2132018488;
        public static int messageFormat = 2132024220;
    }
}
