package unnamed;

import com.calverex.smart.family.bean.DeviceInRoomBean;
import com.calverex.smart.home.sdk.bean.HomeBean;
import com.calverex.smart.home.sdk.bean.RoomBean;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns a home's devices and groups into the room pages' device rows: each with its id, name and
 * the name of the room it is in ("" when in none). Room id 0 takes every device and group of the
 * home; another id only those in that room.
 */
public final class RoomDeviceConverter {
    private RoomDeviceConverter() {
    }

    public static List<DeviceInRoomBean> toDeviceInRoomList(long roomId, HomeBean home) {
        List<DeviceInRoomBean> list = new ArrayList<>();
        if (home == null) {
            return list;
        }
        if (home.getRooms() != null) {
            for (RoomBean room : home.getRooms()) {
                if (roomId == 0L || room.getRoomId() == roomId) {
                    list.addAll(toDeviceInRoomList(room));
                }
            }
        }
        if (roomId == 0L) {
            List<String> ids = new ArrayList<>();
            for (DeviceInRoomBean bean : list) {
                ids.add(bean.getId());
            }
            if (home.getDeviceList() != null) {
                for (DeviceBean device : home.getDeviceList()) {
                    if (!ids.contains(device.getDevId())) {
                        list.add(row(device.getDevId(), device.getName(), ""));
                    }
                }
            }
            if (home.getGroupList() != null) {
                for (GroupBean group : home.getGroupList()) {
                    if (!ids.contains(String.valueOf(group.getId()))) {
                        list.add(row(String.valueOf(group.getId()), group.getName(), ""));
                    }
                }
            }
        }
        return list;
    }

    /** The devices, then the groups, of one room. */
    public static List<DeviceInRoomBean> toDeviceInRoomList(RoomBean room) {
        List<DeviceInRoomBean> list = new ArrayList<>();
        if (room.getDeviceList() != null) {
            for (DeviceBean device : room.getDeviceList()) {
                list.add(row(device.getDevId(), device.getName(), room.getName()));
            }
        }
        if (room.getGroupList() != null) {
            for (GroupBean group : room.getGroupList()) {
                list.add(row(String.valueOf(group.getId()), group.getName(), room.getName()));
            }
        }
        return list;
    }

    private static DeviceInRoomBean row(String id, String name, String roomName) {
        DeviceInRoomBean bean = new DeviceInRoomBean();
        bean.setId(id);
        bean.setName(name);
        bean.setRoomName(roomName);
        return bean;
    }
}
