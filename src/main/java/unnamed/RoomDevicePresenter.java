/*
 * Loads a room's device rows from the home detail and splits them into those in the room and the
 * rest, then saves the user's edits through RoomSettingModel. loadRoomDevices records the ids it
 * found in the room, and saveRoom compares the edited lists against those ids, so a save is judged
 * against the last successful load. Save results come back as messages that handleMessage turns
 * into view calls. onDestroy clears the view, so callbacks that arrive later do nothing.
 */
package unnamed;

import android.app.Activity;
import android.os.Message;

import com.calverex.smart.android.mvp.bean.Result;
import com.calverex.smart.android.mvp.presenter.BasePresenter;
import com.calverex.smart.family.bean.DeviceInRoomBean;
import com.calverex.smart.family.bean.TRoomBean;
import com.calverex.smart.family.main.view.api.view.IRoomSettingView;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.callback.IThingHomeResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * A room's device page: loads the devices in the room and the home's other devices, and saves
 * the room's devices (those moved out, then those in it in their order).
 */
public class RoomDevicePresenter extends BasePresenter {
    /**
     * Set to null by onDestroy. Every callback checks it before touching the page.
     */
    private IRoomSettingView view;
    private final RoomSettingModel model;
    /**
     * Ids in the room at the last successful load, in load order. While it is empty (no load yet),
     * every row in the room counts as newly added and no other row counts as removed.
     */
    private final List<String> loadedRoomDeviceIds = new ArrayList<>();
    /**
     * Set by saveRoom and read on SAVE_SUCCESS: true when any device left or joined the room,
     * false when the rows were only reordered.
     */
    private boolean devicesMoved;
    private String roomName;

    public RoomDevicePresenter(Activity activity, IRoomSettingView view) {
        super(activity);
        this.view = view;
        // The model is given the presenter's handler; its save results are read in handleMessage
        // by the RoomSettingModel codes.
        this.model = new RoomSettingModel(activity, mHandler);
    }

    /**
     * With no room, the room's list is empty and every device of the home is offered. A given
     * devices list stands for the home's devices instead of those the home detail holds.
     */
    public void loadRoomDevices(final TRoomBean room, long homeId, final List<DeviceInRoomBean> devices) {
        ThingHomeSdk.newHomeInstance(homeId).getHomeDetail(new IThingHomeResultCallback() {
            @Override
            public void onSuccess(HomeBean home) {
                // The detail can arrive after the page is destroyed, and then it is dropped.
                if (view == null) {
                    return;
                }
                List<DeviceInRoomBean> inRoom = room == null ? new ArrayList<>()
                        : RoomDeviceConverter.toDeviceInRoomList(room.getRoomId(), home);
                List<DeviceInRoomBean> all = devices != null ? devices : RoomDeviceConverter.toDeviceInRoomList(0L, home);
                // Cleared before refilling so that a second load replaces the first one's ids
                // instead of adding to them.
                loadedRoomDeviceIds.clear();
                for (DeviceInRoomBean device : inRoom) {
                    loadedRoomDeviceIds.add(device.getId());
                }
                List<DeviceInRoomBean> others = new ArrayList<>();
                for (DeviceInRoomBean device : all) {
                    // For example, the room holds d1 and d2 and the home has d1 to d4, so others
                    // is d3 and d4.
                    if (!loadedRoomDeviceIds.contains(device.getId())) {
                        others.add(device);
                    }
                }
                view.updateDeviceList(inRoom, others);
            }

            @Override
            public void onError(String errorCode, String errorMsg) {
                if (view != null) {
                    view.onError(errorCode, errorMsg);
                }
            }
        });
    }

    /** Manager power as the home gives it; a home not known here leaves the page editable. */
    public boolean hasManagerPower(long homeId) {
        HomeBean home = ThingHomeSdk.getDataInstance().getHomeBean(homeId);
        return home == null || FamilyPermissionUtils.toFamilyBean(home).isFamilyManagerPower();
    }

    public void saveRoom(TRoomBean room, List<DeviceInRoomBean> deviceList, List<DeviceInRoomBean> otherDeviceList) {
        if (room == null) {
            return;
        }
        List<DeviceInRoomBean> inRoom = deviceList == null ? new ArrayList<>() : deviceList;
        List<DeviceInRoomBean> removed = new ArrayList<>();
        // Only rows that were loaded in the room and now sit in the other list are sent as
        // removed; rows that were never in the room are ignored.
        if (otherDeviceList != null) {
            for (DeviceInRoomBean device : otherDeviceList) {
                if (loadedRoomDeviceIds.contains(device.getId())) {
                    removed.add(device);
                }
            }
        }
        devicesMoved = !removed.isEmpty();
        for (DeviceInRoomBean device : inRoom) {
            // For example, with loaded ids {a, b}, moving b out gives removed [b], so the flag is
            // true; adding c is not among the loaded ids, so that also sets it. Swapping a and b
            // leaves it false.
            devicesMoved |= !loadedRoomDeviceIds.contains(device.getId());
        }
        // Kept for onRoomChanged, which runs only after the save succeeds.
        roomName = room.getName();
        model.updateRoomDevices(room.getRoomId(), inRoom, removed);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Messages without a Result, or arriving after destroy, fall through to the base class.
        if (view == null || !(msg.obj instanceof Result)) {
            return super.handleMessage(msg);
        }
        Result result = (Result) msg.obj;
        if (msg.what == RoomSettingModel.SAVE_SUCCESS) {
            // The view hears of a room change only when membership changed, but it always hears of
            // the save itself.
            if (devicesMoved) {
                view.onRoomChanged(roomName);
            }
            view.onSaveSuccess();
            return true;
        }
        if (msg.what == RoomSettingModel.SAVE_FAILURE) {
            view.onError(result.getErrorCode(), result.getError());
            return true;
        }
        return super.handleMessage(msg);
    }

    @Override
    public void onDestroy() {
        view = null;
        super.onDestroy();
    }
}
