package com.calverex.loguploader;

/** String ids of the log uploader, taken from the app's resource table. */
public final class R$string {
    public static int log_upload_failed = com.example.smarthome.R.string.log_upload_failed;

    private R$string() {
    }
}
