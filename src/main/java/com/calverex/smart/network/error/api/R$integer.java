package com.calverex.smart.network.error.api;

/**
 * 整数资源引用访问类
 */
public final class R$integer {

    private R$integer() {
    }
}
