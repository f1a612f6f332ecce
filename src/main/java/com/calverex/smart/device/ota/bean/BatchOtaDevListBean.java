package com.calverex.smart.device.ota.bean;

/**
 * The devices that can be upgraded together with a device. (no caller reads a field yet)
 */
public class BatchOtaDevListBean {
}
