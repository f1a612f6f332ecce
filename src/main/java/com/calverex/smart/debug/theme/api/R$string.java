package com.calverex.smart.debug.theme.api;

/**
 * Holds no entries. Instances cannot be made from outside this class.
 */
public final class R$string {

    private R$string() {}

}
