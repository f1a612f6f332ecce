package com.calverex.smart.debug.theme.api;

/**
 * Empty, with a private constructor, so there is nothing to read or create.
 */
public final class R$layout {

    private R$layout() {}

}
