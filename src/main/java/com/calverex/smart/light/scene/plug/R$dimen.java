package com.calverex.smart.light.scene.plug;

/**
 * The id is not final, so it is not a compile-time constant.
 */
public final class R$dimen {
    public static int sceneDimenResource = 2131165663;

    private R$dimen() {
    }
}
