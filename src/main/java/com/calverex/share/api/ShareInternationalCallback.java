package com.calverex.share.api;

/** The end of a share: code 0 shared, 1 cancelled, 2 failed, with a message. */
public interface ShareInternationalCallback {
    void callback(int code, String message);
}
