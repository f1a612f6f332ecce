package com.calverex.smart.uikit;

/**
 * No fields are declared, and the private constructor blocks instantiation.
 */
public final class R$attr {
    private R$attr() {}
}
