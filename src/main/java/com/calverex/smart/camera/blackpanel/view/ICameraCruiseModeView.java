package com.calverex.smart.camera.blackpanel.view;

import unnamed.CruiseMode;

/** The cruise mode dialog as its presenter drives it. */
public interface ICameraCruiseModeView {
    void setCruiseMode(CruiseMode mode);

    void setFailed();

    void setSuccess();
}
