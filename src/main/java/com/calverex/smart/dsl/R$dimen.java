/*
 * Empty holder class for dimension resource ids; the private constructor blocks instantiation.
 */
package com.calverex.smart.dsl;

public final class R$dimen {
    private R$dimen() {
    }
}
