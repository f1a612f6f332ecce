package com.calverex.smart.panel.ota.api;

import com.calverex.smart.android.blemesh.bean.BLEUpgradeBean;
import com.calverex.smart.panel.ota.listener.IOtaStatusListener;

/**
 * A firmware upgrade over the phone's Bluetooth link to the device.
 */
public interface IBleOtaUseCase {
    void startUpgrade(BLEUpgradeBean upgradeBean, IOtaStatusListener listener);
}
