package com.calverex.security.protect.business;

/**
 * No array ids are declared; nothing here can be referenced by name.
 */
public final class R$array {
    private R$array() {
    }
}
