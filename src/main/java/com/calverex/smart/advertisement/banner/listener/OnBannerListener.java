package com.calverex.smart.advertisement.banner.listener;

/** Told of a tap on a banner page: its data and position. */
public interface OnBannerListener<T> {
    void onBannerClick(T data, int position);
}
