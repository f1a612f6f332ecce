package com.calverex.smart.rnplugin.imagepickermanager;

public final class R {
    public static final class layout {
        /**
         * This is a non-final static field, so its value can be reassigned at run time.
         */
        public static int layoutResId = 2131559971;

        private layout() {
        }
    }

    public static final class string {
        /**
         * These four values are distinct and non-final, so readers see whatever value is current.
         */
        public static int stringResA = 2132018287;
        public static int stringResB = 2132018290;
        public static int stringResC = 2132022594;
        public static int stringResD = 2132023977;

        private string() {
        }
    }

    public static final class style {
        /**
         * ImagePickerManagerPackage copies this when it initialises, so later changes here are not
         * picked up.
         */
        public static int styleResId = 2132083002;

        private style() {
        }
    }
}
