package com.calverex.smart.camera.blackpanel.listener;

/** Asked when a camera session drops: true when the listener reconnects itself. */
public interface OnReConnectListener {
    boolean interceptReConnect();
}
