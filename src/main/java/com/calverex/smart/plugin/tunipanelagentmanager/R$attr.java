/*
 * Member-less final class whose private constructor allows no outside instances.
 */
package com.calverex.smart.plugin.tunipanelagentmanager;

public final class R$attr {
    private R$attr() {
    }
}
