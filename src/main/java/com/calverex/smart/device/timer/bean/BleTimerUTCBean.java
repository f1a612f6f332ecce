package com.calverex.smart.device.timer.bean;

/** The timers a Bluetooth device keeps in UTC (none here: no Bluetooth device). */
public class BleTimerUTCBean {
}
