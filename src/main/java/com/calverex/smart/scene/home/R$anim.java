package com.calverex.smart.scene.home;

/**
 * Animation ids. The fields are not final, so their values are read at runtime.
 */
public final class R$anim {

    public static int anim_7f0100c1 = 2130772161;

    public static int anim_7f0100c2 = 2130772162;

    private R$anim() {
    }
}
