package com.calverex.smart.activator.input.wifi;

/**
 * Layout resource IDs. These are mutable statics like the other resource holders, and the class
 * cannot be instantiated.
 */
public final class R$layout {
    public static int a = 2131558436;
    public static int b = 2131558483;
    public static int c = 2131558499;
    public static int d = 2131559598;
    public static int e = 2131559599;
    public static int f = 2131559619;
    public static int g = 2131559620;
    public static int h = 2131559621;
    public static int i = 2131559829;
    public static int j = 2131559830;

    private R$layout() {
    }
}
