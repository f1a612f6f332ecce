/*
 * A presenter reads the page's toolbar title and web view through this interface, and pushes menu,
 * title, toolbar color, home and gateway changes, full-screen state and closing into it.
 */
package com.calverex.smart.panel_webview.view;

import com.calverex.stencil.bean.GWDetailMenuBean;
import com.calverex.stencil.component.webview.BrowserHybridWebView;

import java.util.ArrayList;

/**
 * The web panel page as its presenter drives it.
 */
public interface ISmartDeviceView {

    void updateMenu(ArrayList<GWDetailMenuBean> menus);

    void showGatewayInfo(String homeId, boolean visible, String meshId);

    String getToolbarTitle();

    void updateHomeId(String homeId);

    void finishActivity();

    void setToolbarColor(int colorCode);

    BrowserHybridWebView getWebView();

    void updateFullScreen(boolean hideStatusBar);

    void updateTitle(String title);
}
