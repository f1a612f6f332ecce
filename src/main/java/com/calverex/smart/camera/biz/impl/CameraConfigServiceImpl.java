/*
 * Holds one configuration QR code string in memory. getConfigQRCode returns the last value set for
 * any device id, and an empty string before the first set.
 */
package com.calverex.smart.camera.biz.impl;

import com.calverex.smart.ipc.panel.api.AbsCameraConfigService;
import com.calverex.smart.thingmodule_annotation.ThingService;

@ThingService
public class CameraConfigServiceImpl extends AbsCameraConfigService {
    String configQRCode = "";

    @Override
    public String getConfigQRCode(String deviceId) {
        return configQRCode;
    }

    @Override
    public void setConfigQRCode(String configQRCode) {
        this.configQRCode = configQRCode;
    }
}
