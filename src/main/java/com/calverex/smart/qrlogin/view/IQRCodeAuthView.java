/*
 * Callbacks through which the confirmation screen receives a device hint, status text, errors,
 * success and the QR result.
 */
package com.calverex.smart.qrlogin.view;

import com.calverex.smart.android.user.bean.QRCodeResult;

public interface IQRCodeAuthView {
    void showStatusMessage(String message);

    void showLoginError(String message);

    void loginSuccess();
    void onQrCodeResult(QRCodeResult result);

    void showHint(String deviceName);
}
