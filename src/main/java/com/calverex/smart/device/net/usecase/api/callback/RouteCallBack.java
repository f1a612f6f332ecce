package com.calverex.smart.device.net.usecase.api.callback;

/** Told when the device network page could not be opened, with one of the codes in a_5. */
public interface RouteCallBack {

    void onFail(int code, String message);

    /** The failure codes. */
    final class a_5 {
        private a_5() {
        }

        /** The router could not open the page. */
        public static int routeFailed() {
            return 1;
        }

        /** The device does not support network settings. */
        public static int notSupported() {
            return 2;
        }
    }
}
