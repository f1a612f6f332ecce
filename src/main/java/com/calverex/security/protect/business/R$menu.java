package com.calverex.security.protect.business;

/**
 * No menu ids are declared; the private constructor blocks any instance.
 */
public final class R$menu {
    private R$menu() {
    }
}
