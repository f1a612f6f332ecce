package com.calverex.smart.family.bean;

import java.io.Serializable;

/**
 * The family's permission setting: its type and whether it is on (permState 1).
 */
public class FamilyPermissionBean implements Serializable {
    private int permType;
    private int permState;

    public int getPermType() {
        return permType;
    }

    public void setPermType(int permType) {
        this.permType = permType;
    }

    public int getPermState() {
        return permState;
    }

    public void setPermState(int permState) {
        this.permState = permState;
    }
}
