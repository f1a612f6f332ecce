package com.calverex.smart.camera.blackpanel.view;

import unnamed.CruiseTimeMode;

/** The cruise time dialog as its presenter drives it. */
public interface ICameraCruiseTimeView {
    void setCruiseTimeMode(CruiseTimeMode mode);

    void setCruiseCustomTime(String customTime);

    void setFailed();

    void setSuccess();
}
