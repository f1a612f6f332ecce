package com.calverex.smart.ipc.panelmore.model;

/** A camera settings page's model, as its presenter drives it with the page. */
public interface IPanelMoreModel {
    void onDestroy();
}
