package com.calverex.smart.network.error.api;

/**
 * ID资源引用访问类
 */
public final class R$id {

    private R$id() {
    }
}
