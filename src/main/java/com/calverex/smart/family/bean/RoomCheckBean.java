package com.calverex.smart.family.bean;

/**
 * A room offered when creating a family, and whether it is ticked.
 */
public class RoomCheckBean {
    public String name;
    public boolean sel;

    public RoomCheckBean() {
    }

    public RoomCheckBean(String name, boolean sel) {
        this.name = name;
        this.sel = sel;
    }
}
