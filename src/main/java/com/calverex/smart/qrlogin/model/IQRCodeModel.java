/*
 * Declares loading, cancelling and status-change hooks for QR codes, plus token fetch and
 * teardown.
 */
package com.calverex.smart.qrlogin.model;

public interface IQRCodeModel {
    void loadQrCode(String qrStatusString);

    void cancelQrCode(String qrStatusString);

    void getToken();

    void onDestroy();

    void onQrStatusChanged(long qrCodeStatus, String qrStatusString);
}
