package com.calverex.smart.login.captcha.jscore;

/** Told why a captcha's proof of work could not be worked out. */
public interface PowCallback {
    void onError(String message);
}
