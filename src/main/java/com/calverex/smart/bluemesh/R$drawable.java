package com.calverex.smart.bluemesh;

/**
 * Holds drawable resource ids for mesh screens. The private constructor blocks instantiation.
 */
public final class R$drawable {

    public static int bluemesh_group_tip_icon = 0x7f0802cf;

    public static int bluemesh_icon_device = 0x7f0802d1;

    public static int bluemesh_icon_device_default = 0x7f0802d2;

    public static int bluemesh_icon_mesh_warn = 0x7f0802d4;

    public static int bluemesh_round_shape = 0x7f0802d6;

    private R$drawable() {
    }
}
