package com.calverex.smart.activator.core.kit.bean;

/** A request for the Wi-Fi networks a device in pairing hears (no activator here answers one, so no field is read). */
public class WifiInfoRequestBean {
}
