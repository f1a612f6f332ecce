package com.calverex.smart.device.ota.bean;

/**
 * The devices of a home that have a firmware upgrade. (no caller reads a field yet)
 */
public class UpgradeDevListBean {
}
