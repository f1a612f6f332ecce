package com.calverex.smart.basic.wrapper;

public final class R {
    /**
     * Boolean resource IDs for the wrapper package, held as mutable statics.
     */
    public static final class bool {
        public static int boolResA = 2131034290;
        public static int boolResB = 2131034389;

        private bool() {
        }
    }
}
