package com.calverex.smart.home.adv.api.bean.room;

/** A hint of a room page that the user opens or folds (types 4 and 5). */
public class RoomHintItemBean extends RoomItemBean {
    private final boolean open;

    public RoomHintItemBean(int type, boolean open) {
        super(type);
        this.open = open;
    }

    public boolean isOpen() {
        return open;
    }

    @Override
    public boolean isSameContent(RoomItemBean other) {
        return isSameId(other) && ((RoomHintItemBean) other).open == open;
    }
}
