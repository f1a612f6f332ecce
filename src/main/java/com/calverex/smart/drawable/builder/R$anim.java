/*
 * Holds no fields, and its private constructor blocks any instance.
 */
package com.calverex.smart.drawable.builder;

public final class R$anim {
    private R$anim() {
    }
}
