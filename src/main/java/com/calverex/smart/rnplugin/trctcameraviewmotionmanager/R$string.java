/*
 * Declares a memberless class that cannot be instantiated from outside.
 */
package com.calverex.smart.rnplugin.trctcameraviewmotionmanager;

public final class R$string {
    private R$string() {
    }
}
