package com.calverex.smart.camera.utils;

public final class R$anim {
    /**
     * The private constructor keeps this holder from being instantiated.
     */
    private R$anim() {
    }
}
