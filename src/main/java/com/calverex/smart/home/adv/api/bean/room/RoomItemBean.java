package com.calverex.smart.home.adv.api.bean.room;

import java.io.Serializable;
import java.util.Objects;

/**
 * One item of a room page: its type (1 device, 2 scene, 3 empty room, 4/5 hints, 8 loading,
 * 80 spacer, 81 special hint, 82 room setting, 99 camera) and how the list tells items apart.
 */
public class RoomItemBean implements Serializable {
    private final int type;

    public RoomItemBean(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /** The same item (not necessarily the same content): same type and key. */
    public boolean isSameId(RoomItemBean other) {
        return other != null && other.type == type && Objects.equals(other.getKey(), getKey());
    }

    public boolean isSameContent(RoomItemBean other) {
        return isSameId(other);
    }

    protected String getKey() {
        return String.valueOf(type);
    }
}
