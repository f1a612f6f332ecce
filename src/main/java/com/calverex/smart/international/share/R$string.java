package com.calverex.smart.international.share;

/**
 * String ids for the share module's labels. The class cannot be instantiated.
 */
public final class R$string {
    public static int defaultLabel = 2132023171;
    public static int shareLabel = 2132025541;
    public static int tiktokShareLabel = 2132025549;

    private R$string() {
    }
}
