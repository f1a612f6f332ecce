package com.calverex.smart.activator.device.guide.ui.contract;

import android.graphics.Bitmap;

/** A camera pairing page: shows the QR code (m0) the camera scans. */
public interface ICameraView {
    void m0(Bitmap qrCode);
}
