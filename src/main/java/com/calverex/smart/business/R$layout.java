package com.calverex.smart.business;

/**
 * Generated layout ids. They are not final, so they are read at run time.
 */
public final class R$layout {
    public static int businessLayoutA = 2131559973;
    public static int businessLayoutB = 2131559974;
    public static int businessLayoutC = 2131559975;
    public static int businessLayoutD = 2131559976;

    private R$layout() {
    }
}
