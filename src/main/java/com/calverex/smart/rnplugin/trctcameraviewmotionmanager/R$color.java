/*
 * Declares a memberless class; its private constructor prevents any instance from existing.
 */
package com.calverex.smart.rnplugin.trctcameraviewmotionmanager;

public final class R$color {
    private R$color() {
    }
}
