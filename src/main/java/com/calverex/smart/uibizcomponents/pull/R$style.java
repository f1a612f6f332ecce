package com.calverex.smart.uibizcomponents.pull;

/**
 * Declares no style ids. The private constructor prevents any instance.
 */
public final class R$style {
    private R$style() {
    }
}
