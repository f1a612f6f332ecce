/*
 * Callbacks for an optimization run's start, finish and failure, and for device added, removed or
 * online-status changes and for logout.
 */
package com.calverex.smart.camera.optimize.api;

public interface IOptimizeTimeCallback {
    void onOptimizeStarted();

    void onOptimizeFinished();

    void onOptimizeFailed();

    void onDeviceAdded(String deviceId);

    void onDeviceRemoved(String deviceId);

    void onDeviceStatusChanged(String deviceId, boolean isOnline);

    void onLogout();
}
