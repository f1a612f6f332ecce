package com.calverex.smart.social.finger_login;

public final class R {
    public static final class string {
        public static int stringFirst = 2132023215;
        public static int stringSecond = 2132023216;
        /**
         * This has the same value as stringSecond in the auth manager UI strings.
         */
        public static int stringThird = 2132023977;

        private string() {
        }
    }
}
