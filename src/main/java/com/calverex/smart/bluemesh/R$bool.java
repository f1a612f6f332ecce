package com.calverex.smart.bluemesh;

/**
 * Holds boolean resource ids for this module. The private constructor blocks instantiation.
 */
public final class R$bool {

    public static int bluemesh_config_flag = 0x7f05009e;

    private R$bool() {
    }
}
