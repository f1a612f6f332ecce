/*
 * Declares a memberless class whose private constructor blocks any instantiation.
 */
package com.calverex.smart.rnplugin.trctcameraviewmotionmanager;

public final class R$id {
    private R$id() {
    }
}
