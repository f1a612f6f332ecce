/*
 * Declares an empty holder class that nothing outside can instantiate.
 */
package com.calverex.smart.rnplugin.trctcameraviewmotionmanager;

public final class R$interpolator {
    private R$interpolator() {
    }
}
