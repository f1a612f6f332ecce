package com.calverex.smart.baseuicomponents;

/**
 * Dimension resource IDs; the class is never instantiated, and only its fields are read.
 */
public final class R$dimen {
    public static int dimenResA = 2131166504;
    public static int dimenResB = 2131166505;
    public static int dimenResC = 2131166506;
    public static int dimenResD = 2131166507;

    private R$dimen() {
    }
}
