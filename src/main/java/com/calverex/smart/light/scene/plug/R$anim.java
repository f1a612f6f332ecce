package com.calverex.smart.light.scene.plug;

/**
 * Only static, non-final ids live here, so the compiler never inlines them.
 */
public final class R$anim {
    public static int sceneAnimResource = 2130772113;

    /**
     * Private so the holder is never instantiated; its ids are read statically.
     */
    private R$anim() {
    }
}
