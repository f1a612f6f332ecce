package com.calverex.smart.video;

/**
 * View ID resources; videoIdB holds the same value as upgradeIdC.
 */
public final class R$id {
    public static int videoIdA = 2131364205;
    public static int videoIdB = 2131364598;
    public static int videoIdC = 2131364834;
    public static int videoIdD = 2131365140;
    public static int videoIdE = 2131365300;
    public static int videoIdF = 2131366191;

    private R$id() {
    }
}
