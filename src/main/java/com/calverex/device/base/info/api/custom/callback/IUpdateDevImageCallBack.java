package com.calverex.device.base.info.api.custom.callback;

/** Hears the end of a device image upload. */
public interface IUpdateDevImageCallBack {
}
