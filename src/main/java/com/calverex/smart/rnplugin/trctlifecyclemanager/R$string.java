/*
 * Declares no string identifiers, and instances cannot be created.
 */
package com.calverex.smart.rnplugin.trctlifecyclemanager;

public final class R$string {
    private R$string() {
    }
}
