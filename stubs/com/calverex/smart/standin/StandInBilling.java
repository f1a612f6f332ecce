// Billing stand-in: the app store purchase of the whole-house pro mode. No store is reachable
// here, so nothing is ever bought: the pro mode answers unpaid and there is no pay page.
package com.calverex.smart.standin;

public final class StandInBilling {

    private StandInBilling() {
    }

    public static boolean isProPaid() {
        return false;
    }

    public static String payUrl() {
        return "";
    }
}
