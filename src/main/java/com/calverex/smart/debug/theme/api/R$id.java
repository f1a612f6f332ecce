package com.calverex.smart.debug.theme.api;

/**
 * Declares nothing. The private constructor makes instances impossible outside the class.
 */
public final class R$id {

    private R$id() {}

}
