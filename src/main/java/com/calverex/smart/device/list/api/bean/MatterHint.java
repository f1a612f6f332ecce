package com.calverex.smart.device.list.api.bean;

/**
 * The hint of a Matter device this phone can't control.
 */
public class MatterHint extends DeviceCardHint {
}
