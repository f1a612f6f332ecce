/*
 * Callbacks for showing progress and a sub-device error identified by gateway id.
 */
package com.calverex.smart.migration.view;

public interface ISubDeviceMigrationView {
    void showProgress();

    void showSubDeviceError(String gatewayId);
}
