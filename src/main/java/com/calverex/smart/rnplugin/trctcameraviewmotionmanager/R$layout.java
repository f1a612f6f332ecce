/*
 * Declares an empty class; its private constructor prevents creating any instance.
 */
package com.calverex.smart.rnplugin.trctcameraviewmotionmanager;

public final class R$layout {
    private R$layout() {
    }
}
