package com.calverex.smart.debug.theme.api;

/**
 * Has no members. It cannot be instantiated and offers nothing to reference.
 */
public final class R$attr {

    private R$attr() {}

}
