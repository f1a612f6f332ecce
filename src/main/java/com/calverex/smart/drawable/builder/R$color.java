/*
 * Contains no fields, and nothing can instantiate it through the private constructor.
 */
package com.calverex.smart.drawable.builder;

public final class R$color {
    private R$color() {
    }
}
