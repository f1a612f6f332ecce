/*
 * BLE upgrade model contract: set a device id, start an upgrade from a BLEUpgradeBean, and expose
 * an IBleOtaUseCase.
 */
package com.calverex.smart.bleota.model;

import com.calverex.smart.android.blemesh.bean.BLEUpgradeBean;
import com.calverex.smart.panel.ota.api.IBleOtaUseCase;

public interface IFirmwareUpgradeBLEModel {
    void setDeviceId(String deviceId);

    void startUpgrade(BLEUpgradeBean upgradeBean);

    IBleOtaUseCase getUpgradeUseCase();
}
