package com.calverex.smart.home.adv.api.interf;

/** Gets the room chosen in the choose-room dialog; null for none. */
public interface DevRoomSelectCallback {
    void onCompleteSelected(Long roomId);
}
