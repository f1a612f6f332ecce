package com.calverex.smart.network.error.api;

/**
 * 布局资源引用访问类
 */
public final class R$layout {

    private R$layout() {
    }
}
