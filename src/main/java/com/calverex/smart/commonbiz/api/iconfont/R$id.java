package com.calverex.smart.commonbiz.api.iconfont;

/**
 * Final with a private constructor and no fields, so nothing here can be looked up.
 */
public final class R$id {
    private R$id() {
    }
}
