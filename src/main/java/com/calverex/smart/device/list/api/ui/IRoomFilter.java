package com.calverex.smart.device.list.api.ui;

/** Filters the device list by room. */
public interface IRoomFilter {
}
