/*
 * Declares an empty holder class whose private constructor blocks all instantiation.
 */
package com.calverex.smart.rnplugin.trctcameraviewmotionmanager;

public final class R$anim {
    private R$anim() {
    }
}
