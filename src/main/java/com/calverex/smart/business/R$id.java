package com.calverex.smart.business;

/**
 * Generated view ids for this module. The fields are not final, so callers read them at run time
 * instead of inlining them.
 */
public final class R$id {
    public static int businessIdA = 2131362572;
    public static int businessIdB = 2131363226;
    public static int businessIdC = 2131364533;
    public static int businessIdD = 2131365229;
    public static int businessIdE = 2131365245;
    public static int businessIdF = 2131365375;
    public static int businessIdG = 2131365403;
    public static int businessIdH = 2131367298;
    public static int businessIdI = 2131367508;

    private R$id() {
    }
}
