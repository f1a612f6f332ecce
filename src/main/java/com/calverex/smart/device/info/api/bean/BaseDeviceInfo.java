package com.calverex.smart.device.info.api.bean;

import android.text.TextUtils;

/**
 * A title/subtitle row of the device info list. The raw subtitle is the value behind a formatted
 * subtitle (the IP address before formatting, or a row's extra text); without one it is the
 * subtitle itself.
 */
public class BaseDeviceInfo extends IThingItem {
    private String title;
    private String subTitle;
    private String rawSubTitle;

    public BaseDeviceInfo(String target, String title, String subTitle) {
        this(target, title, subTitle, null);
    }

    public BaseDeviceInfo(String target, String title, String subTitle, String rawSubTitle) {
        this.target = target;
        this.title = title;
        this.subTitle = subTitle;
        this.rawSubTitle = rawSubTitle;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getRawSubTitle() {
        return rawSubTitle == null ? subTitle : rawSubTitle;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BaseDeviceInfo)) return false;
        BaseDeviceInfo other = (BaseDeviceInfo) o;
        return TextUtils.equals(target, other.target) && TextUtils.equals(title, other.title)
                && TextUtils.equals(subTitle, other.subTitle);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(target, title, subTitle);
    }
}
