package com.calverex.smart.scan;

/**
 * The QR scan module's strings that its Java files name, each pointing at the app's string: d the
 * toast of a code that could not be handled.
 */
public final class R$string {
    public static int d = com.example.smarthome.R.string.scan_code_failed;

    private R$string() {
    }
}
