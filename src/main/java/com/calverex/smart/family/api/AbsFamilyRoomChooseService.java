package com.calverex.smart.family.api;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

import unnamed.BaseService;

/**
 * Shows the room dialogs of the current family: pick one room, or check several.
 */
public abstract class AbsFamilyRoomChooseService extends BaseService {

    public abstract void showRoomChooseDialog(FragmentActivity activity, boolean mustChoose, Long defaultRoomId, RoomSelectCallback callback);

    public abstract void showRoomSelectDialog(FragmentActivity activity, Boolean mustChoose, Long defaultRoomId, RoomSelectCallback callback);

    public abstract void showRoomCheckDialog(FragmentActivity activity, List<Long> defaultRoomIds, RoomCheckCallback callback);
}
