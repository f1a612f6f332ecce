package com.calverex.smart.activator.device.guide.ui.model;

import com.calverex.smart.activator.core.kit.listener.IResultResponse;

/** Makes the QR code a camera scans to join the home Wi-Fi and the pairing token's home. */
public interface ICameraQRCodeModel {
    void createQrCode(String ssid, String password, String token, IResultResponse<String> callback);
}
