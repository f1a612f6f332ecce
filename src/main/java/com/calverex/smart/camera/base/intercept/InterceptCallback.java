package com.calverex.smart.camera.base.intercept;

/** Told when an intercepted click may go on. */
public interface InterceptCallback {
    void onContinue();
}
