package com.calverex.smart.device.list.api.bean;

import android.view.View;

import com.calverex.smart.device.list.api.bean.ui.HomeItemUIBean;

/**
 * A click on a device card: the card view, its item and the icon clicked (null when not the icon).
 */
public class DeviceCardClickInfo {

    private View view;
    private HomeItemUIBean bean;
    private View iconView;

    public DeviceCardClickInfo(View view, HomeItemUIBean bean) {
        this(view, bean, null);
    }

    public DeviceCardClickInfo(View view, HomeItemUIBean bean, View iconView) {
        this.view = view;
        this.bean = bean;
        this.iconView = iconView;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    public HomeItemUIBean getBean() {
        return bean;
    }

    public void setBean(HomeItemUIBean bean) {
        this.bean = bean;
    }

    public View getIconView() {
        return iconView;
    }

    public void setIconView(View iconView) {
        this.iconView = iconView;
    }
}
