package com.calverex.device.tiny.business.plug.api.bean;

/** One third-party control (a voice assistant or platform) that can control a device. */
public class ThirdControlBean {
}
