package com.calverex.evaluation;

/**
 * Each index points into the one-element array beside it, so both indexes are 0.
 */
public final class R$styleable {
    public static int styleableIndexFirst = 0;

    public static int styleableIndexSecond = 0;

    public static int[] styleableIdsFirst = new int[] {2130970731};

    public static int[] styleableIdsSecond = new int[] {2130970128};

    private R$styleable() {}
}
