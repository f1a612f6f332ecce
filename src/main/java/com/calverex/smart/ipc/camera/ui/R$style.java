package com.calverex.smart.ipc.camera.ui;

/**
 * Style ids in the 0x7f15 range, e.g. style_7f1501fe is 2132082688 + 510 = 2132083198. They are
 * resource ids, not indices.
 */
public final class R$style {
    public static int style_7f1501fe = 2132083198;
    public static int style_7f15053d = 2132084029;
    public static int style_7f150547 = 2132084039;
    public static int style_7f15054d = 2132084045;
    public static int style_7f15055b = 2132084059;
    public static int style_7f150572 = 2132084082;
    public static int style_7f150573 = 2132084083;
    public static int style_7f15058e = 2132084110;
    public static int style_7f15058f = 2132084111;
    public static int style_7f1505ca = 2132084170;
    public static int style_7f1505cc = 2132084172;

    private R$style() {
    }
}
