package com.calverex.smart.message.base.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of the alarm list's filter panel: type 0 an event category (with its message codes),
 * 1 a group of devices (checked = expanded), 2 a device of the expanded group.
 */
public class SecurityFilterItemBean {

    private final int type;
    private final String id;
    private final String name;
    private final List<String> msgCode;
    private boolean checked;

    public SecurityFilterItemBean(int type, String id, String name, List<String> msgCode) {
        this.type = type;
        this.id = id;
        this.name = name;
        this.msgCode = msgCode == null ? new ArrayList<>() : msgCode;
    }

    public int getType() {
        return type;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<String> getMsgCode() {
        return msgCode;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
