package com.calverex.smart.plugin.tunimapsearchmanager;

public final class R {
    /**
     * Private constructor so this resource holder is never instantiated.
     */
    public static final class color {

        private color() {
        }
    }

    /**
     * Private constructor so this resource holder is never instantiated.
     */
    public static final class dimen {

        private dimen() {
        }
    }

    /**
     * Private constructor so this resource holder is never instantiated.
     */
    public static final class string {

        private string() {
        }
    }
}
