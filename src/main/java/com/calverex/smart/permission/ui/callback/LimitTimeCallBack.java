package com.calverex.smart.permission.ui.callback;

/**
 * Told whether the permission dialog was held back because it was asked for again too soon.
 */
public interface LimitTimeCallBack {

    void ifHitTimeLimit(boolean hit);
}
