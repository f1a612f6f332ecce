/*
 * Declares an empty holder class that cannot be instantiated from outside.
 */
package com.calverex.smart.rnplugin.trctcameraviewmotionmanager;

public final class R$dimen {
    private R$dimen() {
    }
}
