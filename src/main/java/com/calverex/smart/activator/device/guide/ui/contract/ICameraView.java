package com.calverex.smart.activator.device.guide.ui.contract;

import android.graphics.Bitmap;

/**
 * A camera pairing page: shows the QR code the camera scans (showQrCode, the QR pages' name; the presenter calls it m0).
 */
public interface ICameraView {
    void showQrCode(Bitmap qrCode);

    default void m0(Bitmap qrCode) {
        showQrCode(qrCode);
    }
}
