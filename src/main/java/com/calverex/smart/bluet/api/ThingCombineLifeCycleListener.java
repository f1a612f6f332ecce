package com.calverex.smart.bluet.api;

/** Hears the life cycle of the combined Bluetooth device list. */
public interface ThingCombineLifeCycleListener {
}
