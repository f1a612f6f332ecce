package com.calverex.smart.interior.api;

import com.calverex.smart.interior.hardware.IThingHardware;

/**
 * Plugin for the local (LAN) link to gateways and devices.
 */
public interface IThingHardwarePlugin {

    IThingHardware getHardwareInstance();
}
