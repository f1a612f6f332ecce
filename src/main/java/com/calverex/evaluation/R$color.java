package com.calverex.evaluation;

/**
 * Color resource ids; the fields are non-final, so they are read at run time.
 */
public final class R$color {
    public static int evaluationColor01 = 2131099899;

    public static int evaluationColor02 = 2131099900;

    public static int evaluationColor03 = 2131099984;

    private R$color() {}
}
