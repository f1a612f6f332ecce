package com.calverex.smart.activator.plug.mesosphere.api;

import java.util.List;

/** Told what device pairing produced: devices added, a panel to open, rooms changed. */
public interface IThingDeviceActiveListener {

    void onDevicesAdd(List<String> devIds);

    void onOpenDevicePanel(String devId);

    void onRoomDataUpdate();
}
