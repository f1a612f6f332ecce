/*
 * Empty holder for XML resource identifiers; the private constructor blocks instantiation.
 */
package com.calverex.smart.push.keep_alive;

public final class R$xml {
    private R$xml() {
    }
}
