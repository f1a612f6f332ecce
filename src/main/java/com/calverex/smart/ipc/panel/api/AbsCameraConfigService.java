package com.calverex.smart.ipc.panel.api;

import unnamed.BaseService;

/** Keeps the QR code a camera is paired with. */
public abstract class AbsCameraConfigService extends BaseService {

    public abstract String getConfigQRCode(String deviceId);

    public abstract void setConfigQRCode(String configQRCode);
}
