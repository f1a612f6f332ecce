package com.calverex.smart.light.scene.plug;

/**
 * Seven ids with strictly rising values, so no two colours share a number.
 */
public final class R$color {
    public static int sceneColorA = 2131099972;
    public static int sceneColorB = 2131099981;
    public static int sceneColorC = 2131099995;
    public static int sceneColorD = 2131099996;
    public static int sceneColorE = 2131099998;
    public static int sceneColorF = 2131100013;
    public static int sceneColorG = 2131100016;

    private R$color() {
    }
}
