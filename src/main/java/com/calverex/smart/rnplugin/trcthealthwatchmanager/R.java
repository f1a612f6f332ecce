package com.calverex.smart.rnplugin.trcthealthwatchmanager;

public final class R {
    /**
     * String resource ids; the two notification entries supply the title and text of
     * MediaCaptureService.
     */
    public static final class string {
        public static int notificationTitle = 2132017718;
        public static int notificationText = 2132022602;
        public static int stringResC = 2132025156;
        public static int stringResD = 2132025157;
        public static int stringResE = 2132025160;
        public static int stringResF = 2132025286;

        private string() {
        }
    }
}
