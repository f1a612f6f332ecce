package com.calverex.smart.bluemesh;

/**
 * Holds string resources for this module. The private constructor blocks instantiation.
 */
public final class R$string {
    private R$string() {
    }
}
