package com.calverex.smart.network.error.api;

/**
 * 样式资源引用访问类
 */
public final class R$style {

    private R$style() {
    }
}
