/*
 * Holds no string identifiers, and the private constructor prevents instances.
 */
package com.calverex.smart.rnplugin.trctlasermap;

public final class R$string {
    private R$string() {
    }
}
