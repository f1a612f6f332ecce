package com.calverex.smart.baseuicomponents;

/**
 * Two string resource IDs, usable wherever Android expects a string resource.
 */
public final class R$string {
    public static int stringResA = 2132023897;
    public static int stringResB = 2132023898;

    private R$string() {
    }
}
