package com.calverex.smart.business;

/**
 * Holds no mipmap ids; the constructor is private.
 */
public final class R$mipmap {
    private R$mipmap() {
    }
}
