package com.calverex.smart.device.list.management;

/**
 * Declares no ids; kept as an uninstantiable placeholder class.
 */
public final class R$attr {

    private R$attr() {}
}
