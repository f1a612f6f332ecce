/*
 * Declares the model calls for taking, cropping and saving a device snapshot.
 */
package com.calverex.smart.ipc.panelmore.model;

public interface IScreenNapShotModel extends IPanelMoreModel {
    void takeSnapshot();

    void setCaptureRegion(int left, int top, int right, int bottom);
    void saveSnapshot();
    String getDevId();
}
