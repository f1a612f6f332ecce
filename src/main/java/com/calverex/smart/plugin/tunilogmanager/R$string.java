package com.calverex.smart.plugin.tunilogmanager;

/**
 * Private constructor so this resource holder is never instantiated.
 */
public final class R$string {

    private R$string() {
    }
}
