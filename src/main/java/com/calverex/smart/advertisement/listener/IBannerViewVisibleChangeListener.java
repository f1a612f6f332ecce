package com.calverex.smart.advertisement.listener;

/** Told each time a banner view shows (true) or hides (false). */
public interface IBannerViewVisibleChangeListener {
    void onBannerViewVisibleChange(boolean visible);
}
