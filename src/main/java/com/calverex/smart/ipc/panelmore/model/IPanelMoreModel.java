package com.calverex.smart.ipc.panelmore.model;

/** A camera settings page's model, as its presenter (BasePresenter2) drives it with the page. */
public interface IPanelMoreModel {
    boolean isConnect();

    boolean isInitCamera();

    void onResume();

    void onPause();

    void onDestroy();
}
