package com.calverex.loguploader;

public final class R {
    /** String ids of the log uploader, taken from the app's resource table. */
    public static final class string {
        public static int log_upload_failed = com.example.smarthome.R.string.log_upload_failed;

        private string() {
        }
    }
}
