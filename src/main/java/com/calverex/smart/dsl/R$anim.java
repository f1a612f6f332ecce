/*
 * Empty holder class for animation resource ids; the private constructor blocks instantiation.
 */
package com.calverex.smart.dsl;

public final class R$anim {
    private R$anim() {
    }
}
