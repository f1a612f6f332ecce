package com.calverex.smart.upgrade;

public final class R$id {
    public static int upgradeIdA = 2131362807;
    public static int upgradeIdB = 2131362808;
    /**
     * Holds the same value as videoIdB in the video package.
     */
    public static int upgradeIdC = 2131364598;
    public static int upgradeIdD = 2131365086;
    public static int upgradeIdE = 2131367852;
    public static int upgradeIdF = 2131368630;

    private R$id() {
    }
}
