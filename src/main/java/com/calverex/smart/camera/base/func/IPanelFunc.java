package com.calverex.smart.camera.base.func;

import android.os.Handler;

import com.calverex.smart.camera.base.bean.ControlFuncBean;

/** A button of the camera panel's control board: its bean, its id, its state, and what a tap does (told to the panel through the handler). */
public interface IPanelFunc {
    ControlFuncBean getControlBean();

    String getID();

    void setStatus(ControlFuncBean.STATUS status);

    void onOperate(String devId, Handler handler);
}
