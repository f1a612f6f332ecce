package com.calverex.smart.network.error.api;

/**
 * 动画资源引用访问类
 */
public final class R$anim {

    /**
     * Private constructor blocks instantiation; this class declares no resource fields.
     */
    private R$anim() {
    }
}
