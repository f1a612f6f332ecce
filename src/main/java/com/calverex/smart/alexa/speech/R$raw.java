package com.calverex.smart.alexa.speech;

/**
 * Raw resource ids. Declaration order is not id order: rawResourceThree is 2131951618 and
 * rawResourceTwo is 2131951617.
 */
public final class R$raw {
    public static int rawResourceOne = 2131951616;
    public static int rawResourceThree = 2131951618;
    public static int rawResourceTwo = 2131951617;

    private R$raw() {
    }
}
