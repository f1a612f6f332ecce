package com.calverex.smart.business;

/**
 * Generated color ids. They are not final, so they are read at run time.
 */
public final class R$color {
    public static int businessColorA = 2131099753;
    public static int businessColorB = 2131101539;
    public static int businessColorC = 2131101926;

    private R$color() {
    }
}
