package com.calverex.smart.camera.base.model;

/** A camera page's model: the camera it shows (null or false once released) and its page's pause, resume and end. */
public interface IPanelModel {
    void onDestroy();

    String getDevId();

    String getDeviceName();

    String getProductId();

    int getSdkProvider();

    String getUUID();

    boolean inOnline();

    boolean isShare();

    void onPause();

    void onResume();
}
