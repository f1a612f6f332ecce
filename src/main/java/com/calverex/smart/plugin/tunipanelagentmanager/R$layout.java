/*
 * Empty final holder; its private constructor stops outside code creating instances.
 */
package com.calverex.smart.plugin.tunipanelagentmanager;

public final class R$layout {
    private R$layout() {
    }
}
