package com.calverex.smart.advertisement.banner.listener;

/** Page changes of a banner, by the banner's real (not looped) positions. */
public interface OnPageChangeListener {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
