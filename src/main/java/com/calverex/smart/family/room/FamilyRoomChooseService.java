package com.calverex.smart.family.room;

import android.app.AlertDialog;

import androidx.fragment.app.FragmentActivity;

import com.calverex.smart.commonbiz.api.family.AbsFamilyService;
import com.calverex.smart.family.api.AbsFamilyRoomChooseService;
import com.calverex.smart.family.api.RoomCheckCallback;
import com.calverex.smart.family.api.RoomSelectCallback;
import com.calverex.smart.home.sdk.bean.RoomBean;
import com.calverex.smart.thingmodule_annotation.ThingService;
import com.example.smarthome.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ServiceManager;

/**
 * Lets the user pick rooms of the current home in a list dialog. A single choice answers the room's
 * id, or 0 for "no room" (offered unless a room must be chosen); a multiple choice answers the
 * checked rooms' ids. Cancelling answers nothing.
 */
@ThingService
public class FamilyRoomChooseService extends AbsFamilyRoomChooseService {

    private static List<RoomBean> rooms() {
        AbsFamilyService family = (AbsFamilyService) ServiceManager.getInstance().getService(AbsFamilyService.class.getName());
        List<RoomBean> rooms = family == null ? null : family.getRoomList();
        return rooms == null ? new ArrayList<>() : rooms;
    }

    @Override
    public void showRoomChooseDialog(FragmentActivity activity, boolean mustChoose, Long defaultRoomId, RoomSelectCallback callback) {
        List<RoomBean> rooms = rooms();
        List<String> names = new ArrayList<>();
        List<Long> ids = new ArrayList<>();
        if (!mustChoose) {
            names.add(activity.getString(R.string.family_room_choose_none));
            ids.add(0L);
        }
        for (RoomBean room : rooms) {
            names.add(room.getName());
            ids.add(room.getRoomId());
        }
        int checked = defaultRoomId == null ? -1 : ids.indexOf(defaultRoomId);
        new AlertDialog.Builder(activity)
                .setSingleChoiceItems(names.toArray(new String[0]), checked, (dialog, which) -> {
                    dialog.dismiss();
                    if (callback != null) callback.onCompleteSelected(ids.get(which));
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    @Override
    public void showRoomSelectDialog(FragmentActivity activity, Boolean mustChoose, Long defaultRoomId, RoomSelectCallback callback) {
        showRoomChooseDialog(activity, Boolean.TRUE.equals(mustChoose), defaultRoomId, callback);
    }

    @Override
    public void showRoomCheckDialog(FragmentActivity activity, List<Long> defaultRoomIds, RoomCheckCallback callback) {
        List<RoomBean> rooms = rooms();
        String[] names = new String[rooms.size()];
        boolean[] checked = new boolean[rooms.size()];
        for (int i = 0; i < rooms.size(); i++) {
            names[i] = rooms.get(i).getName();
            checked[i] = defaultRoomIds != null && defaultRoomIds.contains(rooms.get(i).getRoomId());
        }
        new AlertDialog.Builder(activity)
                .setMultiChoiceItems(names, checked, (dialog, which, isChecked) -> checked[which] = isChecked)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    List<Long> selected = new ArrayList<>();
                    for (int i = 0; i < rooms.size(); i++) if (checked[i]) selected.add(rooms.get(i).getRoomId());
                    if (callback != null) callback.onCompleteSelected(selected);
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
