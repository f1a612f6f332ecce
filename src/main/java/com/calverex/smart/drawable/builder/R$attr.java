/*
 * Declares no fields; the private constructor prevents creating any instance.
 */
package com.calverex.smart.drawable.builder;

public final class R$attr {
    private R$attr() {
    }
}
