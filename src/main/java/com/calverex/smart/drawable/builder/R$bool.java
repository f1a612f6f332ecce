/*
 * Has no fields at all; the private constructor forbids instances.
 */
package com.calverex.smart.drawable.builder;

public final class R$bool {
    private R$bool() {
    }
}
