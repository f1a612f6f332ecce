package com.calverex.smart.network.error.api;

/**
 * 布尔值资源引用访问类
 */
public final class R$bool {

    /**
     * Private constructor blocks instantiation; this class declares no resource fields.
     */
    private R$bool() {
    }
}
