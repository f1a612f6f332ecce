package com.calverex.smart.business;

/**
 * Holds no menu ids; the constructor is private.
 */
public final class R$menu {
    private R$menu() {
    }
}
