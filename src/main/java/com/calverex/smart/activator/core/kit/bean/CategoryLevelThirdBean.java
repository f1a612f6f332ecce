package com.calverex.smart.activator.core.kit.bean;

import java.io.Serializable;

/** A device category of the add-device lists (third level): its id and name. */
public class CategoryLevelThirdBean implements Serializable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
