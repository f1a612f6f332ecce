package com.calverex.smart.rnplugin.frescomodule;

/**
 * The private constructor blocks instances, and the class declares no members.
 */
public final class R$string {
    private R$string() {
    }
}
