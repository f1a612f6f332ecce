package com.calverex.smart.camera.ui.old;

/**
 * Layout resource IDs. The fields are non-final, so they cannot be switch case labels.
 */
public final class R$layout {
    public static int layoutA = 2131558594;
    public static int layoutB = 2131559057;
    public static int layoutC = 2131559059;
    public static int layoutD = 2131559095;
    public static int layoutE = 2131559102;
    public static int layoutF = 2131559103;
    public static int layoutG = 2131559104;
    public static int layoutH = 2131559122;
    public static int layoutI = 2131559124;
    public static int layoutJ = 2131559125;
    public static int layoutK = 2131559175;
    /**
     * layoutL to layoutO run 2131559247 to 2131559250, but layoutP jumps to 2131559252. Reference
     * every layout by its field rather than by offset.
     */
    public static int layoutL = 2131559247;
    public static int layoutM = 2131559248;
    public static int layoutN = 2131559249;
    public static int layoutO = 2131559250;
    public static int layoutP = 2131559252;
    public static int layoutQ = 2131559254;
    public static int layoutR = 2131559255;
    public static int layoutS = 2131559256;
    public static int layoutT = 2131559257;
    public static int layoutU = 2131559258;
    public static int layoutV = 2131559259;

    private R$layout() {
    }
}
