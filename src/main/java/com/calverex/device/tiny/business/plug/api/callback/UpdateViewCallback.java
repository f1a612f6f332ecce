package com.calverex.device.tiny.business.plug.api.callback;

/** Tells the page whether a tiny device's update is still running (loading) or done. */
public interface UpdateViewCallback {
    void onLoading(boolean loading);
}
