package com.calverex.smart.qrlogin.view;

import android.graphics.Bitmap;

/** The page that shows this terminal's login QR code. */
public interface IQRCodeLoginView {
    void showQrCode(Bitmap bitmap);
}
