package com.calverex.smart.home.adv.api.bean.room;

/** The empty room's item (type 3): the room it stands for and whether the user may add a device there. */
public class RoomEmptyItemBean extends RoomItemBean {
    private final long roomId;
    private final boolean showAddButton;

    public RoomEmptyItemBean(long roomId, boolean showAddButton) {
        super(3);
        this.roomId = roomId;
        this.showAddButton = showAddButton;
    }

    public long getRoomId() {
        return roomId;
    }

    public boolean isShowAddButton() {
        return showAddButton;
    }

    @Override
    public boolean isSameContent(RoomItemBean other) {
        return isSameId(other) && ((RoomEmptyItemBean) other).showAddButton == showAddButton;
    }

    @Override
    protected String getKey() {
        return String.valueOf(roomId);
    }
}
