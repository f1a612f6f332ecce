package com.calverex.commonFileProvider;

public final class R {
    /**
     * Private constructor keeps this holder class from being instantiated.
     */
    public static final class xml {

        @SuppressWarnings("squid:S1118")
        private xml() {
        }
    }
}
