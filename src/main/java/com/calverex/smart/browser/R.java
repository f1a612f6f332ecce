package com.calverex.smart.browser;

public final class R {
    /**
     * Generated resource ids. The fields are not final, so callers read them at run time instead of
     * inlining them.
     */
    public static final class id {
        /** The web container's error and waiting views (stencil WebErrorView, WebWaitingView). */
        public static int hb_error_image = com.example.smarthome.R.id.hb_error_image;
        public static int hb_waiting_background = com.example.smarthome.R.id.hb_waiting_background;
        public static int hb_waiting_progress = com.example.smarthome.R.id.hb_waiting_progress;
        public static int hb_waiting_text = com.example.smarthome.R.id.hb_waiting_text;
        public static int browserIdA = 2131362680;
        public static int browserIdB = 2131364036;
        public static int browserIdC = 2131367426;
        public static int browserIdD = 2131367427;
        public static int browserIdE = 2131367428;
        public static int browserIdF = 2131367429;

        private id() {
        }
    }

    /**
     * Generated layout id. It is not final, so it is read at run time.
     */
    public static final class layout {
        public static int browserLayoutA = 2131558512;

        private layout() {
        }
    }

    /**
     * Generated string id. It is not final, so it is read at run time.
     */
    public static final class string {
        public static int browserStringA = 2132022457;
        public static int hb_no_app_for_download = com.example.smarthome.R.string.hb_no_app_for_download;

        private string() {
        }
    }
}
