package com.calverex.smart.location.ui;

/**
 * Declares no style IDs. The private constructor keeps it an uninstantiable namespace.
 */
public final class R$style {
    private R$style() {
    }
}
