package com.calverex.smart.uikit;

/**
 * Holds no fields; the private constructor stops anyone creating an instance.
 */
public final class R$anim {
    private R$anim() {}
}
