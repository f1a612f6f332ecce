/*
 * Declares one callback that receives a list of home SDK RoomBean objects.
 */
package com.calverex.device.base.info.view;

import com.calverex.smart.home.sdk.bean.RoomBean;

import java.util.List;

public interface IConfigRoomDevView {
    void showRooms(List<RoomBean> rooms);
}
