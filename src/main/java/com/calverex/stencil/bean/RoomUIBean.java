package com.calverex.stencil.bean;

/** A room as the room pagers show it (id, name): the device list's room bean. */
public class RoomUIBean extends com.calverex.smart.device.list.api.bean.RoomUIBean {
}
