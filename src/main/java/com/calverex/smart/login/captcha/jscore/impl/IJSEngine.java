package com.calverex.smart.login.captcha.jscore.impl;

import com.calverex.smart.login.captcha.jscore.PowCallback;

/** Works out a captcha's proof of work by running its script for the challenge. */
public interface IJSEngine {
    void calculatePow(String powJs, String challenge, String systemName, String systemVersion, PowCallback callback);
}
