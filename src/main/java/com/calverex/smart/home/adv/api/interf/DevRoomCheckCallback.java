package com.calverex.smart.home.adv.api.interf;

import java.util.List;

/** Gets the rooms checked in the choose-rooms dialog. */
public interface DevRoomCheckCallback {
    void onCompleteSelected(List<Long> selectedRoom);
}
