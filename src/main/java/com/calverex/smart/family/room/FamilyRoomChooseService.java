package com.calverex.smart.family.room;

import androidx.fragment.app.FragmentActivity;

import com.calverex.smart.family.api.AbsFamilyRoomChooseService;
import com.calverex.smart.family.api.RoomCheckCallback;
import com.calverex.smart.family.api.RoomSelectCallback;
import com.calverex.smart.family.roomwithtag.fragement.DevChooseRoomFragment;
import com.calverex.smart.thingmodule_annotation.ThingService;

import java.util.List;

/**
 * Lets the user pick rooms of the current home in the room chooser sheet (DevChooseRoomFragment),
 * the rooms listed under their tags. A single choice answers the room's id, or 0 when none is
 * selected; a multiple choice answers the checked rooms' ids.
 */
@ThingService
public class FamilyRoomChooseService extends AbsFamilyRoomChooseService {

    @Override
    public void showRoomChooseDialog(FragmentActivity activity, boolean mustChoose, Long defaultRoomId, RoomSelectCallback callback) {
        DevChooseRoomFragment.Companion.showSingle(activity, mustChoose, defaultRoomId, callback);
    }

    @Override
    public void showRoomSelectDialog(FragmentActivity activity, Boolean mustChoose, Long defaultRoomId, RoomSelectCallback callback) {
        DevChooseRoomFragment.Companion.showSingle(activity, mustChoose, defaultRoomId, callback);
    }

    @Override
    public void showRoomCheckDialog(FragmentActivity activity, List<Long> defaultRoomIds, RoomCheckCallback callback) {
        DevChooseRoomFragment.Companion.showMulti(activity, defaultRoomIds, callback);
    }
}
