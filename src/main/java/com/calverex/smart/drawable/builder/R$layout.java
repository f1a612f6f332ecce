/*
 * Has no fields, and its private constructor forbids instances entirely.
 */
package com.calverex.smart.drawable.builder;

public final class R$layout {
    private R$layout() {
    }
}
