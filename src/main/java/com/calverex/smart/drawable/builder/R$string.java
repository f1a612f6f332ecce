/*
 * Declares no fields at all; the private constructor blocks instances.
 */
package com.calverex.smart.drawable.builder;

public final class R$string {
    private R$string() {
    }
}
