package com.calverex.smart.sociallogin_api;

public final class R {
    /** Resource definitions for bool. */
    public static final class bool {
        /** R.bool.boolA*/
        public static int boolA = 0x7f050134;

        /**
         * Holds only static resource ids; the private constructor blocks instantiation.
         */
        private bool() {}

    }

    /** Resource definitions for drawable. */
    public static final class drawable {
        /** R.drawable.login_facebook_style2*/
        public static int login_facebook_style2 = 0x7f080a29;
        /** R.drawable.login_google_style2*/
        public static int login_google_style2 = 0x7f080a2a;
        /** R.drawable.login_line_style2*/
        public static int login_line_style2 = 0x7f080a2c;
        /** R.drawable.login_qq_style2*/
        public static int login_qq_style2 = 0x7f080a35;
        /** R.drawable.login_twitter_style2*/
        public static int login_twitter_style2 = 0x7f080a56;
        /** R.drawable.login_wechat_style2*/
        public static int login_wechat_style2 = 0x7f080a58;

        /**
         * Ids have the form 0x7f08EEEE: package 0x7f, drawable type 0x08, then the entry. The fields
         * are not final, so they cannot be switch case labels.
         */
        private drawable() {}

    }

    /** Resource definitions for string. */
    public static final class string {

        /**
         * Holds no ids; the private constructor blocks instantiation.
         */
        private string() {}

    }
}
