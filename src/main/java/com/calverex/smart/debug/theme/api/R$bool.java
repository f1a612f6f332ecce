package com.calverex.smart.debug.theme.api;

/**
 * Empty holder with a private constructor, so it exposes nothing to callers.
 */
public final class R$bool {

    private R$bool() {}

}
