package com.calverex.smart.debug.theme.api;

/**
 * No declared fields. The private constructor prevents instantiation from other code.
 */
public final class R$style {

    private R$style() {}

}
