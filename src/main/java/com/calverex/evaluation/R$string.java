package com.calverex.evaluation;

/**
 * String resource ids; the fields are non-final, so they are read at run time.
 */
public final class R$string {
    public static int stringRes01 = 2132024155;

    public static int stringRes02 = 2132024160;

    public static int stringRes03 = 2132024163;

    public static int stringRes04 = 2132024169;

    private R$string() {}
}
