package com.calverex.smart.ipc.panelmore.model;

/** A camera settings page's model, as its presenter drives it with the page (no camera session by default). */
public interface IPanelMoreModel {
    void onDestroy();

    default boolean isConnect() {
        return false;
    }

    default boolean isInitCamera() {
        return false;
    }
}
