/*
 * Empty holder class for integer resource ids; the private constructor blocks instantiation.
 */
package com.calverex.smart.dsl;

public final class R$integer {
    private R$integer() {
    }
}
