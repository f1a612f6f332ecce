package com.calverex.smart.react.event;

/**
 * Holds no members; the private constructor means no instance can ever be created.
 */
public final class R$color {
    private R$color() {
    }
}
