package com.calverex.smart.family.api;

import java.util.List;

/**
 * Receives the rooms checked in a multiple-choice room dialog.
 */
public interface RoomCheckCallback {
    void onCompleteSelected(List<Long> selectedRoom);
}
