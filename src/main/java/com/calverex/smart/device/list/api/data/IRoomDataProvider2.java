package com.calverex.smart.device.list.api.data;

/** Room data that may be switched off: whether the list's items belong to rooms at all. */
public interface IRoomDataProvider2 extends IRoomDataProvider {

    boolean isRoomSupported();
}
