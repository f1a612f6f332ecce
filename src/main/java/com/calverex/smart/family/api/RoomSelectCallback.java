package com.calverex.smart.family.api;

/**
 * Receives the room chosen in a single-choice room dialog; null when none was chosen.
 */
public interface RoomSelectCallback {
    void onCompleteSelected(Long roomId);
}
