package com.calverex.smart.browser;

/**
 * Generated resource ids. The fields are not final, so callers read them at run time instead of
 * inlining them.
 */
public final class R$id {
    public static int browserIdA = 2131362680;
    public static int browserIdB = 2131364036;
    public static int browserIdC = 2131367426;
    public static int browserIdD = 2131367427;
    public static int browserIdE = 2131367428;
    public static int browserIdF = 2131367429;

    private R$id() {
    }
}
