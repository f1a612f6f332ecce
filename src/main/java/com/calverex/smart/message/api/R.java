package com.calverex.smart.message.api;

public final class R {
    public static final class string {
        /**
         * The private constructor keeps this holder class from being instantiated.
         */
        private string() {
        }

    }
}
