package com.calverex.smart.camera.base.intercept;

/** Decides whether a panel's click (by its id) goes on: it calls the callback's onContinue when it does. */
public interface IPanelActionIntercept {
    void isInterceptClick(String id, InterceptCallback callback);
}
