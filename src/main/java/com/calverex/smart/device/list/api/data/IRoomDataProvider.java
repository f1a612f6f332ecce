package com.calverex.smart.device.list.api.data;

/** The device list's room data: its rooms and how each shows. */
public interface IRoomDataProvider {
}
