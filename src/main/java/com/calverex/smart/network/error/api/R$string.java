package com.calverex.smart.network.error.api;

/**
 * 字符串资源引用访问类
 */
public final class R$string {

    private R$string() {
    }
}
