package com.calverex.smart.device.net.usecase;

/** Resource ids of this package: the first commit's R$bool, nested here so Kotlin can name it. */
public final class R {
    public static final class bool {
        /** The first commit's id (2131034438) has another type number than this app's table gives bools, so it is read from the table. */
        public static int netUseCaseEnabled = com.example.smarthome.R.bool.net_use_case_enabled;
        public static int a = netUseCaseEnabled;

        private bool() {
        }
    }

    private R() {
    }
}
