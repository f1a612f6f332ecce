/*
 * Holds no attribute resource identifiers, and the private constructor blocks instantiation.
 */
package com.calverex.smart.rnplugin.trctlasermap;

public final class R$attr {
    private R$attr() {
    }
}
