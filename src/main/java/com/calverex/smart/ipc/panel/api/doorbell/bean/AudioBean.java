package com.calverex.smart.ipc.panel.api.doorbell.bean;

/** A recorded quick reply the doorbell can play to the visitor: its name and its id on the doorbell. */
public class AudioBean {
    private String name;
    private String id;

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }
}
