/*
 * Declares the callbacks for the room list page: loaded rooms, devices and family, plus success or
 * an error code and message for saving the room order and for deleting or updating a room.
 */
package com.calverex.smart.family.main.view.api.view;

import com.calverex.smart.family.bean.DeviceInRoomBean;
import com.calverex.smart.family.bean.FamilyBean;
import com.calverex.smart.family.bean.TRoomBean;

import java.util.List;

/**
 * The room list page: a home's rooms, sorted, deleted and opened.
 */
public interface IRoomManageView {
    void onRoomsLoaded(List<TRoomBean> list);

    void onRoomsSaveSuccess();

    void onDevicesLoaded(List<DeviceInRoomBean> list);

    void onRoomSaveError(String errorCode, String message);

    void onRoomDeleted();

    void onRoomDeleteError(String errorCode, String message);

    void onRoomUpdateError(String errorCode, String message);

    void onFamilyLoaded(FamilyBean bean);
}
