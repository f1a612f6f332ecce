package com.calverex.smart.space.api;

public final class R {
    public static final class color {
        /**
         * Holds no ids; the private constructor blocks instantiation.
         */
        private color() {
        }
    }

    public static final class string {
        /**
         * Holds no ids; the private constructor blocks instantiation.
         */
        private string() {
        }
    }

    public static final class style {
        /**
         * Holds no ids; the private constructor blocks instantiation.
         */
        private style() {
        }
    }
}
