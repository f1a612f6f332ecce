package com.calverex.smart.download;

public final class R {
    /**
     * Resource id constants; each field holds a fixed integer id.
     */
    public static final class string {
        /** The downloader's messages (OkHttpDownloader): not enough free storage; the download failed. */
        public static int c = com.example.smarthome.R.string.download_no_space;
        public static int d = com.example.smarthome.R.string.download_failed;
        public static int string_7f1406f0 = 2132018928;
        public static int string_7f1406f1 = 2132018929;
        public static int string_7f1411e5 = 2132021733;
        public static int string_7f141ebc = 2132025020;

        private string() {
        }
    }
}
