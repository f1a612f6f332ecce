package com.calverex.smart.network.error.api;

/**
 * 尺寸资源引用访问类
 */
public final class R$dimen {

    /**
     * Private constructor blocks instantiation; this class declares no resource fields.
     */
    private R$dimen() {
    }
}
