package com.calverex.smart.network.error.api;

/**
 * 颜色资源引用访问类
 */
public final class R$color {

    /**
     * Private constructor blocks instantiation; this class declares no resource fields.
     */
    private R$color() {
    }
}
