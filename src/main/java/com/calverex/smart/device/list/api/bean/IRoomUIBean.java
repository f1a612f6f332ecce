package com.calverex.smart.device.list.api.bean;

/**
 * A room (page) of the home's device list; id -1 is the page with all devices.
 */
public interface IRoomUIBean {

    long getId();

    String getName();

    /** The id of the home the room is in. */
    String getRelationId();
}
