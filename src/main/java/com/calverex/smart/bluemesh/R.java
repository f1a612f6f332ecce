package com.calverex.smart.bluemesh;

/**
 * Resource ids of this package: the first commit's R$type classes, nested here so both languages name
 * them alike.
 */
public final class R {
    public static final class drawable {
        public static int bluemesh_group_tip_icon = 0x7f0802cf;
        public static int bluemesh_icon_device = 0x7f0802d1;
        public static int bluemesh_icon_device_default = 0x7f0802d2;
        public static int bluemesh_icon_mesh_warn = 0x7f0802d4;
        public static int bluemesh_round_shape = 0x7f0802d6;

        private drawable() {
        }
    }

    public static final class string {

        private string() {
        }
    }

    public static final class bool {
        /** The first commit's id (0x7f05009e) has another type number than this app's table gives bools, so it is read from the table. */
        public static int bluemesh_config_flag = com.example.smarthome.R.bool.bluemesh_config_flag;
        public static int a = bluemesh_config_flag;

        private bool() {
        }
    }

    private R() {
    }
}
