package com.calverex.smart.rnplugin.imagepickermanager;

public final class R$string {
    /**
     * These four values are distinct and non-final, so readers see whatever value is current.
     */
    public static int stringResA = 2132018287;
    public static int stringResB = 2132018290;
    public static int stringResC = 2132022594;
    public static int stringResD = 2132023977;

    private R$string() {
    }
}
