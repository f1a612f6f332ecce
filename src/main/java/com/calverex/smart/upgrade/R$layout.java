package com.calverex.smart.upgrade;

/**
 * Layout resource ID; change the resources, not this generated number.
 */
public final class R$layout {
    public static int upgradeLayoutA = 2131559467;

    private R$layout() {
    }
}
