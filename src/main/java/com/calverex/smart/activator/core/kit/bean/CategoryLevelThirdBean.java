package com.calverex.smart.activator.core.kit.bean;

import java.io.Serializable;
import java.util.List;

/** A device category of the add-device lists (third level): its id, name and the link modes its devices pair by. */
public class CategoryLevelThirdBean implements Serializable {
    private String id;
    private String name;
    private List<Integer> linkModeTypes;

    public List<Integer> getLinkModeTypes() {
        return linkModeTypes;
    }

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
