/*
 * Empty final class; its private constructor blocks instantiation from outside.
 */
package com.calverex.smart.plugin.tunipanelagentmanager;

public final class R$animator {
    private R$animator() {
    }
}
