package com.calverex.smart.login.captcha;

/**
 * Holds integer resource ids. The private constructor keeps it from being instantiated.
 */
public final class R$integer {
    public static int captchaIntegerValue = 2131427333;

    private R$integer() {
    }
}
