/*
 * Member-less final class with a private constructor preventing any instance.
 */
package com.calverex.smart.plugin.tunipanelagentmanager;

public final class R$string {
    private R$string() {
    }
}
