package com.calverex.smart.home.adv.api.bean.room;

/** The row of a room page that names the room and opens its editor. */
public class RoomNameItemBean extends RoomItemBean {
    private final String name;
    private final long roomId;

    public RoomNameItemBean(int type, String name, long roomId) {
        super(type);
        this.name = name;
        this.roomId = roomId;
    }

    public String getName() {
        return name;
    }

    public long getRoomId() {
        return roomId;
    }

    @Override
    public boolean isSameContent(RoomItemBean other) {
        return isSameId(other) && java.util.Objects.equals(((RoomNameItemBean) other).name, name);
    }
}
