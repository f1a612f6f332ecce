package com.calverex.smart.browser;

/**
 * Generated string id. It is not final, so it is read at run time.
 */
public final class R$string {
    public static int browserStringA = 2132022457;
    public static int hb_no_app_for_download = com.example.smarthome.R.string.hb_no_app_for_download;

    private R$string() {
    }
}
