/*
 * Empty holder class for boolean resource ids; the private constructor blocks instantiation.
 */
package com.calverex.smart.dsl;

public final class R$bool {
    private R$bool() {
    }
}
