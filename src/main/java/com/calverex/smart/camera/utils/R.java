package com.calverex.smart.camera.utils;

public final class R {
    public static final class anim {
        /**
         * The private constructor keeps this holder from being instantiated.
         */
        private anim() {
        }
    }

    public static final class string {
        /**
         * Not final, so this is not a compile-time constant and callers read the field at run time.
         */
        public static int resId = 2132023975;

        private string() {
        }
    }
}
