/*
 * Empty holder class for string resource ids; the private constructor blocks instantiation.
 */
package com.calverex.smart.dsl;

public final class R$string {
    private R$string() {
    }
}
