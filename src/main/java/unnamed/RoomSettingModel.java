/*
 * Changes which devices and groups a room holds through the home SDK, reporting one result code on
 * the model's handler. Each DeviceInRoomBean is first turned into a DeviceAndGroupInRoomBean,
 * typed as a group or a device by a lookup in the SDK's cached data. updateRoomDevices runs a
 * removal and then an add, one after the other; addDevicesToRoom runs only the add.
 */
package unnamed;

import android.content.Context;

import com.calverex.smart.android.common.utils.SafeHandler;
import com.calverex.smart.android.mvp.model.BaseModel;
import com.calverex.smart.family.bean.DeviceInRoomBean;
import com.calverex.smart.family.bean.TRoomBean;
import com.calverex.smart.family.main.model.IRoomSettingModel;
import com.calverex.smart.home.sdk.ThingHomeSdk;
import com.calverex.smart.home.sdk.bean.DeviceAndGroupInRoomBean;
import com.calverex.smart.sdk.api.IResultCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts devices into a room and takes them out, through the home SDK's room. Results go out as
 * codes: 1 saved, 2 failed.
 */
public class RoomSettingModel extends BaseModel implements IRoomSettingModel {
    public static final int SAVE_SUCCESS = 1;
    public static final int SAVE_FAILURE = 2;

    public RoomSettingModel(Context context, SafeHandler handler) {
        super(context, handler);
    }

    /**
     * Takes removeList out of the room first, then puts addList in, in its order (the room keeps
     * its devices in the order they were put in).
     */
    @Override
    public void updateRoomDevices(final long roomId, List<DeviceInRoomBean> addList, List<DeviceInRoomBean> removeList) {
        // Declared final because the removal callback below uses it.
        final List<DeviceAndGroupInRoomBean> adds = toRoomBeans(addList);
        List<DeviceAndGroupInRoomBean> removes = toRoomBeans(removeList);
        // With nothing to remove, the SDK move call is skipped and the add starts at once.
        if (removes.isEmpty()) {
            add(roomId, adds);
            return;
        }
        ThingHomeSdk.newRoomInstance(roomId).moveDevGroupListFromRoom(removes, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                // If the removal fails, the add never runs, so the room stays unchanged and only
                // SAVE_FAILURE is reported.
                resultError(SAVE_FAILURE, code, error);
            }

            @Override
            public void onSuccess() {
                add(roomId, adds);
            }
        });
    }

    @Override
    public void addDevicesToRoom(TRoomBean mBean, long homeId, ArrayList<DeviceInRoomBean> addDevicesList) {
        add(mBean.getRoomId(), toRoomBeans(addDevicesList));
    }

    /**
     * The single place both public methods end, so each call reports exactly one SAVE_SUCCESS or
     * SAVE_FAILURE.
     */
    private void add(long roomId, List<DeviceAndGroupInRoomBean> adds) {
        // An empty add list reports success without any SDK call; an update with nothing to add
        // and nothing to remove therefore succeeds at once.
        if (adds.isEmpty()) {
            resultSuccess(SAVE_SUCCESS, null);
            return;
        }
        ThingHomeSdk.newRoomInstance(roomId).addDeviceGroup(adds, new IResultCallback() {
            @Override
            public void onError(String code, String error) {
                resultError(SAVE_FAILURE, code, error);
            }

            @Override
            public void onSuccess() {
                resultSuccess(SAVE_SUCCESS, null);
            }
        });
    }

    private static List<DeviceAndGroupInRoomBean> toRoomBeans(List<DeviceInRoomBean> list) {
        List<DeviceAndGroupInRoomBean> beans = new ArrayList<>();
        // A null list yields an empty one, which the callers then treat as nothing to do.
        if (list == null) {
            return beans;
        }
        for (DeviceInRoomBean device : list) {
            DeviceAndGroupInRoomBean bean = new DeviceAndGroupInRoomBean();
            bean.setId(device.getId());
            bean.setType(isGroup(device.getId()) ? DeviceAndGroupInRoomBean.TYPE_GROUP : DeviceAndGroupInRoomBean.TYPE_DEVICE);
            beans.add(bean);
        }
        return beans;
    }

    /**
     * An id that names a known device is a device. Any other id counts as a group only if it
     * parses as a long and that group exists. For example, "1234" with group 1234 cached is a
     * group, while "abc" throws, is caught, and is typed as a device, as is a null id.
     */
    private static boolean isGroup(String id) {
        if (id == null || ThingHomeSdk.getDataInstance().getDeviceBean(id) != null) {
            return false;
        }
        try {
            return ThingHomeSdk.getDataInstance().getGroupBean(Long.parseLong(id)) != null;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
