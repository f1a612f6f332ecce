/*
 * Empty holder for color resource identifiers; the private constructor blocks instantiation.
 */
package com.calverex.smart.push.keep_alive;

public final class R$color {
    private R$color() {
    }
}
