package unnamed;

import com.calverex.smart.family.bean.RoomGroupBean;

import java.util.List;

/** Readies a home's room groups for a room chooser. */
public final class RoomGroupUtils {

    private RoomGroupUtils() {
    }

    /** Drops, in place, the groups that hold no room: a tag with no rooms offers nothing to choose. */
    public static void prepareRoomGroups(List<RoomGroupBean> groups) {
        if (groups == null) return;
        for (int i = groups.size() - 1; i >= 0; i--) {
            List<?> rooms = groups.get(i).getRooms();
            if (rooms == null || rooms.isEmpty()) groups.remove(i);
        }
    }
}
