package com.calverex.smart.device.ota.bean;

/**
 * A device's firmware upgrade progress. (no caller reads a field yet)
 */
public class OTAProgressBean {
}
