package com.calverex.smart.device.ota.bean;

/**
 * Whether a device reports its signal strength for an upgrade. (no caller reads a field yet)
 */
public class RssiSupportBean {
}
