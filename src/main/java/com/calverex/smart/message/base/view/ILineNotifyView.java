/*
 * The LINE notify page's view: its menu rows, notify switch, bound uuid, LINE count and device
 * manager.
 */
package com.calverex.smart.message.base.view;

import com.calverex.stencil.bean.MenuBean;

import java.util.List;

public interface ILineNotifyView {

    void showMenus(List<MenuBean> menus);

    void setNotifySwitch(boolean isOpen);

    void bindUuid(String uuid);

    void setLineCount(int count);

    void openDeviceManager();
}
