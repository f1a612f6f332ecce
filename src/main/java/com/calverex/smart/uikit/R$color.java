package com.calverex.smart.uikit;

/**
 * Declares no members beyond a private constructor, so nothing can instantiate it.
 */
public final class R$color {
    private R$color() {}
}
