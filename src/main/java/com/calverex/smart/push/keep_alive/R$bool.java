/*
 * Holds one int identifier of a boolean resource; the class is never instantiated.
 */
package com.calverex.smart.push.keep_alive;

public final class R$bool {
    public static int boolResA = 2131034289;

    private R$bool() {
    }
}
