package com.calverex.smart.ipc.panel.api.doorbell;

/** The doorbell call screen's model: the ringing doorbell. */
public interface IDoorBellDirectCameraPanelModel {
    String getDeviceName();
}
