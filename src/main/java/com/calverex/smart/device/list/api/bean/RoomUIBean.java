package com.calverex.smart.device.list.api.bean;

/**
 * A room of the home's device list: its id, name, the home it is in (relationId) and whether its devices are shown open.
 */
public class RoomUIBean implements IRoomUIBean {

    private long id;
    private String name;
    private String relationId;
    private boolean devOpen;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRelationId() {
        return relationId;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }

    public boolean getDevOpen() {
        return devOpen;
    }

    public void setDevOpen(boolean devOpen) {
        this.devOpen = devOpen;
    }
}
