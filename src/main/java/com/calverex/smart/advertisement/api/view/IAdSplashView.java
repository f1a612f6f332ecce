package com.calverex.smart.advertisement.api.view;

import android.view.ViewGroup;

/** A full-screen start ad the splash page shows in its container; onFinish runs when it ends. */
public interface IAdSplashView {
    void show(ViewGroup container, Runnable onFinish);

    void dismiss();
}
