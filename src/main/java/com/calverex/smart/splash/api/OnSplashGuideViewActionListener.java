package com.calverex.smart.splash.api;

/** Told when the guide's skip or done button is pressed. */
public interface OnSplashGuideViewActionListener {
    void onSkipOrDone();
}
