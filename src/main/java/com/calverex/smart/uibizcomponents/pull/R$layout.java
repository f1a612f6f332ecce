package com.calverex.smart.uibizcomponents.pull;

/**
 * Five layout ids that are non-final, so they are resolved at run time, not inlined.
 */
public final class R$layout {

    public static int layoutResourceOne = 2131559446;

    public static int layoutResourceTwo = 2131559564;

    public static int layoutResourceThree = 2131559786;

    public static int layoutResourceFour = 2131560467;

    public static int layoutResourceFive = 2131560468;

    private R$layout() {
    }
}
