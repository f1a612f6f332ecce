package com.calverex.dashboard;

/**
 * View ID holders. Since the fields are not final, code that references them reads the value at
 * runtime rather than copying a compile-time constant.
 */
public final class R$id {
    public static int id_7f0a004d = 2131361869;
    public static int id_7f0a059a = 2131363226;
    public static int id_7f0a0a68 = 2131364456;
    public static int id_7f0a0c2b = 2131364907;
    public static int id_7f0a0c7f = 2131364991;
    public static int id_7f0a0df2 = 2131365362;
    public static int id_7f0a0e10 = 2131365392;
    public static int id_7f0a13c8 = 2131366856;
    public static int id_7f0a1799 = 2131367833;
    public static int id_7f0a17fd = 2131367933;
    public static int id_7f0a17fe = 2131367934;
    public static int id_7f0a17ff = 2131367935;
    public static int id_7f0a1a96 = 2131368598;

    @SuppressWarnings("squid:S1118")
    private R$id() {
    }
}
