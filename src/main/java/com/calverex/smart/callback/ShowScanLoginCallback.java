package com.calverex.smart.callback;

/** Answers a scan-login request: 0 confirmed or accepted, 1 closed or cancelled, 2 failed (with its message). */
public interface ShowScanLoginCallback {
    void callback(int code, String message);
}
