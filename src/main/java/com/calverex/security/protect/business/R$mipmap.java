package com.calverex.security.protect.business;

/**
 * No mipmap ids exist here; nothing can be referenced by name.
 */
public final class R$mipmap {
    private R$mipmap() {
    }
}
