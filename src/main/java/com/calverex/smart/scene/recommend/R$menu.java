package com.calverex.smart.scene.recommend;

/**
 * Holds a single menu resource id. The private constructor blocks instantiation.
 */
public final class R$menu {
    public static int menuResA = 2131689495;

    private R$menu() {
    }
}
