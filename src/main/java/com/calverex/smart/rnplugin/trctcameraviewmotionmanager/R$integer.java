/*
 * Declares an empty class; the private constructor forbids creating instances.
 */
package com.calverex.smart.rnplugin.trctcameraviewmotionmanager;

public final class R$integer {
    private R$integer() {
    }
}
