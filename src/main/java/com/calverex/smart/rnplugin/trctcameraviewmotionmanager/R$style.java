/*
 * Declares an empty class; the private constructor blocks every instantiation attempt.
 */
package com.calverex.smart.rnplugin.trctcameraviewmotionmanager;

public final class R$style {
    private R$style() {
    }
}
