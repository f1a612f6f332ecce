package com.calverex.smart.activator.device.guide.ui.contract;

import android.graphics.Bitmap;

/**
 * A camera pairing page: shows the QR code the camera scans.
 */
public interface ICameraView {
    void showQrCode(Bitmap qrCode);
}
