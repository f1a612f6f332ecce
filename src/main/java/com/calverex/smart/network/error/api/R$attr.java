package com.calverex.smart.network.error.api;

/**
 * 属性资源引用访问类
 */
public final class R$attr {

    /**
     * Private constructor blocks instantiation; this class declares no resource fields.
     */
    private R$attr() {
    }
}
