/*
 * Declares an empty class; the private constructor keeps it from ever being instantiated.
 */
package com.calverex.smart.rnplugin.trctcameraviewmotionmanager;

public final class R$attr {
    private R$attr() {
    }
}
