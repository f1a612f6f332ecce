/*
 * Declares no fields; its private constructor stops any instantiation.
 */
package com.calverex.smart.drawable.builder;

public final class R$id {
    private R$id() {
    }
}
