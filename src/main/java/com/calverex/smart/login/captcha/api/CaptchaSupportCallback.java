package com.calverex.smart.login.captcha.api;

/** Told whether a country's sign-in asks for a captcha (CaptchaManager.fetchSupport), or why that is not known. */
public interface CaptchaSupportCallback {
    void onResult(boolean support);

    void onError(String code, String msg);
}
