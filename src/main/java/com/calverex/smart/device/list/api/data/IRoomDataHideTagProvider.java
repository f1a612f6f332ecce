package com.calverex.smart.device.list.api.data;

/** Room data whose rooms show or fold their hidden devices (the room's hide tip). */
public interface IRoomDataHideTagProvider extends IRoomDataProvider {

    void updateHideTag(long roomId, boolean open);
}
