package com.calverex.smart.scene.action;

/**
 * Layout resource ids passed to inflation calls. The fields are not final, so each use reads the
 * value at run time.
 */
public final class R$layout {
    public static int layoutIdA = 2131559294;
    public static int layoutIdB = 2131559295;
    public static int layoutIdC = 2131559362;
    public static int layoutIdD = 2131559969;
    public static int layoutIdE = 2131559970;
    public static int layoutIdF = 2131560136;
    public static int layoutIdG = 2131560137;
    public static int layoutIdH = 2131560672;

    private R$layout() {
    }
}
