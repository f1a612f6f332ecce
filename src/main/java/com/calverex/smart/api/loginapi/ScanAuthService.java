package com.calverex.smart.api.loginapi;

import com.calverex.smart.callback.ShowScanLoginCallback;

import unnamed.BaseService;

/**
 * Holds the callback of a scan-login request that another module started, for the QR login
 * confirmation page to answer.
 */
public class ScanAuthService extends BaseService {
    private ShowScanLoginCallback scanLoginCallback;

    public ShowScanLoginCallback getScanLoginCallback() {
        return scanLoginCallback;
    }

    public void setScanLoginCallback(ShowScanLoginCallback callback) {
        scanLoginCallback = callback;
    }
}
