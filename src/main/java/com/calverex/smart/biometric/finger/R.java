package com.calverex.smart.biometric.finger;

public final class R {
    /**
     * Holds drawable resource ids for this module. The private constructor blocks instantiation.
     */
    public static final class drawable {

        public static int biometric_finger_default_icon = 0x7f0802c6;

        public static int drawable_biometric_finger_dialog_bg = 0x7f080648;
        private drawable() {
        }
    }

    /**
     * Holds id resources for this module. The private constructor blocks instantiation.
     */
    public static final class id {
        private id() {
        }
    }

    /**
     * Holds layout resources for this module. The private constructor blocks instantiation.
     */
    public static final class layout {
        private layout() {
        }
    }

    /**
     * Holds string resources for this module. The private constructor blocks instantiation.
     */
    public static final class string {
        private string() {
        }
    }

    /**
     * Holds style resources for this module. The private constructor blocks instantiation.
     */
    public static final class style {
        private style() {
        }
    }
}
