package com.calverex.smart.login.captcha;

public final class R {
    /**
     * Holds integer resource ids. The private constructor keeps it from being instantiated.
     */
    public static final class integer {
        public static int captchaIntegerValue = 2131427333;

        private integer() {
        }
    }
}
