package com.calverex.smart.debug.theme.api;

/**
 * No members at all. It exists only as an uninstantiable empty type.
 */
public final class R$integer {

    private R$integer() {}

}
