package com.calverex.smart.camera.base.func;

/** One camera setting of a settings list, and the kinds of operation on one of its rows. */
public interface ICameraFunc {

    enum OPERATE_TYPE {
        CLICK, SWITCH, CHECK
    }
}
