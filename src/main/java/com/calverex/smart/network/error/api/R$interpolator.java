package com.calverex.smart.network.error.api;

/**
 * 插值器资源引用访问类
 */
public final class R$interpolator {

    private R$interpolator() {
    }
}
