package com.calverex.smart.device.iotcard.bean;

/** A device's IoT (SIM) card as the card service bound it. */
public class IotCardInfoBean {
}
