package com.calverex.smart.plugin.tuniloginmanager;

/**
 * Private constructor so this resource holder is never instantiated.
 */
public final class R$string {

    private R$string() {
    }
}
