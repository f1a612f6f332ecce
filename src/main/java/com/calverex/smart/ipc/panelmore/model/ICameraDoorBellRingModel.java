/*
 * Doorbell ring model: sets the ring sound by DpMatchType and reads the volume.
 */
package com.calverex.smart.ipc.panelmore.model;

import unnamed.DpMatchType;

public interface ICameraDoorBellRingModel extends IPanelMoreModel {
    void setRingSound(DpMatchType matchType);

    int getRingVolume();
}
