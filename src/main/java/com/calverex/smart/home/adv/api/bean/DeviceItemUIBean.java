package com.calverex.smart.home.adv.api.bean;

/** One device or group of a whole-house device list, as shown in the list. */
public class DeviceItemUIBean {
}
