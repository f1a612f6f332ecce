/*
 * Empty holder class for view id resources; the private constructor blocks instantiation.
 */
package com.calverex.smart.dsl;

public final class R$id {
    private R$id() {
    }
}
