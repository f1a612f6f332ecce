package com.calverex.smart.bluet.api;

/** The source a device list is read from; handed over when the list's source is replaced. */
public interface IDeviceDataSource {
}
