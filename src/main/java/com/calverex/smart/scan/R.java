package com.calverex.smart.scan;

public final class R {
    /**
     * Android resource id holder. The field is not final, so callers read it at run time rather than
     * inlining the number.
     */
    public static final class bool {
        public static int boolIdA = 2131034188;

        private bool() {
        }
    }

    /**
     * The QR scan module's strings that its Java files name, each pointing at the app's string: d the
     * toast of a code that could not be handled.
     */
    public static final class string {
        public static int d = com.example.smarthome.R.string.scan_code_failed;

        private string() {
        }
    }
}
