// Stand-in for the IoT platform SDK's IThingHomeRoomInfoChangeExListener: rooms of a home, and the
// devices and groups in them, changed.
package com.calverex.smart.home.sdk.api;

public interface IThingHomeRoomInfoChangeExListener {
    void onRoomAdd(String homeId, Long roomId);

    void onRoomDelete(String homeId, Long roomId);

    void onRoomNameChanged(long roomId, String name);

    void onRoomOrderChanged();

    void onDeviceRoomInfoChanged(long roomId, String devId, boolean add);

    void onGroupRoomInfoChanged(long roomId, long groupId, boolean add);

    void onDeviceRoomInfoUpdate(String devId);

    void onGroupRoomInfoUpdate(Long groupId);
}
