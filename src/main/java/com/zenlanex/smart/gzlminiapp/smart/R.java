package com.zenlanex.smart.gzlminiapp.smart;

public final class R {
    /**
     * Holds no entries; the private constructor blocks instances of this class.
     */
    public static final class color {
        private color() {
        }
    }

    /**
     * Holds no entries; the private constructor blocks instances of this class.
     */
    public static final class dimen {
        private dimen() {
        }
    }
}
