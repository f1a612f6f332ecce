/*
 * Holds int identifiers of view ids for this keep-alive package, read through static fields; the
 * private constructor keeps the class from being instantiated.
 */
package com.calverex.smart.push.keep_alive;

public final class R$id {
    public static int idResA = 2131361869;
    public static int idResB = 2131365001;
    public static int idResC = 2131365002;
    public static int idResD = 2131365003;
    public static int idResE = 2131365004;
    public static int idResF = 2131365005;
    public static int idResG = 2131365006;
    public static int idResH = 2131365007;

    private R$id() {
    }
}
