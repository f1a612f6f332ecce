package com.calverex.smart.control.presenter;

import com.calverex.smart.control.bean.MenuSwitchBean;

import java.util.List;

/** The switch chooser of one device: its switches, and the loading state. */
public interface IPanelSmartSwitchListView {
    void updateMenuList(List<MenuSwitchBean> menuList);

    void showLoading();

    void hideLoading();
}
