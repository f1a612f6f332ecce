/*
 * Empty holder for dimension resource identifiers; the private constructor blocks instantiation.
 */
package com.calverex.smart.push.keep_alive;

public final class R$dimen {
    private R$dimen() {
    }
}
