/*
 * Empty holder class for attribute resource ids; the private constructor blocks instantiation.
 */
package com.calverex.smart.dsl;

public final class R$attr {
    private R$attr() {
    }
}
