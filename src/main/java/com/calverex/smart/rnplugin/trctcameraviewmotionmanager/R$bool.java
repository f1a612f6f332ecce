/*
 * Declares an empty class; the private constructor stops any instance from being created.
 */
package com.calverex.smart.rnplugin.trctcameraviewmotionmanager;

public final class R$bool {
    private R$bool() {
    }
}
