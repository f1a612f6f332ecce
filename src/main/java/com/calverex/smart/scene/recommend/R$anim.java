package com.calverex.smart.scene.recommend;

/**
 * Has no fields. The private constructor blocks instantiation.
 */
public final class R$anim {
    private R$anim() {
    }
}
