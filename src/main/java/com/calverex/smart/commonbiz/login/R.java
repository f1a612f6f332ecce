package com.calverex.smart.commonbiz.login;

public final class R {
    public static final class string {
        /**
         * Resource id of the toast setLoginEnabled shows when showTip is true.
         */
        public static int loginLogoutTip = 2132021817;

        private string() {}
    }
}
