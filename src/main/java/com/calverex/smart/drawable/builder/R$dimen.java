/*
 * Holds no members besides a private constructor that blocks instances.
 */
package com.calverex.smart.drawable.builder;

public final class R$dimen {
    private R$dimen() {
    }
}
