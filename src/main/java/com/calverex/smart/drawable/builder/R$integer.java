/*
 * Holds no fields, and the private constructor blocks creating instances.
 */
package com.calverex.smart.drawable.builder;

public final class R$integer {
    private R$integer() {
    }
}
