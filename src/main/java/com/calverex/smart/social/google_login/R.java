package com.calverex.smart.social.google_login;

/** Resource ids of the Google sign-in page; each field names the app resource that stands for it. */
public final class R {
    public static final class string {
        /**
         * The module's only string id, assigned when the app is built.
         */
        public static int stringFirst = 2132021779;
        public static int google_login_error = com.example.smarthome.R.string.google_login_error;

        private string() {
        }
    }

    /**
     * Holds no style ids. The private constructor only blocks instantiation.
     */
    public static final class style {
        private style() {
        }
    }

    private R() {
    }
}
