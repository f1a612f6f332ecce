package com.calverex.smart.uikit;

/**
 * Empty holder class; its private constructor means it is never instantiated.
 */
public final class R$bool {
    private R$bool() {}
}
