/*
 * Declares loading, saving and ordering rooms and marking a room as the default.
 */
package com.calverex.smart.family.main.model;

import com.calverex.smart.family.bean.TRoomBean;

import java.util.List;

public interface IRoomManageModel {
    void loadRooms();
    void saveRoom(long modeId, TRoomBean roomBean);

    void sortRooms(long modeId, List<TRoomBean> list);

    void setRoomDefault(long roomId, boolean isMake);
}
